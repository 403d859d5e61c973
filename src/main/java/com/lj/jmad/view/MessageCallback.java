package com.lj.jmad.view;

import android.os.Handler;

/**
 * A Handler that only carries message codes 1 to 4, with no handling of its own.
 */
public class MessageCallback extends Handler {

    public static final int MSG_SHOW = 1;
    public static final int MSG_HIDE = 2;
    public static final int MSG_REFRESH = 3;
    public static final int MSG_ERROR = 4;
}
