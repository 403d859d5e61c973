package com.lj.jmad.util;

public final class StringCodec {

    /**
     * Returns its text unchanged.
     */
    public static String valueOf(String text, int key) {
        return text;
    }
}
