package com.lj.jmad.view;

import android.os.Handler;

/**
 * A Handler that only carries these message codes, with no handling of its own.
 */
public class MessageCallback extends Handler {

    public static final int MSG_SHOW = 1;
    public static final int MSG_SHOW_ITEM = 2;
    public static final int MSG_ACTION = 3;
    public static final int MSG_LOADED = 4;
}
