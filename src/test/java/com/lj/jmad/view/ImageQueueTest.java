package com.lj.jmad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ImageQueueTest {

    @Test
    public void taskQueueRunsTasksOnItsWorkersAndDropsQueuedOnesOnClear() throws Exception {
        TaskQueue queue = new TaskQueue(1);
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch last = new CountDownLatch(1);
        AtomicBoolean dropped = new AtomicBoolean(false);
        queue.execute(() -> {
            started.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
            }
        });
        assertTrue(started.await(5, TimeUnit.SECONDS));
        queue.execute(() -> dropped.set(true));
        queue.clearTasks();
        release.countDown();
        queue.execute(last::countDown);

        assertTrue(last.await(5, TimeUnit.SECONDS));
        assertFalse(dropped.get());
        queue.shutdown();
    }

    @Test
    public void itemAdapterKeepsAtMostTwentyIcons() throws Exception {
        ItemAdapter adapter = new ItemAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(), 720, null, new MessageCallback(), new TaskQueue(0));
        Field field = ItemAdapter.class.getDeclaredField("imageCache");
        field.setAccessible(true);
        Object cache = field.get(adapter);
        Method add = cache.getClass().getMethod("addBitmap", String.class, Bitmap.class);
        Method get = cache.getClass().getMethod("get", String.class);
        add.setAccessible(true);
        get.setAccessible(true);
        for (int i = 1; i <= 21; i++) {
            add.invoke(cache, "icon" + i, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        assertNull(get.invoke(cache, "icon1"));
        assertNotNull(get.invoke(cache, "icon2"));
        assertNotNull(get.invoke(cache, "icon21"));
        adapter.clearImageCache();
        assertNull(get.invoke(cache, "icon21"));
        assertEquals(0, adapter.getCount());
    }
}
