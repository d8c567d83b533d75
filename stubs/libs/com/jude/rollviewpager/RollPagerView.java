// Stand-in for com.jude:rollviewpager.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import java.lang.reflect.Field;

public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler();
    private HintView hint;
    private int delay = 3000, duration;
    private final Runnable next = new Runnable() {
        public void run() {
            int n = pager.getAdapter().getCount();
            if (n > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % n);
            handler.postDelayed(this, delay);
        }
    };

    public RollPagerView(Context c, AttributeSet a) {
        super(c, a);
        pager = new ViewPager(c);
        addView(pager, -1, -1);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int p) {
                if (hint != null) hint.setCurrent(p);
            }
        });
        try {
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(pager, new Scroller(c) {
                public void startScroll(int x, int y, int dx, int dy, int d) {
                    super.startScroll(x, y, dx, dy, duration > 0 ? duration : d);
                }
            });
        } catch (Exception ignored) {
        }
    }
    public void setPlayDelay(int d) { delay = d; play(); }
    public void setAnimationDurtion(int d) { duration = d; }
    public void setAdapter(PagerAdapter a) {
        pager.setAdapter(a);
        a.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                initHint();
            }
        });
        initHint();
        play();
    }
    public void setHintView(HintView h) {
        if (hint != null) removeView((View) hint);
        hint = h;
        LayoutParams lp = new LayoutParams(-1, -2);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView((View) h, lp);
        initHint();
    }
    private void initHint() {
        if (hint == null) return;
        hint.initView(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
        hint.setCurrent(pager.getCurrentItem());
    }
    private void play() {
        handler.removeCallbacks(next);
        if (pager.getAdapter() != null && isAttachedToWindow()) handler.postDelayed(next, delay);
    }
    protected void onAttachedToWindow() { super.onAttachedToWindow(); play(); }
    protected void onDetachedFromWindow() { handler.removeCallbacks(next); super.onDetachedFromWindow(); }
}
