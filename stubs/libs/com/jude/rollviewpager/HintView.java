// Stand-in for com.jude:rollviewpager.
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length);
    void setCurrent(int current);
}
