/*
 * Holds the fragment it was created for and keeps no other state.
 */
package com.melralia.mallapp.utils;

import android.app.Fragment;

public class SelectPicOperation {
    private final Fragment fragment;

    public SelectPicOperation(Fragment fragment) {
        this.fragment = fragment;
    }
}
