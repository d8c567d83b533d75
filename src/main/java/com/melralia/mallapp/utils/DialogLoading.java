/*
 * One static ProgressDialog shared across the app. showDialog closes any open dialog before
 * showing a new one, so at most one is visible at a time.
 */
package com.melralia.mallapp.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogLoading {
    private static ProgressDialog dialog;

    public static void showDialog(Context context) {
        cancelDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    public static void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the static never keeps an
        // old dialog's Context.
        dialog = null;
    }
}
