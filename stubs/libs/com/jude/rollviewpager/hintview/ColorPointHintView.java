// Stand-in for com.jude:rollviewpager.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import com.jude.rollviewpager.HintView;

public class ColorPointHintView extends LinearLayout implements HintView {
    private final int focus, normal;

    public ColorPointHintView(Context c, int focusColor, int normalColor) {
        super(c);
        focus = focusColor;
        normal = normalColor;
        setGravity(Gravity.CENTER);
    }
    public void initView(int length) {
        removeAllViews();
        int s = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            View v = new View(getContext());
            v.setBackground(d);
            LayoutParams lp = new LayoutParams(s, s);
            lp.setMargins(s / 2, s, s / 2, s);
            addView(v, lp);
        }
    }
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++)
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == current ? focus : normal);
    }
}
