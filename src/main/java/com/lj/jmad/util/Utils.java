package com.lj.jmad.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

public final class Utils {

    private static final String STATE_FILE = "jmad_state";

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Base64 of the UTF-8 text; null stays null.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The text that encode was given; null for null or undecodable input.
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * An intent-extra key made from the name, never equal to the bare name.
     */
    public static String toKey(String name) {
        return Utils.class.getName() + "." + name;
    }

    public static void sendMessage(int what, Handler handler, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Asks the launcher to put a shortcut that starts the intent on the home screen.
     */
    public static void createShortcut(Bitmap icon, String name, String packageName, Intent intent,
            Context context) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        shortcut.putExtra("duplicate", false);
        context.sendBroadcast(shortcut);
    }

    public static void saveState(Context context, String key, int state) {
        context.getSharedPreferences(STATE_FILE, Context.MODE_PRIVATE).edit()
                .putString(key, String.valueOf(state)).commit();
    }

    /**
     * The state saved under the number, or null when none is.
     */
    public static String getSavedState(Context context, int key) {
        return context.getSharedPreferences(STATE_FILE, Context.MODE_PRIVATE)
                .getString(String.valueOf(key), null);
    }
}
