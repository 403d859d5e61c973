package com.lj.jmad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lj.jmad.TestSupport;
import com.lj.jmad.ui.DSWV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Rule
    public TestSupport sdk = new TestSupport();

    private NotificationManager manager() {
        return (NotificationManager) sdk.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void postsTheNotificationThatOpensTheRecord() throws Exception {
        File icon = new File(FileUtil.getCacheDir(), "icon2.png");
        FileUtil.ensureFile(FileUtil.getCacheDir(), "icon2.png");
        Files.copy(new File("stubs/data/img/icon2.png").toPath(), icon.toPath());

        new StringUtil(sdk.app, new String[] { "Puzzle Town", "A free app",
                sdk.server.url() + "/img/icon2.png", "2" }).startImageLoad();

        assertTrue(TestSupport.awaitMain(() -> shadowOf(manager()).size() == 1));
        Notification notification = shadowOf(manager()).getAllNotifications().get(0);
        assertEquals("Puzzle Town", notification.tickerText);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DSWV.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra(""));
    }

    @Test
    public void postsNothingWithoutAnImageUrl() throws Exception {
        new StringUtil(sdk.app, new String[] { "Puzzle Town", "A free app", "", "2" })
                .startImageLoad();

        assertFalse(TestSupport.awaitMain(() -> shadowOf(manager()).size() > 0));
    }

    @Test
    public void valueOfIsUndoneByASecondCall() {
        String hidden = StringUtil.valueOf("notification", 356);
        assertFalse("notification".equals(hidden));
        assertEquals("notification", StringUtil.valueOf(hidden, 356));
    }
}
