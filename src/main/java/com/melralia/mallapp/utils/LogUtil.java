/*
 * Forwards error-level messages to the Android log under the given tag.
 */
package com.melralia.mallapp.utils;

import android.util.Log;

public class LogUtil {
    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }
}
