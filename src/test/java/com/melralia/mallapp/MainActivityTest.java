package com.melralia.mallapp;

import com.melralia.mallapp.activities.MainActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class MainActivityTest extends MallTest {

    @Test
    public void startsOnTheHomePageWithTheShopsData() {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        await();
        String shown = texts(activity.getWindow().getDecorView());
        for (String text : new String[]{"特惠区", "普惠区", "易物区", "手机数码", "智能手机X1", "蓝牙耳机", "猜你喜欢", "香辣牛肉干", "手机", "购物车"}) {
            assertTrue(text, shown.contains(text + "\n"));
        }
    }
}
