// Stand-in for com.yanzhenjie:recyclerview-swipe 1.0.x.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator creator;
    private OnSwipeMenuItemClickListener listener;

    public SwipeMenuRecyclerView(Context c, AttributeSet a) { super(c, a); }
    public void setSwipeMenuCreator(SwipeMenuCreator c) { creator = c; }
    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener l) { listener = l; }
    public void setAdapter(Adapter a) {
        if (a instanceof SwipeMenuAdapter) {
            ((SwipeMenuAdapter) a).creator = creator;
            ((SwipeMenuAdapter) a).listener = listener;
        }
        super.setAdapter(a);
    }
}
