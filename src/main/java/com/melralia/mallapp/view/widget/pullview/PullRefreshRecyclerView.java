/*
 * Adds one public call to PullRecyclerView, setWightHeighMWLI, which stretches this view and its
 * inner RecyclerView to fill their parents.
 */
package com.melralia.mallapp.view.widget.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PullRefreshRecyclerView extends PullRecyclerView {
    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWightHeighMWLI() {
        matchParent(this);
        matchParent(getRecyclerView());
    }

    private static void matchParent(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        // Existing params are reused so their type and other fields are kept; -1 is MATCH_PARENT.
        if (p == null) p = new ViewGroup.LayoutParams(-1, -1);
        p.width = p.height = -1;
        v.setLayoutParams(p);
    }
}
