/*
 * Checks JMPManager.start. Valid settings land in PrefsStore's file and OpenService is started. An
 * out-of-range mode or interval is not saved. A second start soon after the first is skipped,
 * settings included. A null context leaves the app's preferences and started services untouched.
 */
package com.lj.jmad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.lj.jmad.download.OpenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JMPManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        // Opens PrefsStore's file with mode 0 (MODE_PRIVATE) to read mode and interval, which have
        // no loaders.
        return app.getSharedPreferences("jmad_prefs", 0);
    }

    @Test
    public void startSavesTheSettingsAndStartsTheService() {
        // The arguments are context, mode, user id and interval; the host and the active and debug
        // flags come through set.
        JMPManager manager = JMPManager.getInstance(app, 1, "user-7", 4);
        manager.set("http://127.0.0.1:1", true, true);
        manager.start();

        assertEquals(1, prefs().getInt("mode", -1));
        assertEquals(4, prefs().getInt("interval", -1));
        assertEquals("user-7", PrefsStore.loadUserId(app));
        assertEquals("http://127.0.0.1:1", PrefsStore.loadHost(app));
        assertTrue(PrefsStore.loadActive(app));
        assertTrue(PrefsStore.loadDebug(app));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OpenService.class.getName(), started.getComponent().getClassName());
        assertEquals(91, started.getIntExtra(Utils.toKey(""), 0));
    }

    @Test
    public void outOfRangeModeAndIntervalAreNotSaved() {
        // Mode 2 and interval 7 are not written, while modes 0 and 1 and intervals 3 to 5 are
        // accepted in these tests; a null user id saves nothing.
        JMPManager.getInstance(app, 2, null, 7).start();

        assertFalse(prefs().contains("mode"));
        assertFalse(prefs().contains("interval"));
        assertNull(PrefsStore.loadUserId(app));
    }

    @Test
    public void aSecondStartWithinTheHourIsSkipped() {
        JMPManager.getInstance(app, 0, "a", 3).start();
        // Draining the first start leaves the next check to see only what the second start does.
        shadowOf(app).getNextStartedService();
        JMPManager.getInstance(app, 1, "b", 5).start();

        // The skipped start also drops its settings, so the user id stays "a".
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("a", PrefsStore.loadUserId(app));
    }

    @Test
    public void aNullContextOnlyLogs() {
        JMPManager manager = JMPManager.getInstance(null, 1, "x", 3);
        manager.set("http://127.0.0.1:1", true, false);
        manager.start();

        assertNull(shadowOf(app).getNextStartedService());
        // The host never reaches the app's preferences.
        assertNull(PrefsStore.loadHost(app));
    }
}
