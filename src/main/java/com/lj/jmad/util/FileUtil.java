package com.lj.jmad.util;

import android.os.Environment;

import java.io.File;

public final class FileUtil {

    /**
     * The SDK's folder on external storage.
     */
    public static String getCacheDir() {
        return Environment.getExternalStorageDirectory() + File.separator + "jmad";
    }

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Makes the folder when it is missing; true when the file is there.
     */
    public static boolean ensureFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name).exists();
    }
}
