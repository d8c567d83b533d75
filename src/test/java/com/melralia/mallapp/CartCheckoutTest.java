/*
 * Robolectric tests of the shopping cart and the order confirmation screen, driven through
 * ShoppingTrolleyActivity and the fragments it shows. Cart content is set up through UserManager
 * calls whose results arrive in Got listeners. The tests then tick rows, read the total, pull to
 * reload, delete lines and follow the activities that get started. The confirmation screen is
 * built by sure, which fetches a checkout response for one product and hands it to
 * SureOrderFragment_ as its data argument. Points, delivery choice, pickup site, address and
 * payment are checked both on screen and on the first order that getOrders returns.
 */
package com.melralia.mallapp;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.os.*;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import com.melralia.mallapp.activities.*;
import com.melralia.mallapp.fragments.*;
import com.melralia.mallapp.intefaces.*;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.*;
import com.melralia.mallapp.networks.requests.*;
import com.melralia.mallapp.networks.responses.*;
import com.melralia.mallapp.utils.*;
import com.melralia.mallapp.view.widget.popwindow.*;
import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;
import static com.melralia.mallapp.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CartCheckoutTest extends MallTest {
    ShoppingTrolleyActivity a;
    RecyclerView rv;
    int left;

    /**
     * Keeps the last success value; a failure throws AssertionError, so any refused setup call
     * fails the test at once.
     */
    static class Got<T> implements ResponseResultListener<T> {
        T data;
        public void success(T t) { data = t; }
        public void fialed(String c, String m) { throw new AssertionError(m); }
    }

    /**
     * The request must already be sent; await lets it answer before data is read, and data stays
     * null if no answer came.
     */
    static <T> T got(Got<T> g) { await(); return g.data; }
    /**
     * Adds product id in quantity q, with every other request field empty.
     */
    static void add(int id, int q) { UserManager.addCart(new AddCartRequest("", "" + id, "", q, "", ""), new Got<>()); await(); }
    static OrderDetailResponse last() { Got<List<OrderDetailResponse>> g = new Got<>(); UserManager.getOrders(g); return got(g).get(0); }
    /**
     * Runs of line breaks become one space, so a whole sequence of rows compares as one line.
     */
    static String seen(View v) { return texts(v).replaceAll("\n+", " "); }
    static String tx(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }
    static PopupWindow pop() { return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(); }
    static String toast() { return ShadowToast.getTextOfLatestToast(); }
    static void click(View v, int id) { v.findViewById(id).performClick(); await(); }
    void click(int id) { a.findViewById(id).performClick(); await(); }
    String total() { return tx(a.getWindow().getDecorView(), shopping_trolley_total_price_tv); }
    View row(int i) { await(); return rv.getChildAt(i); }
    /**
     * A row holds either good_check or shop_check, and box returns whichever one the row has.
     */
    CheckBox box(int i) { View r = row(i); return r.findViewById(good_check) != null ? r.findViewById(good_check) : r.findViewById(shop_check); }

    /**
     * Clicks row i's box, then checks the total, row 0's box and the select-all box, in that
     * order.
     */
    void tick(int i, String total, boolean shop, boolean all) {
        box(i).performClick();
        assertEquals(total, total());
        assertEquals(shop, box(0).isChecked());
        assertEquals(all, ((CheckBox) a.findViewById(shopping_trolley_select_all_cb)).isChecked());
    }

    void pull() { pull(a.findViewById(pullToRefreshScrollView)); }

    void delete(int i) { ((ViewGroup) ((ViewGroup) row(i)).getChildAt(1)).getChildAt(0).performClick(); await(); }
    Fragment top() { await(); return a.getFragmentManager().findFragmentById(android.R.id.content); }
    /**
     * Asserts the class of the next started activity and returns its product_id extra, or 0 when
     * that extra is absent.
     */
    int next(Class<?> c) { Intent i = shadowOf(a).getNextStartedActivity(); assertEquals(c.getName(), i.getComponent().getClassName()); return i.getIntExtra("product_id", 0); }

    void open() {
        // AsyncTask work runs inline on the calling thread, leaving no executor thread to wait
        // for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a = Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup().get();
        await();
        rv = a.findViewById(mSwipeMenuRecycleView);
    }

    /**
     * Opens the cart first so a is set, then shows the order screen for one unit of product id on
     * top of it.
     */
    View sure(int id) {
        open();
        Got<CheckOutBuyRespond> g = new Got<>();
        UserManager.checkoutBuy(Arrays.asList(new CheckOutBuyRequest("", id, 1, "", "", "")), g);
        Fragment f = SureOrderFragment_.builder().build();
        f.getArguments().putSerializable("data", got(g));
        a.showFragment(f);
        await();
        return f.getView();
    }

    /**
     * Clicks the second child of the given list inside the top fragment.
     */
    void pick(int list) { ((ViewGroup) top().getView().findViewById(list)).getChildAt(1).performClick(); await(); }
    /**
     * The top fragment must be an instance of c and carry type 1 in its arguments.
     */
    void opened(Class<?> c) { assertTrue(c.isInstance(top()) && top().getArguments().getInt("type") == 1); }

    /**
     * Records the count from each cart delete event; only unbuyableLinesAndSwipeDelete registers
     * this object.
     */
    @Subscribe
    public void on(ShoppingTrolleyDeleteEvent e) { left = e.getCount(); }

    @Test
    public void cartTotalsCheckedLinesReloadsAndChecksOut() {
        // Product 5 (¥12.50 x3 = ¥37.50) and product 6 (¥35.80) belong to different shops, so
        // ticking both lines gives 37.50 + 35.80 = ¥73.30 with every box checked, and ticking a
        // shop box ticks its lines.
        login();
        add(5, 3);
        add(6, 1);
        open();
        tick(1, "¥ 37.50", true, false);
        tick(3, "¥ 73.30", true, true);
        tick(1, "¥ 35.80", false, false);
        tick(0, "¥ 73.30", true, true);
        // Select-all clears every tick here, so the next tick starts again from ¥37.50.
        click(shopping_trolley_select_all_rl);
        tick(1, "¥ 37.50", true, false);
        add(7, 1);
        add(1, 1);
        // After the pull, 惠民超市 has two lines, so ticking only 坚果礼盒 leaves its shop box unticked.
        pull();
        String lines = " 惠民超市 坚果礼盒 ¥12.50 x3 东北大米5kg ¥45.00 x1 星光百货 香辣牛肉干 ¥35.80 x1 智能手机X1 ¥1999.00 x1 ";
        assertEquals(lines, seen(rv));
        tick(1, "¥ 37.50", false, false);
        click(row(3), shop_name);
        assertEquals(6, next(ProductDetailActivity_.class));
        row(2).performClick();
        assertEquals(7, next(ProductDetailActivity_.class));
        click(shopping_trolley_select_all_rl);
        // With every line ticked, paying shows all the cart lines on the order screen.
        click(shopping_trolley_go_to_pay_bt);
        assertTrue(seen(top().getView()).contains(lines));
        // a reload that fails leaves the emptied list, and the list shows it
        expire(true);
        pull();
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void unbuyableLinesAndSwipeDelete() {
        EventBus.getDefault().register(this);
        Got<String> t = new Got<>(); // user 2: one seeded line of the off-sale product 4
        UserManager.login("13800000001", "123456", t);
        // The login result is stored under Authorization so later calls run as this user.
        SecurePreferences.getInstance().edit().putString("Authorization", got(t)).commit();
        open();
        // The off-sale line's row is hidden, and its ticked box alone does not let payment go
        // ahead.
        assertFalse(row(0).isShown());
        assertTrue(box(1).isChecked());
        click(shopping_trolley_go_to_pay_bt);
        assertEquals("请选择商品！", toast());
        add(5, 3);
        open();
        tick(0, "¥ 37.50", true, true);
        click(shopping_trolley_go_to_pay_bt);
        assertTrue(top() instanceof SureOrderFragment_);
        // Deleting a line from the cart behind the order screen posts the count left, 1, and the
        // total falls to ¥0.00.
        delete(2);
        assertEquals(1, left);
        assertEquals("¥ 0.00", total());
        assertFalse(row(0).isShown());
        open();
        // After reopening, the adapter holds two items; deleting row 1 posts 0 and shows not_data,
        // whose stroll button opens the main screen.
        assertEquals(2, rv.getAdapter().getItemCount());
        delete(1);
        EventBus.getDefault().unregister(this);
        assertEquals(0, left);
        assertTrue(a.findViewById(not_data).isShown());
        click(stroll);
        next(MainActivity_.class);
    }

    @Test
    public void checkoutSetsPointsDeliveryAndPickupSite() {
        login();
        View v = sure(6);
        // Product 6 costs ¥35.80 and the total shows ¥41.80. 200 points stand for ¥2.00, so
        // ticking points gives ¥39.80 and unticking restores ¥41.80.
        assertTrue(seen(v).contains("收货地址:广东省广州市天河区天河路100号 配送方式 快递 更换配送方式 › 星光百货 香辣牛肉干 ¥35.80 x1 可用200积分抵用2.00元 商品总额 ¥41.80"));
        click(v, integration_select);
        assertEquals("¥39.80", tx(v, order_money));
        click(v, integration_select);
        assertEquals("¥41.80", tx(v, order_money));
        click(v, Logistics_way_info_rl);
        Dialog d = ShadowDialog.getLatestDialog();
        // Index 1 of the delivery picker is 自提, which needs a pickup site before the order can be
        // confirmed.
        NumberPicker p = d.findViewById(picker_1);
        assertArrayEquals(new String[]{"快递", "自提", "送货上门"}, p.getDisplayedValues());
        p.setValue(1);
        click(d.getWindow().getDecorView(), picker_sure);
        click(v, bt_sure);
        assertEquals("请选择自提网点", toast());
        // a site the server refuses is neither shown nor taken as chosen
        click(v, ll_to_store_way);
        expire(true);
        pick(list_recycler);
        assertEquals("请先登录", toast());
        assertEquals("请选择自提点 ›", tx(v, tv_to_store_way));
        click(v, bt_sure);
        assertEquals("请选择自提网点", toast());
        expire(false);
        login();
        // Once logged in again, the second site is taken: its name shows and the order records
        // site id 2.
        click(v, ll_to_store_way);
        pick(list_recycler);
        assertEquals("星光百货西门店", tx(v, tv_to_store_way));
        assertEquals(2, last().getShipping_position().getId());
    }

    @Test
    public void addressRowsOpenAddressScreens() {
        // Without a login the order has no address, so confirming is refused, and the address row
        // opens the add form with type 1.
        View v = sure(5);
        click(v, bt_sure);
        assertEquals("请添加地址", toast());
        click(v, relativeLayout5);
        opened(AddAddressFragment_.class);
        login();
        // Once logged in, the address row opens the address list with type 1, and picking its
        // second row puts 李四 on the screen and on the order.
        click(v = sure(6), address_show);
        opened(AddressFragment_.class);
        pick(mSwipeMenuRecycleView);
        assertEquals("收货人:李四", tx(v, order_name));
        assertEquals("李四", last().getShipping().getShip_to());
        // an address the server does not take is not shown as the order's, so payment waits
        click(v, address_show);
        expire(true);
        pick(mSwipeMenuRecycleView);
        assertEquals("请先登录", toast());
        click(v, bt_sure);
        assertEquals("请添加地址", toast());
    }

    @Test
    public void payWithPointsChoiceCodeOrPointsOnly() throws Exception {
        // With points ticked on product 6, the order is stored at 39.80, and the popup offers two
        // payment methods.
        login();
        View v = sure(6);
        click(v, integration_select);
        click(v, bt_sure);
        assertEquals("39.80", last().getPay_amount());
        View w = pop().getContentView();
        assertEquals("选择支付方式 微信支付 支付宝 确认支付 ", seen(w));
        click(w, pop_sure);
        assertEquals("请安装微信", toast());
        // A package named com.tencent.mm, carrying the signature the WeChat SDK checks (read from
        // the SDK's own field) and a pay entry class in its metadata, lets the SDK treat it as
        // installed. Payment then starts the SDK's activity with prepay id prepay-<order_no>.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        java.lang.reflect.Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        wx.signatures = new Signature[]{new Signature((String) f.get(null))};
        (wx.applicationInfo = new ApplicationInfo()).metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
        shadowOf(a.getPackageManager()).installPackage(wx);
        click(v, bt_sure);
        click(w, pop_sure);
        assertEquals("prepay-" + last().getOrder_no(), shadowOf(a).getNextStartedActivity().getStringExtra("_wxapi_payreq_prepayid"));
        click(v, bt_sure);
        ((RadioGroup) w.findViewById(pop_list)).getChildAt(1).performClick();
        click(w, pop_sure);
        assertEquals("暂未开通该支付方式", toast());
        next(OrderActivity_.class);
        assertTrue(a.isFinishing());
        v = sure(5); // no points on offer: the amount kept for the paid order is its whole price
        click(v, bt_sure);
        click(pop().getContentView(), pop_sure);
        // Product 5 costs ¥12.50, so orderInfo ends with ;12.50;.
        assertTrue(SecurePreferences.getInstance().getString("orderInfo", "").endsWith(";12.50;"));
        // Product 9 is paid in points only: the screen shows 300 points, a PayIntegralWindow pops
        // up, and confirming opens the success screen and keeps the order number in orderInfo.
        v = sure(9);
        assertEquals("合计积分：300星禾积分", tx(v, order_money_name) + tx(v, order_money));
        click(v, bt_sure);
        assertTrue(pop() instanceof PayIntegralWindow);
        click(pop().getContentView(), pop_sure);
        next(SuccessOrderActivity_.class);
        assertTrue(SecurePreferences.getInstance().getString("orderInfo", "").contains(";" + last().getOrder_no() + ";"));
    }
}
