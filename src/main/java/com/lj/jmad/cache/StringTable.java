package com.lj.jmad.cache;

public final class StringTable {

    /**
     * Returns its text unchanged.
     */
    public static String replace(String text, int key) {
        return text;
    }
}
