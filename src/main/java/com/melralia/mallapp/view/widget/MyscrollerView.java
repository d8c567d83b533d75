/*
 * A ScrollView that measures its content at full height and reports each vertical scroll offset to
 * one optional listener.
 */
package com.melralia.mallapp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MyscrollerView extends ScrollView {
    private ScrollerListeners listener;

    public MyscrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the listener despite the constructor-like name, and null stops the reports.
     */
    public void MyscrollerView(ScrollerListeners l) {
        listener = l;
    }

    /**
     * Lists inside get an unbounded height, as in a NestedScrollView, so they lay out all their rows.
     */
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        super.measureChildWithMargins(child, widthSpec, widthUsed, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightUsed);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical scroll offset in pixels.
        if (listener != null) listener.scroller(t);
    }

    public interface ScrollerListeners {
        void scroller(int scrollY);
    }
}
