/*
 * Runs OpenService under Robolectric against TestSupport's server. While the saved active flag is
 * on, the service fetches the list into CacheStore, posts one notification and stops itself. The
 * notification is for the record the intent names, or the first record when the intent names none.
 * While the flag is off, the service stops with nothing fetched or posted.
 */
package com.lj.jmad.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lj.jmad.TestSupport;
import com.lj.jmad.cache.CacheStore;
import com.lj.jmad.util.PrefsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenServiceTest {

    @Rule
    public TestSupport sdk = new TestSupport();

    private OpenService run(String id) {
        Intent intent = new Intent(sdk.app, OpenService.class);
        if (id != null) {
            // With a null id no extra is added, which is the no-id case.
            intent.putExtra("", id);
        }
        // create and startCommand(flags 0, startId 1) run onCreate and onStartCommand in line;
        // later work may come back through the main looper, hence awaitMain.
        return Robolectric.buildService(OpenService.class, intent).create().startCommand(0, 1).get();
    }

    private NotificationManager manager() {
        return (NotificationManager) sdk.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void fetchesTheListAndNotifiesTheRecordTheIntentNames() throws Exception {
        PrefsStore.saveActive(sdk.app, true);
        OpenService service = run("4");

        // The notification arrives only after the fetch, so the main looper is polled until it
        // appears.
        assertTrue(TestSupport.awaitMain(() -> shadowOf(manager()).size() == 1));
        // The server's list holds six records, and all are cached.
        assertEquals(6, CacheStore.getRecords(sdk.app).size());
        assertEquals("Trail Map", shadowOf(manager()).getAllNotifications().get(0).tickerText);
        // The service stops itself once its work is done.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void withoutAnIdTheFirstRecordIsNotified() throws Exception {
        PrefsStore.saveActive(sdk.app, true);
        run(null);

        assertTrue(TestSupport.awaitMain(() -> shadowOf(manager()).size() == 1));
        assertEquals("Star Reader", shadowOf(manager()).getAllNotifications().get(0).tickerText);
    }

    @Test
    public void doesNothingWhileTheSdkIsNotActive() throws Exception {
        PrefsStore.saveActive(sdk.app, false);
        OpenService service = run("4");

        assertTrue(shadowOf(service).isStoppedBySelf());
        // awaitMain gives false only after its full five seconds pass with no notification.
        assertFalse(TestSupport.awaitMain(() -> shadowOf(manager()).size() > 0));
        assertTrue(CacheStore.getRecords(sdk.app).isEmpty());
    }
}
