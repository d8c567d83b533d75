// Stand-in for com.yanzhenjie:recyclerview-swipe 1.0.x.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
