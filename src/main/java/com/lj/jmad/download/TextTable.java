package com.lj.jmad.download;

public final class TextTable {

    /**
     * Returns its text unchanged.
     */
    public static String toString(int key, String text) {
        return text;
    }
}
