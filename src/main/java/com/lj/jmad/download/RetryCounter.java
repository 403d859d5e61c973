/*
 * One shared instance maps each record id to an int task id; put and remove lock on that instance,
 * and a second put for an id replaces its value.
 */
package com.lj.jmad.download;

import java.util.HashMap;
import java.util.Map;

/**
 * The task that shows each record.
 */
public final class RetryCounter {

    private static final RetryCounter instance = new RetryCounter();

    private final Map<String, Integer> tasks = new HashMap<String, Integer>();

    public static RetryCounter getInstance() {
        return instance;
    }

    public synchronized void put(String id, int taskId) {
        tasks.put(id, taskId);
    }

    public synchronized void remove(String id) {
        tasks.remove(id);
    }
}
