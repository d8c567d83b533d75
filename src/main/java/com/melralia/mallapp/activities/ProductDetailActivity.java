/*
 * Shows one product's detail page and lets the user share it, pick a spec, add it to the cart or
 * buy it at once. initView reads the product id from the intent and starts the detail request. The
 * detail callback fills the views and builds the spec data that the spec popup later uses. Spec
 * row, cart and buy clicks all open the same lazily built popup, and popSure then decides what to
 * do from select_type. Scroll offsets fade the header in, and cart-count events from elsewhere
 * keep the badge current while the activity is registered on EventBus.
 */
package com.melralia.mallapp.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.adapters.HomeLikeAdapter;
import com.melralia.mallapp.adapters.ProductAttributeAdapter;
import com.melralia.mallapp.adapters.TestNormalAdapter;
import com.melralia.mallapp.constants.Constant;
import com.melralia.mallapp.fragments.SureOrderFragment;
import com.melralia.mallapp.fragments.SureOrderFragment_;
import com.melralia.mallapp.intefaces.AdapterClickListener;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.intefaces.ShareCallback;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.GoodsmsgModel;
import com.melralia.mallapp.models.PhotoViewBean;
import com.melralia.mallapp.models.ProductSkusModel;
import com.melralia.mallapp.models.ShoppingTrolleyDeleteEvent;
import com.melralia.mallapp.models.SkuTabModel;
import com.melralia.mallapp.models.Sku_Name;
import com.melralia.mallapp.networks.PosetSubscriber;
import com.melralia.mallapp.networks.requests.AddCartRequest;
import com.melralia.mallapp.networks.requests.CheckOutBuyRequest;
import com.melralia.mallapp.networks.responses.CheckOutBuyRespond;
import com.melralia.mallapp.networks.responses.GoodsInfoResponse;
import com.melralia.mallapp.networks.responses.HomeAdResponse;
import com.melralia.mallapp.utils.SecurePreferences;
import com.melralia.mallapp.utils.ShareDialogWithGrid;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.utils.Tool;
import com.melralia.mallapp.utils.Utils;
import com.melralia.mallapp.view.widget.MyscrollerView;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.melralia.mallapp.view.widget.SpaceItemDecoration;
import com.melralia.mallapp.view.widget.popwindow.ProductAttPopWindow;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

