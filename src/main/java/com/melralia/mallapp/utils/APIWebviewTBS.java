/*
 * Eagerly created singleton that prepares an Activity's window for the web view. It keeps no state
 * of its own, so every caller shares the one instance.
 */
package com.melralia.mallapp.utils;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.WindowManager;

public class APIWebviewTBS {
    private static final APIWebviewTBS instance = new APIWebviewTBS();

    public static APIWebviewTBS getAPIWebview() {
        return instance;
    }

    /**
     * The X5 web view draws with hardware acceleration on a translucent window.
     */
    public void initTBSActivity(Activity activity) {
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The mask equals the flag, so only the hardware-acceleration bit is set and the window's
        // other flags are left unchanged.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
