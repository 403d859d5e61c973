package com.lj.jmad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.lj.jmad.TestSupport;
import com.lj.jmad.m.AppRecord;

import org.json.JSONObject;
import org.junit.Rule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ImageQueueTest {

    @Rule
    public TestSupport sdk = new TestSupport();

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

    @Test
    public void aRecycledRowShowsNoLateIconOfItsOldRecord() throws Exception {
        TaskQueue queue = new TaskQueue(1);
        List<AppRecord> records = new ArrayList<>();
        for (String icon : new String[] { "icon1.png", "none.png" }) {
            records.add(new AppRecord(new JSONObject().put("iconUrl",
                    sdk.server.url() + "/img/" + icon)));
        }
        ItemAdapter adapter = new ItemAdapter(sdk.app, records, 720, null,
                new MessageCallback(), queue);
        View row = adapter.getView(0, null, null);
        CountDownLatch loaded = new CountDownLatch(1);
        queue.execute(loaded::countDown);
        assertTrue(loaded.await(5, TimeUnit.SECONDS));

        adapter.getView(1, row, null);
        shadowOf(Looper.getMainLooper()).idle();

        BitmapDrawable icon = (BitmapDrawable) ((ViewHolder) row.getTag()).icon.getDrawable();
        assertNull(icon.getBitmap());
        queue.shutdown();
    }
}
