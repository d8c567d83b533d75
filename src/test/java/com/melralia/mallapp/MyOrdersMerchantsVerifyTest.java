/*
 * Runs end-to-end screen tests for orders, merchant grades, merchant verification and the balance
 * list against the seeded server. Each test opens MainActivity_ and clicks a bottom-bar entry. It
 * then rebuilds the activity that entry started and makes it the new host. tap always waits for
 * network work and then returns the view of whichever fragment fills the content area. The
 * assertions read flattened visible texts, toasts, dialogs, popups and started intents, so any
 * change to the shown text or its order breaks them.
 */
package com.melralia.mallapp;

import android.app.*;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.melralia.mallapp.activities.*;
import com.melralia.mallapp.adapters.BalanceTitleAdapter;
import com.melralia.mallapp.fragments.*;
import com.melralia.mallapp.imagePacker.*;
import com.melralia.mallapp.intefaces.*;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.PhotoViewBean;
import com.melralia.mallapp.networks.ApiClient;
import com.melralia.mallapp.networks.requests.*;
import com.melralia.mallapp.networks.responses.BalanceResponse;
import com.melralia.mallapp.utils.*;
import com.melralia.mallapp.view.widget.pullview.PullRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.*;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class MyOrdersMerchantsVerifyTest extends MallTest {
    /**
     * This is the activity under test; start and the success-screen step replace it, so every
     * helper acts on the latest screen.
     */
    private Activity host;

    private View bar(int entry) {
        // AsyncTasks run inline on the calling thread, so their work is done before await checks
        // whether everything is idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        host = Robolectric.buildActivity(MainActivity_.class).setup().get();
        await();
        return host.findViewById(entry);
    }

    private View start(Class<? extends Activity> type, int entry) {
        bar(entry).performClick();
        // The intent that the bar click started is rebuilt as an activity of the given type, and
        // that activity becomes host.
        host = Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
        await();
        return host.getWindow().getDecorView();
    }

    private View tap(View view, int id) {
        // This pushes the last click time far into the past, so NoDoubleClickUtils never drops a
        // tap that closely follows another; an id of 0 taps the view itself.
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", -1000L);
        (id == 0 ? view : view.findViewById(id)).performClick();
        // Idling first runs posted work such as fragment transactions, and only then waits for any
        // calls that work starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        await();
        // Null means no fragment fills the content area, for example after the detail fragment has
        // been removed.
        return top() == null ? null : top().getView();
    }

    private Fragment top() {
        return host.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private View order(int row) {
        login();
        // row is an index among the laid-out children of the list, not an adapter position; the
        // tap returns the view of the order detail fragment.
        return tap(((ViewGroup) start(OrderActivity_.class, R.id.main_orders).findViewById(R.id.list_recycler)).getChildAt(row), 0);
    }

    private View window() {
        return shadowOf(host.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void anOrderShowsAndCancelsWithTheChosenReason() {
        View detail = order(2);
        Fragment shown = top();
        assertTrue(texts(detail).endsWith("M20250210101500001\n下单时间:2025-02-10 10:15:00\n运费\n¥6.00\n商品总额\n¥77.60\n可用400积分抵用4.00元\n-¥4.00\n实付款：\n¥77.60\n取消订单\n支付\n"));
        // reasons that do not come end the wait with the server's word
        expire(true);
        tap(detail, R.id.bt_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请先登录", getTextOfLatestToast());
        expire(false);
        login();
        tap(detail, R.id.bt_cancel);
        // The picker is set to value 2 before the choice is confirmed.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_1)).setValue(2);
        // A null view means the detail fragment left the content area once the cancel succeeded.
        assertNull(tap(picker.getWindow().getDecorView(), R.id.picker_sure));
        assertEquals("取消成功", getTextOfLatestToast());
        // The removed fragment no longer listens on the bus.
        assertFalse(EventBus.getDefault().isRegistered(shown));
        assertTrue(texts(host.getWindow().getDecorView()).endsWith("已取消    ¥77.60\n"));
        // Reopening the order proves the server kept the cancel: the amount is now the last text,
        // with no cancel or pay button after it.
        assertTrue(texts(order(2)).endsWith("实付款：\n¥77.60\n"));
    }

    @Test
    public void pickupShowsTheSiteAndReceivingSwitchesToLogistics() {
        // (?s) lets .* cross line breaks; row 0 is a pickup order, so the detail opens with the
        // site's name, phone and address.
        assertTrue(texts(order(0)).matches("订单详情\n惠民超市总店\n010-80000003\n建国路3号\n(?s).*免运费.*¥37.50\n"));
        View detail = order(1);
        // Confirming receipt leaves a single logistics button, and tapping it again shows the
        // carrier and the waybill number.
        tap(detail, R.id.bt_sure);
        assertTrue(texts(detail).endsWith("¥69.00\n查看物流\n"));
        assertTrue(texts(tap(detail, R.id.bt_sure)).contains("顺丰速运\n运单号:SF1234567890\n"));
    }

    @Test
    public void payingWithAClosedWayLeadsToTheOrders() {
        tap(order(2), R.id.bt_sure);
        RadioGroup ways = window().findViewById(R.id.pop_list);
        assertEquals("微信支付\n支付宝\n", texts(ways));
        // Choosing the second way and confirming toasts that it is not open yet, starts the orders
        // screen with type 1, and finishes the current screen.
        ways.getChildAt(1).performClick();
        tap(window(), R.id.pop_sure);
        assertEquals("暂未开通该支付方式", getTextOfLatestToast());
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("type", 0));
        assertTrue(host.isFinishing());
    }

    @Test
    public void pointsOrdersShowAndPayInPoints() {
        login();
        // This creates a points order directly through UserManager, so it becomes row 0 of the
        // orders list.
        UserManager.checkoutBuy(Collections.singletonList(new CheckOutBuyRequest("M001", 9, 1, "", "杯", "300")), new ResponseResultListener() {
            public void success(Object o) {
            }

            public void fialed(String code, String message) {
                fail(message);
            }
        });
        await();
        View detail = order(0);
        assertTrue(texts(detail).matches("(?s).*300积分\nx1\n.*合计积分：\n300.*"));
        tap(detail, R.id.bt_sure);
        // The pay popup shows the points cost next to the seeded user's points balance.
        assertTrue(texts(window()).startsWith("需支付 300 积分\n可用积分 5000"));
        tap(window(), R.id.pop_sure);
        Intent success = shadowOf(host).getNextStartedActivity();
        assertEquals(SuccessOrderActivity.class.getName(), success.getComponent().getClassName());
        Activity orders = host;
        // The success screen is built from the started intent; by this point the orders activity
        // is already finishing.
        host = Robolectric.buildActivity(SuccessOrderActivity.class, success).setup().get();
        assertTrue(orders.isFinishing());
        tap(host.getWindow().getDecorView(), R.id.success_done);
        assertTrue(host.isFinishing());
        // The second text of the reopened list gives the new order's status and its price in
        // points.
        assertEquals("待发货    300积分", texts(start(OrderActivity_.class, R.id.main_orders).findViewById(R.id.list_recycler)).split("\n")[1]);
    }

    @Test
    public void aGradeListsItsMerchants() {
        login();
        // The merchants entry opens a fragment inside MainActivity_, so tapping the bar view
        // itself returns that fragment's view.
        PullRecyclerView grades = tap(bar(R.id.main_merchants), 0).findViewById(R.id.refresh_recycler);
        assertEquals("金牌商户\n银牌商户\n", texts(grades));
        assertEquals("商户列表\n惠民超市\n", texts(tap(grades.getRecyclerView().getChildAt(1), 0)));
    }

    @Test
    public void noTokenAsksNothingAndPullReloads() {
        // OkHttp's executor counts every submitted call, so an unchanged count shows the grades
        // screen sent nothing without a token.
        ThreadPoolExecutor calls = (ThreadPoolExecutor) ApiClient.client().dispatcher().executorService();
        View bar = bar(R.id.main_merchants);
        long before = calls.getTaskCount();
        PullRecyclerView grades = tap(bar, 0).findViewById(R.id.refresh_recycler);
        assertEquals(before, calls.getTaskCount());
        login();
        // The recycler's parent is the SwipeRefreshLayout, and calling its listener does what a
        // pull would do.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(grades.getRecyclerView().getParent(), "mListener").onRefresh();
        await();
        assertEquals("金牌商户\n银牌商户\n", texts(grades));
    }

    @Test
    public void verifyEntryFollowsTheServersStateOfEachUser() {
        start(VerifyActivity.class, R.id.main_verify);
        assertEquals("请先登录", getTextOfLatestToast());
        assertTrue(host.isFinishing());
        // These are the expected opening texts for the two seeded users, rejected first and
        // approved second.
        String[] shown = {"审核异常\n审核异常\n请正确提交您的材料\n重新提交\n", "审核通过\n审核通过\n\n确定\n"};
        for (int u = 1; u <= 2; u++) {
            // Phone numbers ending in 1 and 2 select the two seeded users whose verification state
            // the server holds.
            loginAs("1380000000" + u);
            View view = start(VerifyActivity.class, R.id.main_verify);
            assertTrue(texts(view).startsWith(shown[u - 1]));
            ImageView mark = view.findViewById(R.id.img_status);
            assertEquals(u == 1 ? R.drawable.shyc : R.drawable.tg, shadowOf(mark.getDrawable()).getCreatedFromResId());
            View next = tap(view, u == 1 ? R.id.btn_recommit : R.id.btn_sure);
            assertEquals(u == 1 ? VerifyPicFragment.class : VerifyInfoReviewFragment.class, top().getClass());
            if (u == 1) {
                tap(next, R.id.img_cardwithhand);
                // The rejected user's handheld photo opens the viewer with the path the server
                // returned.
                assertEquals("photos/2-handheld.jpg", ((PhotoViewBean) shadowOf(host).getNextStartedActivity().getSerializableExtra("PHOTO_BEAN")).getImagePaths().get(0));
                tap(next, R.id.btn_sure);
                assertEquals("提交成功", getTextOfLatestToast());
            }
        }
        // The host here is the approved user's screen; the activity is only expected to finish
        // after the second back press.
        host.onBackPressed();
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void aNewUserSendsThreePhotosAndIsThenInReview() throws Exception {
        login();
        View pics = start(VerifyActivity.class, R.id.main_verify);
        // Submitting with no photos is refused with a toast.
        tap(pics, R.id.btn_sure);
        assertEquals("请完善证件照片信息", getTextOfLatestToast());
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        int[] slots = {R.id.rl_idcard_bank, R.id.tv_idcard_back, R.id.img_cardwithhand};
        File photo = File.createTempFile("card", ".jpg");
        // One byte makes the temp file non-empty, and the same file answers all three slots.
        java.nio.file.Files.write(photo.toPath(), new byte[]{1});
        for (int slot : slots) {
            tap(pics, slot);
            tap(window(), R.id.pop_sure);
            ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
            // The class name and request code 100 are compared as one string, so a mismatch in
            // either fails.
            assertEquals(ImageGridActivity.class.getName() + 100, camera.intent.getComponent().getClassName() + camera.requestCode);
            // This hands back result code 1004 with a single ImageItem for the temp file, as the
            // picker's answer.
            shadowOf(host).receiveResult(camera.intent, 1004, new Intent().putExtra("extra_result_items", new ArrayList<>(Arrays.asList(new ImageItem(photo.getPath())))));
        }
        tap(pics, R.id.btn_sure);
        assertEquals("提交成功", getTextOfLatestToast());
        View view = start(VerifyActivity.class, R.id.main_verify);
        assertTrue(texts(view).startsWith("审核中\n审核中\n资料"));
        View review = tap(view, R.id.btn_sure);
        for (int id : new int[]{R.id.review_front, R.id.review_back, R.id.review_hand}) {
            // Each review image's tag holds a model whose text must contain the server's photo
            // path, which shows the uploads are served back.
            assertTrue(ReflectionHelpers.<Object>getField(review.findViewById(id).getTag(), "model").toString().contains("/api/photos/"));
        }
    }

    @Test
    public void balanceListShowsAndReportsTheTappedOne() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] tapped = {""};
        // tapped is a one-element array so the anonymous listener can append to it.
        BalanceTitleAdapter adapter = new BalanceTitleAdapter(new AdapterListener<BalanceResponse>() {
            public void setItemClickListener(BalanceResponse o, int position) {
                tapped[0] += o.getName() + position;
            }
        });
        // Gson's fromJson reads leniently, so the unquoted names and values parse into two
        // BalanceResponse items.
        adapter.addAll(Arrays.asList(new com.google.gson.Gson().fromJson("[{name:余额},{name:积分}]", BalanceResponse[].class)));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        await();
        assertEquals("余额\n积分\n", texts(list));
        list.getChildAt(1).performClick();
        // The listener receives the tapped item and its position, so tapping the second item
        // records its name followed by 1.
        assertEquals("积分1", tapped[0]);
    }
}
