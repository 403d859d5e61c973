/*
 * Checks DeviceInfo's getters against Robolectric's Build values, a 360 × 640 dp xxhdpi screen and
 * the settings saved through PrefsStore. It also checks that getDeviceId2 throws.
 */
package com.lj.jmad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void gettersReadTheDeviceAndTheSavedSettings() {
        assertEquals(Build.MODEL.trim(), DeviceInfo.getModel());
        assertEquals(Build.VERSION.RELEASE.trim(), DeviceInfo.getOsVersion());
        // At xxhdpi (density 3), 360 dp and 640 dp become 1080 × 1920 pixels.
        assertEquals("1080x1920", DeviceInfo.getScreenResolution(app));
        assertEquals("xu*", DeviceInfo.getAppVersion(app));
        assertFalse(DeviceInfo.getChannel(app).isEmpty());

        String unset = DeviceInfo.getUniqueId(app);
        // Once a user id is saved, getUniqueId returns it trimmed; before that it returns some
        // other value.
        PrefsStore.saveUserId(app, " user-1 ");
        PrefsStore.saveHost(app, " http://127.0.0.1:1 ");
        assertFalse(unset.equals("user-1"));
        assertEquals("user-1", DeviceInfo.getUniqueId(app));
        // getSerialNumber returns the saved host exactly as stored, spaces included.
        assertEquals(" http://127.0.0.1:1 ", DeviceInfo.getSerialNumber(app));
    }

    @Test
    public void deviceIdFailsOnItsHiddenServiceName() {
        // The call throws a NullPointerException under Robolectric.
        assertThrows(NullPointerException.class, () -> DeviceInfo.getDeviceId2(app));
    }
}
