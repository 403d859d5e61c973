/*
 * A host app's part, run by Robolectric: starts the SDK against the ad server stand-in, runs the
 * service that start() asks for, taps the notification it posts, prints what each step gave and
 * saves the screen as target/jmad-example.png.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.jmad.cache.CacheStore;
import com.lj.jmad.download.OpenService;
import com.lj.jmad.m.AppRecord;
import com.lj.jmad.ui.DSWV;
import com.lj.jmad.util.FileUtil;
import com.lj.jmad.util.JMPManager;
import com.lj.jmad.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import stub.AdServer;

/**
 * NATIVE graphics let the screen draw into a real bitmap, and the qualifiers give a 720 by 1280
 * pixel screen (360 by 640 dp at xhdpi's 2x), which sets the size of the saved picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Native graphics set up their buffer classes on the main thread before any loader thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // FileUtil.isStorageAvailable checks for this state, and the image cache folder is on
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AdServer server = AdServer.start(new File("stubs/data"), 0);

        JMPManager manager = JMPManager.getInstance(app, 1, "host-user", 4);
        manager.set(server.url(), true, true);
        manager.start();
        System.out.println("Settings saved: host " + PrefsStore.loadHost(app) + ", active "
                + PrefsStore.loadActive(app) + ", debug " + PrefsStore.loadDebug(app));

        // Robolectric records startService calls instead of running them, so the intent that
        // start() sent is taken here and the service is built and started by hand.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(OpenService.class, serviceIntent).create().startCommand(0, 1);
        NotificationManager notifications =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // At most 500 rounds, each sleeping 10 ms, so at least five seconds before giving up; each
        // round runs what OpenService's worker posted to the main looper once its fetch is done.
        for (int i = 0; i < 500 && shadowOf(notifications).size() == 0; i++) {
            idle();
        }
        // The list is saved by now, because OpenService saves it before posting the step that
        // leads to the notification.
        for (AppRecord record : CacheStore.getRecords(app)) {
            System.out.println("Record fetched: " + record.getId() + " " + record.getTitle());
        }
        // If no notification came within those rounds, get(0) throws IndexOutOfBoundsException and
        // the run fails here.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        System.out.println("Notification: " + notification.tickerText);

        // The PendingIntent's saved intent is the one a tap would fire, so building DSWV with it
        // opens the activity a tap would open.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        DSWV activity = Robolectric.buildActivity(DSWV.class, tap).setup().get();
        View screen = activity.getWindow().getDecorView();
        // the record's cover and screenshots, and its four related items' icons
        String[] images = { "icon1.png", "shot1a.png", "shot1b.png", "icon2.png", "icon3.png",
                "icon4.png", "icon5.png" };
        // Same 500-round limit, ending once every image is a file in FileUtil.getCacheDir, where
        // BitmapUtils.loadBitmap stores each download under the last part of its url.
        for (int i = 0; i < 500 && !cached(images); i++) {
            idle();
        }
        // Twenty more rounds let main-thread work queued after the last file appeared run before
        // the screen is read.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        for (String text : texts(screen, new ArrayList<String>())) {
            System.out.println("Screen text: " + text);
        }

        // Measuring and laying out at the decor view's current size just before drawing keeps the
        // bitmap below at that same width and height.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        FileOutputStream out = new FileOutputStream("target/jmad-example.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved: target/jmad-example.png");
        server.stop();
    }

    /**
     * Runs every task ready on the main looper, then sleeps so loader threads get time to finish
     * their work.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /**
     * True only when each name is a regular file in the cache folder; an empty array gives true.
     */
    private static boolean cached(String[] names) {
        for (String name : names) {
            if (!new File(FileUtil.getCacheDir(), name).isFile()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Depth first, adds the text of each visible, non-empty TextView to the given list and returns
     * that list; a view that is not VISIBLE hides its whole subtree, and Button or EditText count
     * because they extend TextView.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
