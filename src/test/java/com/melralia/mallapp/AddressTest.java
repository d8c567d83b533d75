/*
 * Robolectric tests of the address screens. The screens are reached from the main screen's address
 * entry, with or without a login, or from a product's buy button into checkout. Helpers find views
 * inside whichever fragment currently sits in android.R.id.content, fill the add/edit form, pick a
 * region on the picker dialog and read the address records back through UserManager. Each test
 * drives the UI with clicks followed by await, then checks both the visible text and the stored
 * records.
 */
package com.melralia.mallapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.melralia.mallapp.activities.MainActivity_;
import com.melralia.mallapp.activities.ProductDetailActivity_;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.fragments.AddAddressFragment_;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.networks.responses.AddressDetailResponse;
import com.melralia.mallapp.utils.AddressJsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends MallTest {
    private Activity a;

    /**
     * This is looked up on every call, so helpers follow whichever fragment replaced the previous
     * one after a navigation.
     */
    private View top() {
        return a.getFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    private String shown() {
        return texts(top());
    }

    /**
     * getChildAt gives null when fewer rows are laid out; the last test relies on this to see an
     * empty list.
     */
    private View row(int i) {
        return ((RecyclerView) top().findViewById(R.id.mSwipeMenuRecycleView)).getChildAt(i);
    }

    private void click(View v) {
        v.performClick();
        await();
    }

    /**
     * in chooses whether to log in before the main screen is built; the address list is then
     * opened from the main_address entry.
     */
    private void list(boolean in) {
        if (in) login();
        a = Robolectric.buildActivity(MainActivity_.class).setup().get();
        await();
        click(a.findViewById(R.id.main_address));
    }

    private void checkout() {
        // Buying from product 5's detail screen leads to the order screen, where the checkout
        // tests add an address and read it back.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity_.class).putExtra("product_id", 5);
        a = Robolectric.buildActivity(ProductDetailActivity_.class, i).setup().get();
        await();
        click(a.findViewById(R.id.buy));
    }

    private void set(int id, String s) {
        // The id is either the EditText itself or a row that holds one under item_edit.
        View v = top().findViewById(id);
        ((EditText) (v instanceof EditText ? v : v.findViewById(R.id.item_edit))).setText(s);
    }

    private String save() {
        // The toast is reset first, so a null result means this save raised no toast, which the
        // tests read as success.
        ShadowToast.reset();
        click(top().findViewById(R.id.btn_save));
        return ShadowToast.getTextOfLatestToast();
    }

    // fills the form; the region is picked on the wheels as a user scrolls them
    private void fill(String name, String phone, String detail, int... wheel) {
        set(R.id.itemView1, name);
        set(R.id.itemView2, phone);
        set(R.id.txtAddressInfo, detail);
        // Tapping tv_city opens the region picker, found as the newest dialog.
        click(top().findViewById(R.id.tv_city));
        Dialog d = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.picker_1, R.id.picker_2, R.id.picker_3};
        for (int i = 0; i < 3; i++) {
            NumberPicker p = d.findViewById(ids[i]);
            // setValue does not fire the change listener, so the listener is called by hand for
            // wheels 0 and 1. Going in order lets each call refill the next wheel before that
            // wheel's own value is set; wheel 2 has no listener to call.
            p.setValue(wheel[i]);
            if (i < 2) shadowOf(p).getOnValueChangeListener().onValueChange(p, 0, wheel[i]);
        }
        d.findViewById(R.id.picker_sure).performClick();
    }

    private List<AddressDetailResponse> server() {
        // The callback fills out, and fialed fails the test; await has to pass before out is read.
        final List<AddressDetailResponse> out = new ArrayList<>();
        UserManager.getAddress(new ResponseResultListener<List<AddressDetailResponse>>() {
            public void success(List<AddressDetailResponse> l) {
                out.addAll(l);
            }

            public void fialed(String c, String m) {
                fail(m);
            }
        });
        await();
        return out;
    }

    private boolean checked(int i) {
        return ((CheckBox) row(i).findViewById(R.id.imageView)).isChecked();
    }

    private void delete(int i) {
        ShadowToast.reset();
        // Child 1 of a row holds the swipe menu, and its first child is the delete action.
        click(((ViewGroup) ((ViewGroup) row(i)).getChildAt(1)).getChildAt(0));
    }

    @Test
    public void addsFromTheMainBarAndTheListReloads() {
        // Wheel indices 2, 1, 0 pick 浙江省宁波市海曙区, saved with ids 33, 3302 and 330203. The new record
        // comes third, after the user's two seeded ones, and is not made the default.
        list(true);
        click(top().findViewById(R.id.navbar_right));
        assertTrue(shown().startsWith("添加新地址\n"));
        fill("王五", "13700000000", "中山路1号", 2, 1, 0);
        assertTrue(shown().contains("所在地区\n浙江省宁波市海曙区\n"));
        assertNull(save());
        assertTrue(shown().startsWith("收货地址\n"));
        assertTrue(shown().contains("王五\n13700000000\n中山路1号\n"));
        AddressDetailResponse r = server().get(2);
        assertEquals("33 3302 330203 浙江省宁波市海曙区 false", r.getProvince_id() + " " + r.getCity_id() + " " + r.getArea_id() + " " + r.getRegion_name() + " " + r.isIs_default());
    }

    @Test
    public void formRefusesEachMissingOrWrongField() {
        // Checks run in a fixed order: name, phone, region, detail, and each step fixes only the
        // field just refused. A name padded with spaces passes. A 10-digit phone is refused like
        // an empty one. The 4-character 长安街1 is below the 5-character minimum.
        list(false);
        click(top().findViewById(R.id.navbar_right));
        assertEquals("收货人不能为空", save());
        set(R.id.itemView1, " 王五 ");
        assertEquals("联系号码有误或未填写", save());
        set(R.id.itemView2, "1370000000");
        assertEquals("联系号码有误或未填写", save());
        set(R.id.itemView2, "13700000000");
        assertEquals("请选择地区", save());
        fill("王五", "13700000000", "", 0, 0, 0);
        assertEquals("详情地址不能为空", save());
        set(R.id.txtAddressInfo, "长安街1");
        assertEquals("详情地址不少于5个字", save());
        assertTrue(shown().startsWith("添加新地址\n"));
    }

    @Test
    public void loggedOutKeepsItOnThePhoneAndHandsItToCheckout() {
        // Without a login, the saved address is kept by AddressJsonUtil rather than on the server.
        // Wheels 0, 0, 0 give 北京市北京市东城区 with ids 11, 1101 and 110101, and the checkout screen
        // shows it with the detail appended.
        checkout();
        click(top().findViewById(R.id.relativeLayout5));
        fill("王五", "13700000000", "长安街1号", 0, 0, 0);
        assertNull(save());
        assertTrue(shown(), shown().contains("收货人:王五\n13700000000\n收货地址:北京市北京市东城区长安街1号\n"));
        AddressDetailResponse r = AddressJsonUtil.getAddressResult();
        assertEquals("王五 11 1101 110101", r.getShip_to() + " " + r.getProvince_id() + " " + r.getCity_id() + " " + r.getArea_id());
    }

    @Test
    public void addingFromCheckoutLoggedInHandsTheNewAddressBack() {
        // The type 1 argument opens the form as it is opened from checkout, so saving returns to
        // the order screen with the new address and also adds a third server record.
        login();
        checkout();
        ((BaseActivity) a).showFragment(AddAddressFragment_.builder().arg("type", 1).build());
        await();
        fill("王五", "13700000000", "长安街1号", 0, 0, 0);
        assertNull(save());
        assertTrue(shown().contains("收货人:王五\n13700000000\n收货地址:北京市北京市东城区长安街1号\n"));
        assertEquals(3, server().size());
    }

    @Test
    public void editUpdatesTheRecordKeepingDefaultAndRegion() {
        // Only the name changes: the record keeps id 1, its region ids and its default flag, and
        // the list still holds two records.
        list(true);
        click(row(0).findViewById(R.id.txtEdit));
        assertTrue(shown().startsWith("编辑地址\n收货人\n张三\n联系电话\n13800000000\n所在地区\n广东省广州市天河区\n天河路100号\n"));
        set(R.id.itemView1, "张三丰");
        assertNull(save());
        assertTrue(shown().contains("张三丰\n"));
        List<AddressDetailResponse> s = server();
        AddressDetailResponse r = s.get(0);
        assertEquals("2 1 张三丰 440000 440100 440106 true", s.size() + " " + r.getId() + " " + r.getShip_to() + " " + r.getProvince_id() + " " + r.getCity_id() + " " + r.getArea_id() + " " + r.isIs_default());
    }

    @Test
    public void tickingAnotherMakesItTheOnlyDefault() {
        // Clicking row 1 moves both the tick and the server's default flag, leaving exactly one
        // default.
        list(true);
        assertTrue(checked(0) && !checked(1));
        click(row(1));
        assertTrue(!checked(0) && checked(1));
        List<AddressDetailResponse> s = server();
        assertTrue(!s.get(0).isIs_default() && s.get(1).isIs_default());
    }

    @Test
    public void swipeDeleteRemovesOnlyANonDefault() {
        // Row 0 is the default and its delete is refused; row 1, 李四, is deleted, leaving one
        // record.
        list(true);
        delete(0);
        assertEquals("默认地址不能删除！", ShadowToast.getTextOfLatestToast());
        delete(1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shown().contains("李四"));
        assertEquals(1, server().size());
        // a reload that fails leaves the emptied list, and the list shows it
        expire(true);
        pull(top().findViewById(R.id.pullToRefreshScrollView));
        assertNull(row(0));
    }
}
