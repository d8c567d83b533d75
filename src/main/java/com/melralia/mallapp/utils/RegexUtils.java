/*
 * Checks a mobile number by its shape alone, and null input returns false.
 */
package com.melralia.mallapp.utils;

public class RegexUtils {
    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobileSimple(String input) {
        return input != null && input.matches("^1\\d{10}$");
    }
}
