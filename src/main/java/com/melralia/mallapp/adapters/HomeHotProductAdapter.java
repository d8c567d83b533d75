/*
 * Reuses the parent adapter's behavior unchanged, passing the context and click listener straight
 * to the HomeChoiceAdapter constructor.
 */
package com.melralia.mallapp.adapters;

import android.content.Context;

import com.melralia.mallapp.intefaces.AdapterListener;

public class HomeHotProductAdapter extends HomeChoiceAdapter {
    public HomeHotProductAdapter(Context mContext, AdapterListener adapterListener) {
        super(mContext, adapterListener);
    }
}
