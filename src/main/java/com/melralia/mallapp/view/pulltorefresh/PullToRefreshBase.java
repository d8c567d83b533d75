/*
 * Wraps one scrollable child in a vertical layout and turns an overscroll drag at its top or
 * bottom into a refresh request. Both touch entry points feed the same tracker. The tracker takes
 * over a gesture once the child can scroll no further in the drag direction, shifts the child by
 * half the drag, and on release fires the listener if the drag was long enough. While a refresh
 * runs, no new pull starts until onRefreshComplete is called.
 */
package com.melralia.mallapp.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final T view;
    private final int slop;
    private Mode mode = Mode.PULL_FROM_START, current = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private float downY;
    private boolean pulling, refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Finger movement below this many pixels never counts as a pull.
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        view = createRefreshableView(context, attrs);
        addView(view, new LayoutParams(-1, -1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML land after the created view at index 0 and are moved into it so
        // they scroll with it. This needs T to be a ViewGroup whenever XML gives children, and a
        // ScrollView accepts only one.
        while (getChildCount() > 1) {
            View v = getChildAt(1);
            removeViewAt(1);
            ((ViewGroup) view).addView(v);
        }
    }

    public void setMode(Mode m) {
        mode = m;
    }

    /**
     * Tells the listener which edge the last pull started from.
     */
    public Mode getCurrentMode() {
        return current;
    }

    public void setOnRefreshListener(OnRefreshListener<T> l) {
        listener = l;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    private boolean allows(Mode m) {
        return mode == m || mode == Mode.BOTH;
    }

    private boolean track(MotionEvent e) {
        // dy is measured from the last ACTION_DOWN. It is stale for the down event itself, but it
        // is not used there.
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is chosen once per gesture. If no edge applies, pulling stays
                // false and the child keeps receiving the events.
                if (!pulling && !refreshing) {
                    if (dy > slop && allows(Mode.PULL_FROM_START) && !view.canScrollVertically(-1)) current = Mode.PULL_FROM_START;
                    else if (dy < -slop && allows(Mode.PULL_FROM_END) && !view.canScrollVertically(1)) current = Mode.PULL_FROM_END;
                    else break;
                    pulling = true;
                }
                if (pulling) view.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) break;
                pulling = false;
                view.setTranslationY(0);
                // The threshold is 60dp. At density 3, a 200px drag passes the 180px mark and
                // triggers a refresh, and it was shown as a 100px shift.
                if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > 60 * getResources().getDisplayMetrics().density && listener != null) {
                    refreshing = true;
                    listener.onRefresh(this);
                }
                return true;
        }
        return pulling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        // Always consumes the event, so the rest of the gesture keeps arriving here once it has
        // been intercepted.
        return true;
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
