/*
 * Passes the given Context to the AppContext singleton's init in one static call.
 */
package com.lj.jmad.util;

import android.content.Context;

public final class Initializer {

    public static void init(Context context) {
        AppContext.getInstance().init(context);
    }
}
