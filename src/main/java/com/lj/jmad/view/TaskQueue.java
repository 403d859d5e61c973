/*
 * Starts a fixed number of worker threads in the constructor. Each loops, waiting on a shared FIFO
 * list that also serves as their lock. execute appends a task and wakes one waiting worker.
 * clearTasks drops pending tasks. shutdown clears the list and interrupts the live workers; a
 * worker returns when interrupted in wait, or at its next wait if the interrupt came while it was
 * running a task.
 */
package com.lj.jmad.view;

import java.util.LinkedList;

/**
 * A fixed set of worker threads that take tasks from a shared queue.
 */
public class TaskQueue {

    private final LinkedList<Runnable> taskQueue = new LinkedList<Runnable>();

    private final Worker[] workers;

    public TaskQueue(int workerCount) {
        this.workers = new Worker[workerCount];
        for (int i = 0; i < workerCount; i++){
            workers[i] = new Worker();
            workers[i].start();
        }
    }

    public void execute(Runnable r) {
        synchronized (taskQueue) {
            taskQueue.addLast(r);
            // notify wakes only one waiting worker, which is enough for the one task just added.
            taskQueue.notify();
        }
    }

    /**
     * Only tasks not yet taken are dropped; tasks already running finish.
     */
    public void clearTasks() {
        synchronized (taskQueue) {
            taskQueue.clear();
            taskQueue.notify();
        }
    }

    public void shutdown() {
        synchronized(taskQueue){
            this.taskQueue.clear();
            for (int i = 0; i < workers.length; ++ i){
                try {
                    if ((null != workers[i]) && workers[i].isAlive()){
                        workers[i].interrupt();
                    }
                } catch(Exception se){
                }
            }
        }
    }

    private class Worker extends Thread {

        @Override
        public void run(){
            Runnable r;
            
            while (true) {
                synchronized(taskQueue) {
                    // The while loop rechecks emptiness after each wakeup, so an empty queue or a
                    // task taken by another worker sends it back to wait.
                    while (taskQueue.isEmpty()) {
                        try {
                            taskQueue.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    r = taskQueue.removeFirst();
                }
                
                // The task runs outside the lock so other workers can take tasks meanwhile. A
                // RuntimeException is swallowed so the worker keeps running.
                try {
                    r.run();
                } catch (RuntimeException e) {
                }
            }
        }
    }
}