@EActivity(R.layout.activity_malldetail)
public class ProductDetailActivity extends BaseActivity implements MyscrollerView.ScrollerListeners, ProductAttPopWindow.OnPopSureClickListener {
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.description)
    WebView description;
    @ViewById(R.id.scrollView)
    MyscrollerView myScrollView;
    @ViewById(R.id.search_bg)
    RelativeLayout search_bg;
    @ViewById(R.id.product_description)
    RelativeLayout product_description;
    @ViewById(R.id.mProductName)
    TextView mProductName;
    @ViewById(R.id.sale_money)
    TextView sale_money;
    @ViewById(R.id.mark_price)
    TextView mark_price;
    @ViewById(R.id.remark)
    TextView remark;
    @ViewById(R.id.cart_num)
    TextView add_cart_num;
    @ViewById(R.id.add_cart)
    Button add_cart;
    @ViewById(R.id.deduction)
    TextView deduction;
    @ViewById(R.id.integral)
    TextView integral;
    @ViewById(R.id.stock)
    TextView stock;
    @ViewById(R.id.freight)
    TextView freight;
    @ViewById(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @ViewById(R.id.mRollPagerView)
    RollPagerView mRollViewPager;
    @ViewById(R.id.product_att_iv)
    ImageView product_att_iv;
    @ViewById(R.id.relativeLayout1)
    RelativeLayout likeproduct;
    @ViewById(R.id.buy)
    Button buy;
    @ViewById(R.id.product_sku_name)
    TextView sku_name;
    @ViewById(R.id.product_att)
    RelativeLayout product_att;
    @ViewById(R.id.recommend_product)
    RelativeLayout recommend_product;
    @ViewById(R.id.recycler_recommend)
    RecyclerView product_recommend;
    @ViewById(R.id.product_sku)
    RelativeLayout product_sku;
    /**
     * Stays null until the detail request succeeds; every click handler that reads product data
     * checks it first or returns early.
     */
    private GoodsInfoResponse info;
    private HomeLikeAdapter likeAdapter;
    /**
     * One entry per product SKU, built in the detail callback and handed to the spec popup along
     * with skus.
     */
    private List<SkuTabModel> list_tab = new ArrayList<>();
    List<HomeAdResponse> bannerList = new ArrayList<>();
    HomeAdResponse banner;
    private TestNormalAdapter testAdapter;
    /**
     * Defaults to 0 when the launching intent carries no "product_id" extra.
     */
    private int product_id;
    /**
     * Built on first use and then reused, so it keeps the info, skus and list_tab it was built
     * with.
     */
    private ProductAttPopWindow productAttPop;
    /**
     * Records which button opened the popup: 0 for the spec row, 1 for add to cart, any other
     * value (set to 2) for buy now. popSure branches on it.
     */
    private int select_type = 0;
    List<ProductSkusModel> skus;
    /**
     * The last SKU confirmed in the popup, or null if none. The direct cart and buy paths reuse
     * it.
     */
    ProductSkusModel skuProp;
    /**
     * Quantity last confirmed in the popup; used as-is when cart or buy skip the popup.
     */
    private int buy_num = 1;
    /**
     * Only written by onEvent from the event's count; the badge text comes from this value there.
     */
    private int cart_num = 0;
    /**
     * 1 means the attribute list is collapsed and 2 means it is expanded; product_att toggles
     * between them.
     */
    private int att_show = 1;

    /**
     * The guard avoids registering twice if this runs again on a registered instance, since
     * EventBus rejects a double registration.
     */
    @AfterViews
    void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts the header background fully transparent so it matches scrollY 0 before any scroll
        // callback arrives.
        setAlpha(0);
        product_id = getIntent().getIntExtra("product_id", 0);
        mNavbar.setLeftMenuIcon(R.drawable.back_white);
        // Passes this activity to the scroll view as its listener, so scroll offsets reach
        // scroller() below.
        myScrollView.MyscrollerView(this);

        mNavbar.setRightTxtIsVisible(false);

        // Asynchronous: the views are filled later in callback_getproductinfo, not by this call.
        getProductDetail(product_id);
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                ProductDetailActivity.this.finish();
            }
        });

        // The recommendation request runs at the same time as the detail request and does not
        // depend on it.
        getRecommendProduct();
        // Full width with a height taken from Utils.windowWidth, so the banner's height follows
        // the window rather than the images.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.windowWidth(this));
        mRollViewPager.setLayoutParams(params);
    }

    /**
     * 分享
     */
    @Click(R.id.share)
    void share() {
        // Nothing is shared until the detail request has returned.
        if (info == null) {
            return;
        }
        // Sale status "2" blocks sharing with a toast; the same status disables spec selection,
        // cart and buy elsewhere.
        if (info.getSale_status().equals("2")) {
            ToastUtil.showToast("已下架无法分享");
            return;
        }
        UMImage img = new UMImage(getActivity(), Tool.getPicUrl(info.getFirst_image(), 0));
        String url = "http://api.mall.example/h5/goods/detail/" + info.getId();
        new ShareDialogWithGrid(getActivity())
                .setShareCallback(new ShareCallback() {
                    @Override
                    public void onSuccess(SHARE_MEDIA platform) {
                        super.onSuccess(platform);
                        ToastUtil.showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        super.onError(platform, t);
                        ToastUtil.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        super.onCancel(platform);
                        ToastUtil.showToast("分享取消");
                    }
                })
                .show(info.getName(), info.getShort_description(), img, url);
    }

    /**
     * 获得商品回调
     */
    ResponseResultListener callback_getproductinfo = new ResponseResultListener<GoodsInfoResponse>() {
        // Runs when the detail request succeeds. It caches the response in info and then sets each
        // section visible or hidden from its data.
        @Override
        public void success(GoodsInfoResponse returnMsg) {
            closeProgress();
            info = returnMsg;
            mProductName.setText(returnMsg.getName());
            if (Tool.isZero(returnMsg.getDeduct())) {
                deduction.setVisibility(View.INVISIBLE);
            } else {
                deduction.setText("优选积分抵扣" + returnMsg.getDeduct() + "元");
            }
            if (Tool.isZero(returnMsg.getPoints())) {
                integral.setVisibility(View.INVISIBLE);
            } else {
                integral.setText("可获得积分：" + returnMsg.getPoints());
            }
            // Any product type other than 1 only greys the cart button's text here; the click
            // handler does not check type.
            if (info.getType() != 1) {
                add_cart.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            }
            sale_money.setText(returnMsg.getPrice());
            stock.setText("库存:" + returnMsg.getStock());
            // Strikes through the market price so it reads as the old price beside sale_money.
            mark_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            mark_price.getPaint().setAntiAlias(true);//抗锯齿
            mark_price.setText("¥" + returnMsg.getMarket_price());
            // The text is set first and the view is then hidden when the value is zero, so a zero
            // never shows as a struck-through price.
            if (Tool.isZero(returnMsg.getMarket_price())) {
                mark_price.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(returnMsg.getShort_description())) {
                remark.setVisibility(View.GONE);
            } else {
                remark.setText(returnMsg.getShort_description());
            }

            // The badge shows only for a nonzero count; onEvent and addCart update it later.
            if (returnMsg.getCart_num() == 0) {
                add_cart_num.setVisibility(View.GONE);
            } else {
                add_cart_num.setVisibility(View.VISIBLE);
                add_cart_num.setText(returnMsg.getCart_num() + "");
            }
            // With no SKU name the spec row is hidden, skus stays null and list_tab stays empty.
            if (TextUtils.isEmpty(returnMsg.getSku_name())) {
                product_sku.setVisibility(View.GONE);
            } else {
                skus = returnMsg.getProduct_skus();
                sku_name.setText(returnMsg.getSku_name());
                // Each SKU's sku_name is parsed into name/value pairs for the popup's tabs.
                for (ProductSkusModel skuprop : returnMsg.getProduct_skus()) {
                    SkuTabModel tab = new SkuTabModel();
                    // Pairs are separated by ";" and name from value by ":". For example "a:1;b:2"
                    // gives two Sku_Name entries, (a, 1) and (b, 2).
                    String[] split = skuprop.getSku_name().split(";");
                    List<Sku_Name> list_name = new ArrayList<>();
                    for (String s : split) {
                        String[] split1 = s.split(":");
                        Sku_Name sku_name = new Sku_Name();
                        sku_name.setTab_name(split1[0]);
                        sku_name.setTab_value(split1[1]);
                        list_name.add(sku_name);
                    }
                    tab.setSku_path(skuprop.getSku_path());
                    tab.setStock(skuprop.getStock());
                    tab.setPrice(skuprop.getPrice());
                    tab.setSku_tab(list_name);
                    list_tab.add(tab);
                }
            }
            if (Tool.isZero(returnMsg.getFreight())) {
                freight.setText("免运费");
            } else {
                freight.setText("运费:" + returnMsg.getFreight());
            }
            // A null or empty props list hides both the toggle row and the list.
            if (returnMsg.getProps() == null || returnMsg.getProps().size() == 0) {
                product_att.setVisibility(View.GONE);
                mRecycleView.setVisibility(View.GONE);
            } else {
                // The list starts collapsed; tapping product_att expands it, and att_show must
                // match the hidden state for the toggle to be correct.
                att_show = 1;
                product_att.setVisibility(View.VISIBLE);
                mRecycleView.setVisibility(View.GONE);
                mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRecycleView.setAdapter(new ProductAttributeAdapter(getActivity(), returnMsg.getProps()));
            }

            // No images hides the banner, and initRollview is not called.
            if (returnMsg.getImage_path().size() == 0) {
                mRollViewPager.setVisibility(View.GONE);
            } else {
                mRollViewPager.setVisibility(View.VISIBLE);
                initRollview(returnMsg.getImage_path());
            }
            // Delisted products keep the buy button, but its label is replaced. The click handlers
            // then return early on the same status.
            if (returnMsg.getSale_status().equals("2")) {
                add_cart.setTextColor(getResources().getColor(R.color.color_B3B3B3));
                buy.setText("已下架");
            }
            // The description is HTML and goes into the WebView; an empty description hides the
            // section.
            if (TextUtils.isEmpty(returnMsg.getDescription())) {
                product_description.setVisibility(View.GONE);
            } else {
                product_description.setVisibility(View.VISIBLE);
                // Wide viewport, overview mode and single-column layout together scale the HTML to
                // the screen width.
                description.getSettings().setUseWideViewPort(true);
                description.getSettings().setLoadWithOverviewMode(true);
                description.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                description.getSettings().setJavaScriptEnabled(true);
                // A null base URL means relative links in the HTML are not resolved against any
                // site.
                description.loadDataWithBaseURL(null, returnMsg.getDescription(), "text/html", "utf-8", null);
            }
        }

        @Override
        public void fialed(String resCode, String message) {
            closeProgress();
        }
    };

    /**
     * Shows progress before the request; both callback outcomes close it.
     */
    public void getProductDetail(int product_id) {
        showProgress();
        Subscriber subscriber = new PosetSubscriber<>().getSubscriber(callback_getproductinfo);
        UserManager.getGoodsInfo(String.valueOf(product_id), subscriber);
    }

    /**
     * 展开或收起商品属性
     */
    @Click(R.id.product_att)
    void product_att() {
        // The arrow turns 90 degrees when the list opens and back to 0 when it closes, kept in
        // step with att_show.
        if (att_show == 1) {
            product_att_iv.animate().rotation(90);
            mRecycleView.setVisibility(View.VISIBLE);
            att_show = 2;
        } else {
            product_att_iv.animate().rotation(0);
            att_show = 1;
            mRecycleView.setVisibility(View.GONE);
        }
    }

    /**
     * 选择商品规格
     */
    @Click(R.id.product_sku)
    void productSku() {
        // No popup before the data arrives or for a delisted product.
        if (info == null || info.getSale_status().equals("2")) {
            return;
        }
        // Mode 0 means the popup only records the chosen SKU and quantity, with no cart or order
        // call.
        select_type = 0;
        if (productAttPop == null) {
            productAttPop = new ProductAttPopWindow(getActivity(), info, skus, list_tab);
            productAttPop.setFocusable(true); //设置PopupWindow获得焦点
            productAttPop.setPopwindowClickLister(this);
        }
        // Dims the activity to half brightness behind the popup; the value runs from 0.0 to 1.0.
        productAttPop.backgroundAlpha(getActivity(), 0.5f);//0.0-1.0
        productAttPop.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    AdapterClickListener adapterClickListenerbundle = new AdapterClickListener<HomeAdResponse>() {
        @Override
        public void setOnItemClickListener(int position, HomeAdResponse homeAdResponse) {
        }

        @Override
        public void setOnViewClickListener(HomeAdResponse response) {
            String image_path = response.getImage_path();
            int position=0;
            for (int i = 0; i < info.getImage_path().size(); i++) {
                if (info.getImage_path().get(i).equals(image_path)) {
                    position=i;
                    break;
                }
            }
            Intent intent = new Intent(getActivity(), PhotoViewVpActivity.class);
            intent.putExtra(Constant.PHOTO_BEAN, new PhotoViewBean(position, info.getImage_path()));
            getActivity().startActivity(intent);
        }
    };

    /**
     * Called only from the detail callback with a non-empty list. It plays every 4000 ms with 500
     * ms transitions.
     */
    private void initRollview(List<String> imgs) {
        mRollViewPager.setPlayDelay(4000);
        mRollViewPager.setAnimationDurtion(500);
        testAdapter = new TestNormalAdapter(getActivity(), adapterClickListenerbundle);
        // Each banner uses its list index as both id and title, and the image path as its picture.
        for (int i = 0; i < imgs.size(); i++) {
            banner = new HomeAdResponse(i, "" + i, "", imgs.get(i));
            bannerList.add(banner);
        }
        testAdapter.setPicture(bannerList, 2);
        mRollViewPager.setAdapter(testAdapter);
        mRollViewPager.setHintView(new ColorPointHintView(getActivity(), getResources().getColor(R.color.colorPrimary), Color.WHITE));
    }

    public void setAlpha(float alpha) {
        search_bg.setAlpha(alpha);
    }

    /**
     * Fades the header over the first alpha_top pixels of scroll, where alpha_top is the header's
     * measured height.
     */
    @Override
    public void scroller(int scrollY) {
        // If the header has not been measured (height 0), any positive scroll lands in the scrollY
        // >= alpha_top branch, so the division below is not reached.
        int alpha_top = search_bg.getMeasuredHeight();
        if (scrollY <= 0) {   //设置标题的背景颜色
            setAlpha(0);
            setToolBack(0);
        } else if (scrollY >= alpha_top) {
            setAlpha(1);
            setToolBack(1);
        } else {
            // Between one third and one half of the height the icon is left unchanged. With
            // alpha_top 300: scrollY 60 gives the white icon and alpha 0.2; 120 keeps the current
            // icon with alpha 0.4; 200 gives the black icon with alpha about 0.67.
            if (scrollY <= alpha_top / 3) {
                setToolBack(0);
            }
            if (scrollY >= alpha_top / 2) {
                setToolBack(1);
            }
            float scale = (float) scrollY / alpha_top;
            setAlpha(scale);
        }
    }

    /**
     * 0 selects the white back icon for the transparent header; any other value selects the black
     * one.
     */
    public void setToolBack(int i) {
        if (i == 0) {
            mNavbar.setLeftMenuIcon(R.drawable.back_white);
        } else {
            mNavbar.setLeftMenuIcon(R.drawable.back_black);
        }
    }

    /**
     * 加入购物车
     */
    @Click(R.id.add_cart)
    void add_Cart() {
        // An empty stored token sends the user to login instead of adding to the cart.
        String Authorization = SecurePreferences.getInstance().getString("Authorization", "");
        if (TextUtils.isEmpty(Authorization)) {
            startActivity(new Intent(getActivity(), LoginActivity_.class));
            return;
        }
        // The login check runs before the data check, so a logged-out user is sent to login even
        // before the detail has loaded.
        if (info == null || info.getSale_status().equals("2")) {
            return;
        }
        select_type = 1;
        // After a spec is confirmed the label reads "已选择:..." and contains "选择", so later taps add
        // skuProp and buy_num directly. Otherwise the popup opens in mode 1.
        if (!sku_name.getText().toString().contains("选择")) {
            if (productAttPop == null) {
                productAttPop = new ProductAttPopWindow(getActivity(), info, skus, list_tab);
                productAttPop.setFocusable(true); //设置PopupWindow获得焦点
                productAttPop.setPopwindowClickLister(this);
            }
            productAttPop.backgroundAlpha(getActivity(), 0.5f);//0.0-1.0
            productAttPop.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        } else {
            // With no confirmed SKU the product's base price is sent with an empty SKU path.
            if (skuProp != null) {
                addCart(skuProp.getSku_path(), skuProp.getSku_name(), buy_num, skuProp.getPrice(), info.getBind_no());
            } else {
                addCart("", "", buy_num, info.getPrice(), info.getBind_no());
            }
        }

    }

    /**
     * 跳转购物车
     */
    @Click(R.id.cart_ll)
    void cart_ll() {
        Intent intent = new Intent(getActivity(), ShoppingTrolleyActivity.class);
        // Passes a null merchant number if the detail has not loaded yet.
        intent.putExtra("merchant_no", info == null ? null : info.getBind_no());
        startActivity(intent);
    }


    /**
     * 立即购买
     */
    @Click(R.id.buy)
    void buy() {
        if (info == null || info.getSale_status().equals("2")) {
            return;
        }
        // Mode 2 makes popSure place an order with the chosen SKU. The label check below works the
        // same way as in add_Cart.
        select_type = 2;
        if (!sku_name.getText().toString().contains("选择")) {
            if (productAttPop == null) {
                productAttPop = new ProductAttPopWindow(getActivity(), info, skus, list_tab);
                productAttPop.setFocusable(true); //设置PopupWindow获得焦点
                productAttPop.setPopwindowClickLister(this);
            }
            productAttPop.backgroundAlpha(getActivity(), 0.5f);//0.0-1.0
            productAttPop.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        } else {
            if (skuProp != null) {
                buyProduct(skuProp.getSku_path(), skuProp.getSku_name(), buy_num, skuProp.getPrice(), info.getBind_no());
            } else {
                buyProduct("", "", buy_num, info.getPrice(), info.getBind_no());
            }
        }
    }

    /**
     * 加入购物车
     */
    public void addCart(String sku_path, String sku_name, final int quantity, String unit_price, String merchant_no) {
        // The product id is taken from info, so this must only run after the detail has loaded.
        AddCartRequest request = new AddCartRequest(merchant_no, "" + info.getId(), sku_path, quantity, unit_price, info.getName());
        UserManager.addCart(request, new ResponseResultListener<String>() {
            @Override
            public void success(String returnMsg) {
                // The success body is treated as the new cart count. A "0" body sets the text but
                // leaves the badge's visibility unchanged.
                if (!returnMsg.equals("0")) {
                    add_cart_num.setVisibility(View.VISIBLE);
                }
                add_cart_num.setText(returnMsg);
                ToastUtil.showToast("添加成功,在购物车等亲");
            }

            @Override
            public void fialed(String resCode, String message) {
                Log.d("sss", "fialed: ");
                ToastUtil.showToast(message);
            }
        });

    }

    /**
     * 立即结算
     */
    public void buyProduct(String sku_path, String sku_name, int quantity, String unit_price, String merchant_no) {
        showProgress();
        List<CheckOutBuyRequest> checkOutBuyRequestList = new ArrayList<>();
        // The id is turned into a long through its string form. The merchant number is always
        // info's bind number.
        CheckOutBuyRequest checkOutBuyRequest = new CheckOutBuyRequest(info.getBind_no(), Long.parseLong(info.getId() + ""), quantity, sku_path, info.getName(), unit_price);
        checkOutBuyRequestList.add(checkOutBuyRequest);
        UserManager.checkoutBuy(checkOutBuyRequestList, new ResponseResultListener<CheckOutBuyRespond>() {
            @Override
            public void success(CheckOutBuyRespond returnMsg) {
                closeProgress();
                // The checkout response is passed to the confirm-order fragment as the
                // serializable "data" argument.
                SureOrderFragment sureOrderFragment = SureOrderFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", returnMsg);
                sureOrderFragment.setArguments(bundle);
                showFragment(sureOrderFragment);
            }

            @Override
            public void fialed(String resCode, String message) {
                closeProgress();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 弹窗确定选择商品
     */
    @Override
    public void popSure(ProductSkusModel skuProp, int car_num) {
        // The selection and quantity are stored before the branch, so later direct cart and buy
        // taps reuse them.
        this.skuProp = skuProp;
        buy_num = car_num;
        // Each branch dismisses the popup itself. The cart and order requests are asynchronous and
        // finish after the popup is gone.
        if (select_type == 0) {
            if (skuProp != null) {
                sku_name.setText("已选择:" + skuProp.getSku_name());
            }
            productAttPop.dismiss();
        } else if (select_type == 1) {
            if (skuProp != null) {
                addCart(skuProp.getSku_path(), skuProp.getSku_name(), car_num, skuProp.getPrice(), info.getBind_no());
            } else {
                addCart("", "", car_num, info.getPrice(), info.getBind_no());
            }
            productAttPop.dismiss();
        } else {
            if (skuProp != null) {
                buyProduct(skuProp.getSku_path(), skuProp.getSku_name(), car_num, skuProp.getPrice(), info.getBind_no());
            } else {
                buyProduct("", "", car_num, info.getPrice(), info.getBind_no());
            }
            productAttPop.dismiss();
        }
    }

    /**
     * 获得猜你喜欢商品
     */
    private void getRecommendProduct() {
        // Loads the "guess you like" list with an empty argument; failure is only logged and the
        // section keeps its layout default.
        UserManager.getGoodsLike("", new ResponseResultListener<List<GoodsmsgModel>>() {
            @Override
            public void success(List<GoodsmsgModel> returnMsg) {
                if (returnMsg == null || returnMsg.size() == 0) {
                    recommend_product.setVisibility(View.GONE);
                } else {
                    recommend_product.setVisibility(View.VISIBLE);
                    product_recommend.setHasFixedSize(true);
                    // Nested scrolling is turned off so the two-column grid scrolls with the outer
                    // scroll view rather than on its own.
                    product_recommend.setNestedScrollingEnabled(false);
                    product_recommend.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    product_recommend.addItemDecoration(new SpaceItemDecoration(2, 15, false));
                    product_recommend.setAdapter(likeAdapter = new HomeLikeAdapter(getActivity(), returnMsg, likeAdapterListener));
                }
            }

            @Override
            public void fialed(String resCode, String message) {
                Log.d("ddd", "fialed: ");
            }
        });
    }

    AdapterClickListener likeAdapterListener = new AdapterClickListener<GoodsmsgModel>() {
        @Override
        public void setOnItemClickListener(int position, GoodsmsgModel goodsmsgModel) {
            // Opens another detail page for the tapped product through the generated activity
            // class, which is stacked on top of this one.
            startActivity(new Intent(getActivity(), ProductDetailActivity_.class).putExtra("product_id", goodsmsgModel.getId()));
        }

        @Override
        public void setOnViewClickListener(GoodsmsgModel goodsmsgModel) {
        }
    };

    /**
     * Delivered on the main thread, so the badge can be changed directly. A count of 0 hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingTrolleyDeleteEvent event) {
        cart_num = event.getCount();
        if (cart_num == 0) {
            add_cart_num.setVisibility(View.GONE);
        } else {
            add_cart_num.setVisibility(View.VISIBLE);
            add_cart_num.setText(String.valueOf(cart_num));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so no cart event reaches the views of a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
