// Stand-in for com.yanzhenjie:recyclerview-swipe 1.0.x.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    SwipeMenuCreator creator;
    OnSwipeMenuItemClickListener listener;

    public abstract View onCreateContentView(ViewGroup parent, int viewType);
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = onCreateContentView(parent, viewType);
        SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
        if (creator != null) creator.onCreateMenu(left, right, viewType);
        if (right.items.isEmpty()) return onCompatCreateViewHolder(v, viewType);
        SwipeMenuLayout l = new SwipeMenuLayout(v, right.items, this);
        VH h = onCompatCreateViewHolder(l, viewType);
        l.holder = h;
        return h;
    }
    public void onViewRecycled(VH h) { h.itemView.scrollTo(0, 0); }
}
