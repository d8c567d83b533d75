/*
 * Reads the screen width in pixels and checks whether one fixed app package is installed.
 */
package com.melralia.mallapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {
    public static int windowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            // The lookup succeeds only when the package is installed, and a missing package
            // throws, which yields false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
