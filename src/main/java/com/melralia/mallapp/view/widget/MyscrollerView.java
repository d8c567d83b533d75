package com.melralia.mallapp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyscrollerView extends ScrollView {
    private ScrollerListeners listener;

    public MyscrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void MyscrollerView(ScrollerListeners l) {
        listener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.scroller(t);
    }

    public interface ScrollerListeners {
        void scroller(int scrollY);
    }
}
