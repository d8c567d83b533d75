/*
 * Stores the Application instance in a static field when the process starts, so code that has no
 * Context of its own can get one from getContext().
 */
package com.melralia.mallapp;

import android.app.Application;
import android.content.Context;

public class MallApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
