package com.lj.jmad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.lj.jmad.cache.CacheStore;
import com.lj.jmad.download.NetworkClient;
import com.lj.jmad.util.PrefsStore;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stub.AdServer;

/**
 * Starts the ad server stand-in on its sample data and points the SDK's host at it.
 */
public class TestSupport extends ExternalResource {

    public AdServer server;

    public final Application app = RuntimeEnvironment.getApplication();

    @Override
    protected void before() throws Exception {
        server = AdServer.start(new File("stubs/data"), 0);
        PrefsStore.saveHost(app, server.url());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Saves the stand-in's record list into CacheStore, as OpenService does.
     */
    public void cacheRecords() {
        CacheStore.saveList(app, new String(NetworkClient.get(server.url() + "/list"),
                StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper until the condition holds; false when it doesn't within five seconds.
     */
    public static boolean awaitMain(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
