/*
 * Pull-to-refresh over a MyscrollerView. The XML attributes apply only to the outer layout,
 * because the inner view is built with none.
 */
package com.melralia.mallapp.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.melralia.mallapp.view.widget.MyscrollerView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new MyscrollerView(context, null);
    }
}
