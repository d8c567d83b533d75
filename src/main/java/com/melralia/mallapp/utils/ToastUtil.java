/*
 * Shows a short toast through the application context, so callers need no activity at hand.
 */
package com.melralia.mallapp.utils;

import android.widget.Toast;

import com.melralia.mallapp.MallApplication;

public class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(MallApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
