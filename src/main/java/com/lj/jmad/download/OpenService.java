/*
 * Runs only while the SDK's active flag is set: a worker thread GETs the saved host's /list into
 * CacheStore, then the main thread builds a StringUtil from one cached record and starts its image
 * load before the service stops itself. The record is the one whose id the intent names, else the
 * first cached one; with no cached records nothing is started.
 */
package com.lj.jmad.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lj.jmad.cache.CacheStore;
import com.lj.jmad.m.AppRecord;
import com.lj.jmad.util.PrefsStore;
import com.lj.jmad.util.StringUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Fetches the ad server's record list into CacheStore, then shows the notification for the record
 * that the intent names, else the first; does nothing while the SDK is not active.
 */
public class OpenService extends Service {

    /**
     * Made while the service is constructed, so it posts to that thread's looper, the main one,
     * which is where showNotification and stopSelf run.
     */
    private final Handler handler = new Handler();

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (!PrefsStore.loadActive(this)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String id = intent == null ? null
                : intent.getStringExtra(NetworkClient.toString(383 / 56, ""));
        new Thread() {
            @Override
            public void run() {
                // A failed GET leaves the earlier saved list in place, and the notification step
                // still runs on it.
                byte[] body = NetworkClient.get(PrefsStore.loadHost(OpenService.this) + "/list");
                if (body != null) {
                    CacheStore.saveList(OpenService.this, new String(body, StandardCharsets.UTF_8));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showNotification(id);
                        stopSelf(startId);
                    }
                });
            }
        }.start();
        return START_NOT_STICKY;
    }

    private void showNotification(String id) {
        AppRecord record = CacheStore.findItem(this, id);
        if (record == null) {
            List<AppRecord> records = CacheStore.getRecords(this);
            if (records.isEmpty()) {
                return;
            }
            record = records.get(0);
        }
        new StringUtil(this, new String[] { record.getTitle(), record.getSubtitle(),
                record.getIconUrl(), record.getId() }).startImageLoad();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
