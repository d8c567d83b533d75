// Stand-in for com.yanzhenjie:recyclerview-swipe 1.0.x.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem {
    int image, width = -2, height = -2;

    public SwipeMenuItem(Context context) { }
    public SwipeMenuItem setImage(int res) { image = res; return this; }
    public SwipeMenuItem setWidth(int w) { width = w; return this; }
    public SwipeMenuItem setHeight(int h) { height = h; return this; }
}
