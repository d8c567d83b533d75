/*
 * Small helpers for image URLs, price strings and hiding the soft keyboard.
 */
package com.melralia.mallapp.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melralia.mallapp.networks.ApiClient;

import java.math.BigDecimal;

public class Tool {
    /**
     * A relative path is served by the mall server; size > 0 asks for a thumbnail that wide.
     */
    public static String getPicUrl(String path, int size) {
        // Empty paths, full http(s) URLs and paths starting with a slash come back unchanged. For
        // example, "img/a.jpg" with size 200 becomes the base URL plus "img/a.jpg?w=200".
        if (TextUtils.isEmpty(path) || path.startsWith("http") || path.startsWith("/")) {
            return path;
        }
        return ApiClient.baseUrl() + path + (size > 0 ? "?w=" + size : "");
    }

    public static boolean isZero(String value) {
        // Null or empty counts as zero. Other text must parse as a number, since BigDecimal throws
        // NumberFormatException, and "0.00" counts as zero.
        return TextUtils.isEmpty(value) || new BigDecimal(value).signum() == 0;
    }

    public static String formatPrice(String price) {
        // Rounds half up to two places with no exponent notation: "1.235" gives "1.24" and "3"
        // gives "3.00".
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatPrice(double price) {
        // Goes through the double's decimal string, so 2.5 becomes "2.5" and then "2.50".
        return formatPrice(String.valueOf(price));
    }

    public static String format2Money(String money) {
        return formatPrice(money);
    }

    public static void hideInputMethod(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
