/*
 * Robolectric tests of the home screen, the category browser, search, the section screens, barter
 * details and pushed messages. Activities are built through open, which awaits their first loads.
 * click returns the activity's next started Intent, or null when nothing was started, and opens
 * checks that Intent's target and one extra. Request counts come from OkHttp's dispatcher through
 * sent, and seed lets a test shrink the server's data before the app asks for it.
 */
package com.melralia.mallapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melralia.mallapp.activities.*;
import com.melralia.mallapp.adapters.BarterAdapter;
import com.melralia.mallapp.intefaces.RefreshListener;
import com.melralia.mallapp.models.GoodsmsgModel;
import com.melralia.mallapp.networks.ApiClient;
import com.melralia.mallapp.networks.responses.CategorysResponse;
import com.melralia.mallapp.view.widget.pullview.PullRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import mallserver.MallServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends MallTest {

    private static MainActivity_ home() { return open(MainActivity_.class, null); }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup runs the activity up to resumed; await then lets its first requests answer before
        // any assertion.
        T a = Robolectric.buildActivity(c, i).setup().get();
        await();
        return a;
    }

    /**
     * Returns null when the click started nothing; tests assert this to show that a tap had no
     * effect.
     */
    private static Intent click(Activity a, View v) {
        v.performClick();
        await();
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent click(Activity a, int id) { return click(a, a.findViewById(id)); }
    private static int dot(Activity a) { return a.findViewById(R.id.navbar_red_dot).getVisibility(); }
    private static String shown(Activity a) { return texts(a.getWindow().getDecorView()); }

    /**
     * A PullRecyclerView is unwrapped to its inner RecyclerView, so its rows can be reached the
     * same way as a plain list's.
     */
    private static RecyclerView list(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof PullRecyclerView ? ((PullRecyclerView) v).getRecyclerView() : (RecyclerView) v;
    }

    /**
     * The calls the app has sent so far: every call is one task of OkHttp's dispatcher pool.
     */
    private static long sent() {
        // Tests compare this count before and after await, so only the difference matters.
        return ((ThreadPoolExecutor) ApiClient.client().dispatcher().executorService()).getTaskCount();
    }

    /**
     * One array of the server's data, which a test may cut down before the app asks for it.
     */
    private static JsonArray seed(String name) {
        // The returned array is the server's own, so removing entries changes what every later
        // request in the test sees.
        return ReflectionHelpers.<JsonObject>getStaticField(MallServer.class, "S").getAsJsonArray(name);
    }

    private static void opens(Intent i, Class<?> c, String key, Object value) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        // A null key skips the extra check, for targets opened with nothing to compare.
        if (key != null) assertEquals(value, i.getExtras().get(key));
    }

    @Test
    public void homePage() {
        MainActivity_ a = home();
        assertTrue(shown(a).startsWith("积分换好礼\n积分兑换\n特惠区\n限时特价\n普惠区\n实惠好物\n易物区\n积分兑换\n手机数码\n服饰鞋包\n"
                + "智能手机X1\n¥1999.00\n纯棉运动T恤\n¥59.00\n皮面笔记本\n¥80.00\n商户入驻\n欢迎入驻\n智能手机X1\n"));
        assertTrue(shown(a).contains("猜你喜欢\n纯棉运动T恤\n¥59.00\n坚果礼盒\n"));
        // ads[b] holds banner b's two titles. Each banner's ViewPager is the first child of its
        // roll view, and each of its two pages opens WebActivity_ under that title.
        String[][] ads = {{"春季大促", "新品上市"}, {"特惠专场", "普惠专场"}};
        for (int b = 0; b < 2; b++) {
            ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(b == 0 ? R.id.mRollPagerView : R.id.mRollPagerView3)).getChildAt(0);
            assertEquals(2, pager.getAdapter().getCount());
            for (int p = 0; p < 2; p++) opens(click(a, pager.getChildAt(p)), WebActivity_.class, "titleBar", ads[b][p]);
        }
    }

    @Test
    public void homeNavigation() {
        MainActivity_ a = home();
        opens(click(a, R.id.navbar_left), ClassifyActivity_.class, null, null);
        opens(click(a, R.id.imagetitle2), ClassifyActivity_.class, null, null);
        opens(click(a, R.id.navbar_middle), SearchActivity_.class, "SearchName", "手机");
        // Each of the three section tiles opens its screen with typeFrom 1 and the category whose
        // id is the tile's position plus one.
        int[] tiles = {R.id.toolbar_left_layout, R.id.tehui_layout, R.id.uphui_layout};
        Class<?>[] to = {PreferenceActivity_.class, PaineWebberActivity.class, BarterActivity_.class};
        for (int t = 0; t < 3; t++) {
            Intent i = click(a, tiles[t]);
            opens(i, to[t], "typeFrom", 1);
            assertEquals(t + 1, ((CategorysResponse) i.getSerializableExtra("object")).getId());
        }
        Intent child = click(a, list(a, R.id.recycler_classify).getChildAt(1));
        opens(child, PreferenceActivity_.class, "typeFrom", 1);
        assertEquals("服饰鞋包", ((CategorysResponse) child.getSerializableExtra("object")).getName());
        opens(click(a, list(a, R.id.recycler_choice).getChildAt(2)), ProductDetailActivity_.class, "product_id", 11);
        opens(click(a, list(a, R.id.recycler_hot_product).getChildAt(1)), ProductDetailActivity_.class, "product_id", 3);
        opens(click(a, list(a, R.id.recycler_product).getChildAt(2)), ProductDetailActivity_.class, "product_id", 6);
        opens(click(a, R.id.hot_product_image), WebActivity_.class, "webUrl", "https://mall.example/h5/ad/6");
        // back on the tab, the hot image does nothing until the ads answer again
        a.getFragmentManager().findFragmentById(R.id.home_container).setUserVisibleHint(true);
        // The first click's await lets the ads answer, so the second click opens the ad again.
        assertNull(click(a, R.id.hot_product_image));
        opens(click(a, R.id.hot_product_image), WebActivity_.class, "webUrl", "https://mall.example/h5/ad/6");
    }

    @Test
    public void pushedMessagesLightTheDotAndListNewestFirst() {
        MainActivity_ a = home();
        // Before any push the message screen is empty, and a RefreshListener event of type OTHER
        // leaves the dot hidden.
        assertEquals("消息\n暂无消息\n", shown(open(JupshReceiveActivity_.class, null)));
        EventBus.getDefault().post(new RefreshListener(true, "OTHER"));
        assertEquals(View.GONE, dot(a));
        // One notification and one custom message arrive as JPush broadcasts; idling the main
        // looper lets their handling finish before the dot is read.
        a.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "发货通知").putExtra("cn.jpush.android.ALERT", "您的订单已发货"));
        a.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.TITLE", "新品上市").putExtra("cn.jpush.android.MESSAGE", "春季新品八折"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dot(a));
        // A new home screen still shows the dot. Opening the messages clears it, and the list
        // shows the later message first.
        a = home();
        assertEquals(View.VISIBLE, dot(a));
        Intent m = click(a, R.id.navbar_right);
        assertEquals(View.GONE, dot(a));
        assertEquals("消息\n新品上市\n春季新品八折\n发货通知\n您的订单已发货\n", shown(open(JupshReceiveActivity_.class, m)));
        assertEquals(View.GONE, dot(home()));
    }

    @Test
    public void homeWithoutData() {
        // With requests failing, the liked-products block is hidden, the search box shows only its
        // hint, and both category entries toast 暂无商品 instead of opening anything.
        expire(true);
        MainActivity_ a = home();
        assertEquals(View.GONE, a.findViewById(R.id.likeproduct).getVisibility());
        assertEquals("请输入关键字", ((TextView) a.findViewById(R.id.navbar_title)).getHint().toString());
        for (int id : new int[]{R.id.navbar_left, R.id.imagetitle2}) {
            ShadowToast.reset();
            assertNull(click(a, id));
            assertEquals("暂无商品", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void homeWithFewerCategoriesAndNoType2Or4Ads() {
        JsonArray categorys = seed("categorys"), ads = seed("ads");
        // Index 2 is removed before index 1 so the first removal does not shift the second target.
        // The ad loop runs backward for the same reason and drops every ad whose type is even.
        categorys.remove(2);
        categorys.remove(1);
        for (int i = ads.size() - 1; i >= 0; i--) if (ads.get(i).getAsJsonObject().get("type").getAsInt() % 2 == 0) ads.remove(i);
        MainActivity_ a = home();
        // Removed categories leave their labels blank, and both the 特惠区 tile and the hot image
        // open nothing.
        assertTrue(shown(a), shown(a).startsWith("\n\n特惠区\n限时特价\n\n\n\n\n手机数码\n服饰鞋包\n"));
        ShadowToast.reset();
        assertNull(click(a, R.id.tehui_layout));
        assertEquals("暂无商品", ShadowToast.getTextOfLatestToast());
        assertNull(click(a, R.id.hot_product_image));
        // With the last category gone, a fresh home screen's left button only toasts.
        categorys.remove(0);
        ShadowToast.reset();
        assertNull(click(home(), R.id.navbar_left));
        assertEquals("暂无商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryBrowser() {
        ClassifyActivity_ c = open(ClassifyActivity_.class, click(home(), R.id.navbar_left));
        assertTrue(shown(c).startsWith("分类\n特惠区\n普惠区\n易物区\n特惠区\n手机数码\n服饰鞋包\n智能手机X1\n"));
        RecyclerView left = list(c, R.id.recycler_left), goods = list(c, R.id.recycle_good_list);
        // a second pick before the first one's goods answer shows the second one's goods alone
        left.getChildAt(1).performClick();
        // The second pick goes through click, whose await lets both answers arrive.
        click(c, left.getChildAt(2));
        assertTrue(shown(c).contains("易物区\n生活用品\n图书文具\n不锈钢保温杯\n积分兑换\n300积分\n"));
        // 易物区 lists five goods, the second of which opens barter product 9; under 特惠区, the second
        // sub-category shows two goods, the second being product 2.
        assertEquals(5, goods.getAdapter().getItemCount());
        opens(click(c, goods.getChildAt(1)), BarterDetailsActivity.class, "mProductID", "9");
        click(c, left.getChildAt(0));
        click(c, ((RecyclerView) goods.getChildAt(0).findViewById(R.id.recycler_right)).getChildAt(1));
        assertEquals(2, goods.getAdapter().getItemCount());
        opens(click(c, goods.getChildAt(1)), ProductDetailActivity_.class, "product_id", 2);
    }

    @Test
    public void categoryPagesUntilBeyondTotalAndPullReloads() {
        ClassifyActivity_ c = open(ClassifyActivity_.class, null);
        RecyclerView goods = list(c, R.id.recycle_good_list);
        // a page that fails is asked for again by the next scroll
        expire(true);
        goods.scrollBy(0, 3000);
        await();
        expire(false);
        // Two scroll cycles add one request in all: the first asks again for the failed page, and
        // the second finds nothing beyond the total.
        long before = sent();
        for (int n = 0; n < 2; n++) {
            goods.scrollBy(0, -3000);
            goods.scrollBy(0, 3000);
            await();
            assertEquals(before + 1, sent());
        }
        // A refresh reloads the first page and one more scroll fetches the next, two requests that
        // end with all five goods shown.
        c.onRefresh(goods);
        await();
        goods.scrollBy(0, 3000);
        await();
        assertEquals(before + 3, sent());
        assertEquals(5, goods.getAdapter().getItemCount());
        // a reload that fails shows the emptied list
        expire(true);
        c.onRefresh(goods);
        await();
        // After the failed reload, a single child remains in the list.
        assertEquals(1, goods.getChildCount());
    }

    @Test
    public void categoryPullWithoutCategories() {
        // With the categories failing to load, refresh and load more still run and leave a single
        // child.
        expire(true);
        ClassifyActivity_ c = open(ClassifyActivity_.class, null);
        RecyclerView goods = list(c, R.id.recycle_good_list);
        c.onRefresh(goods);
        c.onLoadMore(goods);
        await();
        assertEquals(1, goods.getChildCount());
    }

    @Test
    public void searchPagesThroughEveryMatchOrShowsNothing() {
        SearchActivity_ s = open(SearchActivity_.class, click(home(), R.id.navbar_middle));
        long before = sent();
        click(s, R.id.search_button);
        assertTrue(shown(s).endsWith("手机\n搜索\n智能手机X1\n¥1999.00\n"));
        // one row does not fill the list, so the next page is asked for at once
        assertEquals(before + 2, sent());
        ((TextView) s.findViewById(R.id.search_edit)).setText("");
        click(s, R.id.search_button);
        RecyclerView goods = list(s, R.id.goods_list);
        assertEquals(6, goods.getAdapter().getItemCount());
        goods.scrollBy(0, 3000);
        await();
        assertEquals(12, goods.getAdapter().getItemCount());
        ((TextView) s.findViewById(R.id.search_edit)).setText("没有的东西");
        click(s, R.id.search_button);
        assertTrue(shown(s).endsWith("搜索\n没有找到相关商品\n"));
        click(s, R.id.navbar_left);
        assertTrue(s.isFinishing());
    }

    @Test
    public void sectionScreensAndBarterDetails() {
        MainActivity_ a = home();
        // Each section screen lists its own goods. buy_now on barter row 0 opens product 9, passed
        // as the String id "9", whose detail screen shows the name, the points price and a review.
        PreferenceActivity_ p = open(PreferenceActivity_.class, click(a, R.id.toolbar_left_layout));
        assertTrue(shown(p).startsWith("特惠区\n智能手机X1\n¥1999.00\n纯棉运动T恤\n"));
        opens(click(p, list(p, R.id.goods_list).getChildAt(0)), ProductDetailActivity_.class, "product_id", 1);
        assertTrue(shown(open(PaineWebberActivity.class, click(a, R.id.tehui_layout))).startsWith("普惠区\n坚果礼盒\n¥12.50\n"));
        BarterActivity_ b = open(BarterActivity_.class, click(a, R.id.uphui_layout));
        assertTrue(shown(b).startsWith("易物区\n不锈钢保温杯\n积分兑换\n300星河积分\n立即兑换\n纯棉毛巾套装\n柔软吸水\n120星河积分\n"));
        Intent d = click(b, list(b, R.id.goods_list).getChildAt(0).findViewById(R.id.buy_now));
        opens(d, BarterDetailsActivity.class, "mProductID", "9");
        String details = shown(open(BarterDetailsActivity.class, d));
        assertTrue(details.startsWith("商品详情\n不锈钢保温杯\n300星河积分\n") && details.contains("评价\n星光百货\n2025-03-02 09:30:00\n保温效果很好\n"));
    }

    @Test
    public void barterPointsFromPriceElseIntegral() {
        // BarterAdapter is built directly over two items: price 12.50 with integral 9 shows 12
        // points, while price 300 with integral 7 shows 7.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Object[] goods = new Gson().fromJson("[{price:'12.50',integral:9},{price:'300',integral:7}]", GoodsmsgModel[].class);
        BarterAdapter adapter = new BarterAdapter(a, Arrays.asList(goods), null);
        String[] points = {"12星河积分", "7星河积分"};
        for (int i = 0; i < 2; i++) {
            // A plain FrameLayout parent and view type 1 give a holder without any RecyclerView
            // around it.
            RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new FrameLayout(a), 1);
            adapter.onBindViewHolder(h, i);
            assertTrue(texts(h.itemView).contains(points[i]));
        }
    }
}
