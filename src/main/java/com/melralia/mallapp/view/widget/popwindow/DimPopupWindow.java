/*
 * Base for the app's pop-ups: it inflates the content at full width, makes the window focusable
 * and restores the activity's full opacity on every dismissal.
 */
package com.melralia.mallapp.view.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A full-width white pop-up from a layout that can dim its activity; dismissing it lifts the dimming.
 */
public class DimPopupWindow extends PopupWindow {

    public DimPopupWindow(final Activity activity, int layout) {
        super(LayoutInflater.from(activity).inflate(layout, null), -1, -2, true);
        // Opaque white behind the inflated content.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, from 0 for transparent to 1 for opaque. A value
     * below 1 dims the activity until dismissal resets it to 1.
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        p.alpha = alpha;
        activity.getWindow().setAttributes(p);
    }
}
