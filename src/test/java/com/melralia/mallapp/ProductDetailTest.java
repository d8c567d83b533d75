/*
 * Tests the product detail, login and web screens by building each activity from an intent. It
 * then reads the views, popups, dialogs, toasts and started intents. open replaces the field a
 * with the new activity. The tap, choose and shareOn helpers always wait for network work after
 * acting, so the checks see settled screens. For the web screen, x5 unwraps the X5 view to its
 * system WebView and keeps that view's shadow in sw. Tests fire page, progress and error callbacks
 * through sw and read back the loaded url, headers and history.
 */
package com.melralia.mallapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.melralia.mallapp.activities.*;
import com.melralia.mallapp.models.*;
import com.melralia.mallapp.networks.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends MallTest {
    Activity a;
    WebView web;
    ShadowWebView sw;

    void open(Class<? extends Activity> c, Intent extras) {
        // setClass points the given intent, which may be one that another screen started, at c
        // before the activity is built.
        a = Robolectric.buildActivity(c, extras.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
        await();
    }

    void open(int id) {
        open(ProductDetailActivity_.class, new Intent().putExtra("product_id", id));
    }

    // X5 falls back to a system WebView that holds the X5 clients wrapped in system ones.
    void openWeb(int type) {
        open(WebActivity_.class, new Intent().putExtra("titleBar", "活动").putExtra("webUrl", "http://w.cn/a").putExtra("type", type));
        x5(R.id.webview_wechat);
    }

    ShadowWebView x5(int id) {
        // getView returns the system WebView that the X5 view wraps, and its shadow is kept in sw
        // for later callbacks.
        web = (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(id)).getView();
        return sw = shadowOf(web);
    }

    // ShadowWebView's title is its original url.
    String finish(String pageTitle) {
        ReflectionHelpers.setField(sw, "originalUrl", pageTitle);
        // The finished-page callback makes the activity read the title again and update the
        // navbar.
        sw.getWebViewClient().onPageFinished(web, "");
        await();
        return texts(a.findViewById(R.id.mNavbar));
    }

    static View find(View v, String text) {
        // The search is depth-first and returns the first TextView whose text equals text exactly,
        // or null when none matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    View tap(int id) {
        a.findViewById(id).performClick();
        await();
        // The view is looked up again after the wait, so the caller reads its state after the
        // click.
        return a.findViewById(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static PopupWindow pop() {
        // Null when no popup window has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void choose(String... texts) {
        // Each text is looked up in the latest popup and clicked in turn; a missing text throws
        // NullPointerException, and the wait happens only once, after all the clicks.
        for (String t : texts) find(pop().getContentView(), t).performClick();
        await();
    }

    String shareOn(int button, String platform, String... installed) {
        // Packages added here stay installed for the rest of the test.
        for (String p : installed) shadowOf(a.getPackageManager()).addPackage(p);
        tap(button);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), platform).performClick();
        await();
        Intent sent = shadowOf(a).getNextStartedActivity();
        // The result is the toast, followed by | and the shared text when an intent was started;
        // an app that is not installed yields only the failure toast.
        return toast() + (sent == null ? "" : "|" + sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    void login(String password) {
        ((EditText) a.findViewById(R.id.login_phone)).setText("13800000000");
        ((EditText) a.findViewById(R.id.login_password)).setText(password);
        tap(R.id.login_button);
    }

    @Test
    public void showsTheProduct() {
        open(2);
        // Only the text before the recommendations heading is compared, so the recommended
        // products do not affect it.
        assertEquals("纯棉运动T恤\n59.00\n¥89.00\n透气舒适\n优选积分抵扣5.00元\n可获得积分：20\n库存:33\n运费:10.00\n颜色 尺码\n商品参数\n",
                texts(a.findViewById(R.id.scrollView)).split("猜你喜欢")[0]);
        // The market price must be struck through.
        assertTrue((((TextView) a.findViewById(R.id.mark_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("<p>纯棉面料，<b>透气</b>舒适。</p>", x5(R.id.description).getLastLoadDataWithBaseURL().data);
        // The parameter button toggles the list: it shows after the first tap and is GONE after
        // the second.
        tap(R.id.product_att);
        assertEquals("材质：纯棉\n产地：广州\n季节：夏季\n", texts(a.findViewById(R.id.mRecycleView)));
        tap(R.id.product_att);
        assertEquals(View.GONE, a.findViewById(R.id.mRecycleView).getVisibility());
    }

    @Test
    public void tapsWithoutTheProduct() {
        login();
        // Product 999 is not in the seed, so the taps that need the product open no popup, while
        // the cart button still works.
        open(999);
        for (int id : new int[]{R.id.share, R.id.buy, R.id.product_sku, R.id.add_cart}) tap(id);
        assertNull(pop());
        tap(R.id.cart_ll);
        assertEquals(ShoppingTrolleyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void zeroValuesHideAndOffSaleRefuses() {
        open(5);
        // Product 5 shows no market price, points or parameter lines, and free shipping replaces
        // the fee.
        assertEquals("坚果礼盒\n12.50\n每日坚果\n库存:100\n免运费\n", texts(a.findViewById(R.id.scrollView)).split("猜你喜欢")[0]);
        open(4);
        // Off-sale product 4 greys out add_cart; after that, buy reads as off-sale, no popup
        // opens, and sharing is refused.
        assertEquals(0xFFB3B3B3, ((TextView) a.findViewById(R.id.add_cart)).getCurrentTextColor());
        tap(R.id.product_sku);
        assertEquals("已下架", ((TextView) tap(R.id.buy)).getText());
        assertNull(pop());
        tap(R.id.share);
        assertEquals("已下架无法分享", toast());
    }

    @Test
    public void choosesSkuAndQuantity() {
        open(2);
        tap(R.id.product_sku);
        assertEquals("纯棉运动T恤\n¥59.00\n颜色\n红\n蓝\n尺码\nM\nL\n数量\n－\n1\n＋\n确定\n", texts(pop().getContentView()));
        // Choosing only a colour and confirming is refused with a toast, and the popup stays open
        // for the size.
        choose("蓝", "确定");
        assertEquals("请选择规格", toast());
        // Four taps on plus leave 3 showing in the popup.
        choose("M", "＋", "＋", "＋", "＋");
        assertNotNull(find(pop().getContentView(), "3"));
        choose("确定");
        assertFalse(pop().isShowing());
        assertEquals("已选择:颜色:蓝;尺码:M", ((TextView) a.findViewById(R.id.product_sku_name)).getText());
    }

    @Test
    public void addsToCartAfterLoggingIn() {
        open(2);
        Activity p = a;
        tap(R.id.add_cart);
        // Without a token, add_cart starts LoginActivity_, which is a until the login finishes.
        open(LoginActivity_.class, shadowOf(a).getNextStartedActivity());
        tap(R.id.login_button);
        assertEquals("请输入手机号和密码", toast());
        login("bad");
        assertEquals("手机号或密码错误", toast());
        assertFalse(a.isFinishing());
        login("123456");
        assertTrue(a.isFinishing());
        // This returns to the product screen, which now has the token stored by the login.
        a = p;
        tap(R.id.add_cart);
        choose("红", "L", "＋", "确定");
        assertEquals("添加成功,在购物车等亲", toast());
        TextView badge = (TextView) a.findViewById(R.id.cart_num);
        // Text and visibility are joined, so one assert checks both.
        assertEquals("1" + View.VISIBLE, badge.getText() + "" + badge.getVisibility());
        CartListModel line = ApiClient.api().cartsList(1).toBlocking().first().data.get(0).getCarts().get(0);
        // The server's first cart line holds the chosen sku path at quantity 2, which is one plus
        // over the starting 1.
        assertEquals("1-2x2", line.getSku_path() + "x" + line.getQuantity());
        ShoppingTrolleyDeleteEvent e = new ShoppingTrolleyDeleteEvent();
        e.setCount(3);
        // A cart-delete event sets the badge to its count, and a count of 0 hides the badge.
        EventBus.getDefault().post(e);
        assertEquals("3", badge.getText());
        e.setCount(0);
        EventBus.getDefault().post(e);
        assertEquals(View.GONE, badge.getVisibility());
        open(9);
        tap(R.id.add_cart);
        choose("确定");
        // After product 9 is added with no choices, the first merchant group still holds a single
        // line.
        assertEquals(1, ApiClient.api().cartsList(1).toBlocking().first().data.get(0).getCarts().size());
    }

    @Test
    public void buysNowIntoCheckout() {
        open(2);
        tap(R.id.buy);
        choose("红", "L", "确定");
        // After confirming, the chosen sku appears on the screen with its price and quantity 1.
        assertTrue(texts(a.getWindow().getDecorView()).contains("颜色:红;尺码:L\n¥62.00\nx1\n"));
    }

    @Test
    public void sharesAndReportsTheResult() {
        open(2);
        // With WeChat installed, the shared text is the name, the subtitle and the product link;
        // QQ is not installed, so that share fails; the cancel entry reports a cancel.
        assertEquals("分享成功|纯棉运动T恤\n透气舒适\nhttp://api.mall.example/h5/goods/detail/2", shareOn(R.id.share, "微信", "com.tencent.mm"));
        assertEquals("分享失败", shareOn(R.id.share, "QQ"));
        assertEquals("分享取消", shareOn(R.id.share, "取消"));
    }

    @Test
    public void recommendedBannerAndCartOpenScreens() {
        open(2);
        ((ViewGroup) a.findViewById(R.id.recycler_recommend)).getChildAt(1).performClick();
        // The second recommended item opens product 5.
        assertEquals(5, shadowOf(a).getNextStartedActivity().getIntExtra("product_id", 0));
        tap(R.id.cart_ll);
        Intent cart = shadowOf(a).getNextStartedActivity();
        // The cart button passes on the product's merchant number.
        assertEquals(".activities.ShoppingTrolleyActivity M001", cart.getComponent().getShortClassName() + " " + cart.getStringExtra("merchant_no"));
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.mRollPagerView)).getChildAt(0)).getChildAt(1).performClick();
        // The banner's second image opens the photo viewer at position 2 of 3.
        open(PhotoViewVpActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("2/3\n", texts(a.getWindow().getDecorView()));
    }

    @Test
    public void webPageLoadsWithTokenAndShares() {
        login();
        openWeb(1);
        assertEquals("http://w.cn/a", sw.getLastLoadedUrl());
        // The page is loaded with a Bearer token header of 32 word characters.
        assertTrue(sw.getLastAdditionalHttpHeaders().get("Authorization").matches("Bearer \\w{32}"));
        sw.getWebChromeClient().onProgressChanged(web, 40);
        // Progress below 100 shows the bar, and 100 hides it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar).getVisibility());
        sw.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        assertEquals("新品\n", finish("新品"));
        WebActivity.AndroidJsInterfce js = (WebActivity.AndroidJsInterfce) sw.getJavascriptInterface("androidfuntion");
        // The JavaScript bridge sets the share text; an empty share url adds no share button,
        // while a real url adds one to the navbar.
        js.showDescription("八折");
        js.showShareUrl("");
        assertEquals("新品\n", finish("新品"));
        js.showShareUrl("http://w.cn/s");
        assertEquals("新品\n分享\n", finish("新品"));
        // Sharing from the navbar uses the page title, the bridge's description and its share url.
        assertEquals("分享成功|新品\n八折\nhttp://w.cn/s", shareOn(R.id.navbar_right, "QQ", "com.tencent.mobileqq"));
    }

    @Test
    public void webTitleErrorDialAndBack() {
        openWeb(0);
        // Each round first sets a real title, then checks that an empty title, the page url itself
        // or null falls back to the titleBar extra.
        for (String t : new String[]{"", "http://w.cn/a", null}) {
            finish("首页");
            assertEquals("活动\n", finish(t));
        }
        sw.getWebViewClient().onReceivedError(web, -2, "net error", "");
        assertEquals("网页加载失败", toast());
        // A tel: url is handled by the activity, which returns true and starts a dial intent.
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:10086", dial.getAction() + " " + dial.getData());
        sw.pushEntryToHistory("http://w.cn/a");
        sw.pushEntryToHistory("http://w.cn/b");
        // With two history entries, the first back press goes back in the page instead of closing,
        // and the second press finishes the activity.
        a.onBackPressed();
        assertEquals(1, sw.getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
