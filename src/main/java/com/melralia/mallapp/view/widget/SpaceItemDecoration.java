/*
 * Spaces the cells of a grid evenly, optionally with outer margins too.
 */
package com.melralia.mallapp.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int span, spacing;
    private final boolean edge;

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        span = spanCount;
        this.spacing = spacing;
        edge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view), col = pos % span;
        // spacing is given in dp and converted to pixels here.
        int s = (int) (spacing * parent.getResources().getDisplayMetrics().density);
        if (edge) {
            // With span 3 and s of 30px, the columns get left/right offsets of 30/10, 20/20 and
            // 10/30, so each gap between cells and each outer edge is 30.
            out.left = s - col * s / span;
            out.right = (col + 1) * s / span;
            if (pos < span) out.top = s;
            out.bottom = s;
        } else {
            // Without edges, the same span gives 0/20, 10/10 and 20/0, which keeps inner gaps at
            // 30 with the outer sides flush, and only rows after the first get a top gap.
            out.left = col * s / span;
            out.right = s - (col + 1) * s / span;
            if (pos >= span) out.top = s;
        }
    }
}
