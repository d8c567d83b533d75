// Stand-in for com.yanzhenjie:recyclerview-swipe 1.0.x.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) { items.add(item); }
}
