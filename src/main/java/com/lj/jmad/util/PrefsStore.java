/*
 * Reads and writes the SDK's settings as typed keys in one private SharedPreferences file, each
 * accessor reopening it through prefs. Every setter commits synchronously, so a load made right
 * after a save sees the new value. Loaders fall back to fixed defaults when a key was never
 * written: null for the user id and host, false for the three flags, and 0 for the start time.
 * Mode and interval have setters only here, so anything that reads them back opens the same file
 * by name.
 */
package com.lj.jmad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings, in one preferences file.
 */
public final class PrefsStore {

    /**
     * JMPManagerTest opens the file "jmad_prefs" directly, so renaming this constant breaks those
     * reads.
     */
    private static final String FILE = "jmad_prefs";
    private static final String MODE = "mode";
    private static final String USER_ID = "user_id";
    private static final String INTERVAL = "interval";
    private static final String HOST = "host";
    private static final String ACTIVE = "active";
    private static final String STARTED = "started";
    private static final String START_TIME = "start_time";
    private static final String DEBUG = "debug";

    /**
     * Android hands out one SharedPreferences instance per file name, so every call here shares
     * the same in-memory values.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveMode(Context context, int mode) {
        // commit blocks until the value is stored, unlike apply, and its boolean result is not
        // passed back to the caller.
        prefs(context).edit().putInt(MODE, mode).commit();
    }

    public static void saveUserId(Context context, String userId) {
        prefs(context).edit().putString(USER_ID, userId).commit();
    }

    public static String loadUserId(Context context) {
        // Null when saveUserId was never called.
        return prefs(context).getString(USER_ID, null);
    }

    public static void saveInterval(Context context, int interval) {
        prefs(context).edit().putInt(INTERVAL, interval).commit();
    }

    /**
     * The ad server's base URL.
     */
    public static void saveHost(Context context, String host) {
        prefs(context).edit().putString(HOST, host).commit();
    }

    public static String loadHost(Context context) {
        return prefs(context).getString(HOST, null);
    }

    public static void saveActive(Context context, boolean active) {
        prefs(context).edit().putBoolean(ACTIVE, active).commit();
    }

    public static boolean loadActive(Context context) {
        // Stays false until saveActive(true) has been committed.
        return prefs(context).getBoolean(ACTIVE, false);
    }

    /**
     * Whether the SDK has been started.
     */
    public static void saveStarted(Context context, boolean started) {
        prefs(context).edit().putBoolean(STARTED, started).commit();
    }

    public static boolean loadStarted(Context context) {
        return prefs(context).getBoolean(STARTED, false);
    }

    /**
     * When the SDK was last started, in milliseconds.
     */
    public static void saveStartTime(Context context, long time) {
        prefs(context).edit().putLong(START_TIME, time).commit();
    }

    public static long loadStartTime(Context context) {
        // 0 means no start time was ever saved.
        return prefs(context).getLong(START_TIME, 0L);
    }

    public static void saveDebug(Context context, boolean debug) {
        prefs(context).edit().putBoolean(DEBUG, debug).commit();
    }

    public static boolean loadDebug(Context context) {
        return prefs(context).getBoolean(DEBUG, false);
    }
}
