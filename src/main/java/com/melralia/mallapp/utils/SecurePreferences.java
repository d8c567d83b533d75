/*
 * Wraps the app's private preferences file named "mall" and reads it through the application
 * context, so no activity is needed.
 */
package com.melralia.mallapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melralia.mallapp.MallApplication;

/**
 * The app's private preferences: the login token "Authorization" and the other stored flags.
 */
public class SecurePreferences {
    private final SharedPreferences preferences;

    private SecurePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Each call builds a new wrapper, but every instance reads and writes the same named file.
     */
    public static SecurePreferences getInstance() {
        return new SecurePreferences(MallApplication.getContext().getSharedPreferences("mall", Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * Changes made through the returned editor are stored only once the caller calls apply or
     * commit on it.
     */
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
