// Stand-in for com.jude:rollviewpager.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class StaticPagerAdapter extends PagerAdapter {
    public abstract View getView(ViewGroup container, int position);

    public Object instantiateItem(ViewGroup container, int position) {
        View v = getView(container, position);
        container.addView(v);
        return v;
    }
    public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
    public boolean isViewFromObject(View view, Object object) { return view == object; }
    public int getItemPosition(Object object) { return POSITION_NONE; }
}
