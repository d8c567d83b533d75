/*
 * Debounces taps with one timestamp that every caller in the process shares.
 */
package com.melralia.mallapp.utils;

import android.os.SystemClock;

public class NoDoubleClickUtils {
    /**
     * Starting 1000 ms in the past makes the first call return false, because uptime is never
     * negative.
     */
    private static long lastClickTime = -1000;

    /**
     * True when the previous click was less than a second ago.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = now - lastClickTime < 1000;
        lastClickTime = now;
        return doubleClick;
    }
}
