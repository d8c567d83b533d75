// Stand-in for com.yanzhenjie:recyclerview-swipe 1.0.x.
package com.yanzhenjie.recyclerview.swipe;

import static android.view.MotionEvent.*;
import static android.view.View.MeasureSpec.*;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.util.List;

class SwipeMenuLayout extends ViewGroup implements Closeable {
    RecyclerView.ViewHolder holder;
    private final View content;
    private final LinearLayout menu;
    private final int slop;
    private float downX, downY, lastX;
    private boolean drag;

    SwipeMenuLayout(View c, List<SwipeMenuItem> items, SwipeMenuAdapter<?> a) {
        super(c.getContext());
        setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        addView(content = c);
        menu = new LinearLayout(getContext());
        menu.setGravity(Gravity.CENTER_VERTICAL);
        for (SwipeMenuItem it : items) {
            int i = menu.getChildCount();
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(it.image);
            iv.setOnClickListener(v -> {
                if (a.listener != null) a.listener.onItemClick(this, holder.getAdapterPosition(), i, -1);
            });
            menu.addView(iv, it.width, it.height);
        }
        addView(menu);
        slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    protected void onMeasure(int ws, int hs) {
        int w = getSize(ws);
        content.measure(makeMeasureSpec(w, EXACTLY), getChildMeasureSpec(hs, 0, content.getLayoutParams().height));
        int h = content.getMeasuredHeight();
        menu.measure(0, makeMeasureSpec(h, EXACTLY));
        setMeasuredDimension(w, h);
    }
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        content.layout(0, 0, r - l, b - t);
        menu.layout(r - l, 0, r - l + menu.getMeasuredWidth(), b - t);
    }
    private boolean track(MotionEvent e) {
        float x = e.getX(), dx = Math.abs(x - downX);
        if (e.getActionMasked() == ACTION_DOWN) {
            downX = lastX = x;
            downY = e.getY();
            drag = false;
        } else if (!drag && dx > slop && dx > Math.abs(e.getY() - downY)) {
            drag = true;
            lastX = x;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return drag;
    }
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e) || e.getActionMasked() == ACTION_DOWN && getScrollX() > 0 && e.getX() < getWidth() - getScrollX();
    }
    public boolean onTouchEvent(MotionEvent e) {
        boolean was = drag;
        int m = e.getActionMasked();
        if (track(e)) {
            if (!was) {
                MotionEvent c = obtain(e);
                c.setAction(ACTION_CANCEL);
                super.onTouchEvent(c);
            }
            if (m == ACTION_MOVE) {
                scrollTo(Math.max(0, Math.min(menu.getWidth(), getScrollX() + (int) (lastX - e.getX()))), 0);
                lastX = e.getX();
            } else if (m == ACTION_UP || m == ACTION_CANCEL) {
                drag = false;
                smoothTo(getScrollX() > menu.getWidth() / 2 ? menu.getWidth() : 0);
            }
        } else if (getScrollX() == 0) {
            super.onTouchEvent(e);
        } else if (m == ACTION_UP) {
            smoothCloseMenu();
        }
        return true;
    }
    private void smoothTo(int x) {
        ValueAnimator va = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        va.addUpdateListener(v -> scrollTo((Integer) v.getAnimatedValue(), 0));
        va.start();
    }
    public void smoothCloseMenu() { smoothTo(0); }
}
