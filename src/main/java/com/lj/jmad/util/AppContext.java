/*
 * One shared instance keeps the application context of the Context passed to init; before init
 * runs it holds null.
 */
package com.lj.jmad.util;

import android.content.Context;

/**
 * Holds the application context.
 */
public final class AppContext {

    private static final AppContext instance = new AppContext();

    private Context context;

    public static AppContext getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
