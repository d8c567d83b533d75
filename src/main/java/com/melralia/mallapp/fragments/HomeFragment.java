/*
 * Builds a shop home screen from several separate server requests and sends taps on its parts to
 * other screens. initView wires the nav bar and the classify list, then starts requests for picks,
 * hot goods, liked goods, categories and version info, and sets up two auto-playing banners; each
 * response callback fills its own adapter or header views. Ads of types 1 to 4 are fetched again
 * whenever the fragment becomes visible and feed the banners and two headers. The category list
 * shared by the header click handlers is read by position, and those handlers show a toast when
 * too few categories have arrived. Scrolling fades in the search-bar background and swaps the
 * nav-bar icons, and a push event sets a persisted red dot on the nav bar.
 */
package com.melralia.mallapp.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.BarterActivity_;
import com.melralia.mallapp.activities.ClassifyActivity_;
import com.melralia.mallapp.activities.JupshReceiveActivity_;
import com.melralia.mallapp.activities.PaineWebberActivity;
import com.melralia.mallapp.activities.PreferenceActivity_;
import com.melralia.mallapp.activities.ProductDetailActivity_;
import com.melralia.mallapp.activities.SearchActivity_;
import com.melralia.mallapp.activities.WebActivity_;
import com.melralia.mallapp.adapters.HomeChoiceAdapter;
import com.melralia.mallapp.adapters.HomeClassifyAdapter;
import com.melralia.mallapp.adapters.HomeHotProductAdapter;
import com.melralia.mallapp.adapters.HomeLikeAdapter;
import com.melralia.mallapp.adapters.TestNormalAdapter;
import com.melralia.mallapp.fragments.base.BaseFragment;
import com.melralia.mallapp.intefaces.AdapterClickListener;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.intefaces.RefreshListener;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.CategorysModel;
import com.melralia.mallapp.models.GoodsmsgModel;
import com.melralia.mallapp.networks.PosetSubscriber;
import com.melralia.mallapp.networks.responses.CategorysResponse;
import com.melralia.mallapp.networks.responses.GoodsmsgResponse;
import com.melralia.mallapp.networks.responses.HomeAdResponse;
import com.melralia.mallapp.networks.responses.VersionResponst;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.LogUtil;
import com.melralia.mallapp.utils.SecurePreferences;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.utils.Tool;
import com.melralia.mallapp.view.widget.MyscrollerView;
import com.melralia.mallapp.view.widget.NavBarSearch;
import com.melralia.mallapp.view.widget.SpaceItemDecoration;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * AndroidAnnotations generates a subclass that inflates fragment_home and binds every ViewById
 * field before the AfterViews method initView runs, so the fields below are null until then.
 */
@EFragment(R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements MyscrollerView.ScrollerListeners {


    /**
     * Container of the liked-goods grid; getLikeProduct shows it only when that request returns at
     * least one item.
     */
    @ViewById(R.id.likeproduct)
    RelativeLayout likeproduct;

    @ViewById(R.id.mNavbar)
    NavBarSearch mNavbar;

    @ViewById(R.id.scrollView)
    MyscrollerView myScrollView;

    /**
     * Background of the search bar. scroller() sets its alpha, and its measured height is the
     * scroll distance over which it fades in fully.
     */
    @ViewById(R.id.search_bg)
    RelativeLayout search_bg;
    @ViewById(R.id.imagetitle2)
    ImageView image_title2;
    @ViewById(R.id.beteer_image_content)
    TextView image_title2_content;
    @ViewById(R.id.beteer_image_name)
    TextView image_title2_name;
    @ViewById(R.id.tehui_title_image)
    ImageView tehui_title_image;
    @ViewById(R.id.tehui_title_content)
    TextView tehui_title_content;
    @ViewById(R.id.tehui_title_name)
    TextView tehui_title_name;
    @ViewById(R.id.puhui_title_image)
    ImageView puhui_title_image;
    @ViewById(R.id.puhui_title_content)
    TextView puhui_title_content;
    @ViewById(R.id.puhui_title_name)
    TextView puhui_title_name;
    @ViewById(R.id.yiwu_title_image)
    ImageView yiwu_title_image;
    @ViewById(R.id.yiwu_title_content)
    TextView yiwu_title_content;
    @ViewById(R.id.yiwu_title_name)
    TextView yiwu_title_name;

    @ViewById(R.id.recycler_classify)
    RecyclerView recycler_classify;
    @ViewById(R.id.recycler_choice)
    RecyclerView recycler_choice;
    @ViewById(R.id.recycler_hot_product)
    RecyclerView mHotProductRecycle;

    @ViewById(R.id.hot_product_image)
    ImageView mHotProductImage;
    @ViewById(R.id.hot_product_content)
    TextView image_title4_content;
    @ViewById(R.id.hot_product_name)
    TextView image_title4_name;

    /**
     * Bound to the same view id as mHotProductImage, so the first type-4 ad's image and its click
     * listener land on that hot-product header image.
     */
    @ViewById(R.id.hot_product_image)
    ImageView image_title4;
    @ViewById(R.id.recycler_product)
    RecyclerView recycler_product;

    @ViewById(R.id.mRollPagerView)
    RollPagerView mRollViewPager;

    @ViewById(R.id.mRollPagerView3)
    RollPagerView mRollViewPager3;

    /**
     * These lists hold home ads of types 1 to 4, in that order. They are cleared before every
     * fetch and again when an answer is sorted into them, so that repeated visibility, or an
     * earlier answer that comes late, does not append duplicates.
     */
    List<HomeAdResponse> respond1 = new ArrayList<>();
    List<HomeAdResponse> respond2 = new ArrayList<>();
    List<HomeAdResponse> respond3 = new ArrayList<>();
    List<HomeAdResponse> respond4 = new ArrayList<>();


    private HomeClassifyAdapter classifyAdapter;
    private HomeChoiceAdapter choiceAdapter;
    private HomeHotProductAdapter mHomeHotProductAdapter;
    private HomeLikeAdapter likeAdapter;
    /**
     * Filled by the category response in getLeftClassify and read by position in the header click
     * handlers; it stays empty until that response arrives.
     */
    private List<CategorysResponse> mCategorysResponse = new ArrayList<>();
    /**
     * Page number sent with both the picks request and the hot-goods request.
     */
    private int CURTURNPAGE = 1;
    /**
     * Backs mRollViewPager3 and receives the type-3 ads; testAdapter backs mRollViewPager and
     * receives the type-1 ads.
     */
    private TestNormalAdapter testAdapter3;
    private TestNormalAdapter testAdapter;

    ImageView imgVidio;


    @AfterViews
    void initView() {
        // Starts the search bar transparent, which matches the state scroller() sets for a scroll
        // offset of zero.
        setAlpha(0);
        // EventBus throws if the same subscriber registers twice, so the check keeps a second run
        // of initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Opening the category screen needs at least one category from getLeftClassify; before
        // that a toast is shown instead.
        image_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCategorysResponse.size() == 0) {
                    ToastUtil.showToast("暂无商品");
                } else {
                    startActivity(new Intent(getActivity(), ClassifyActivity_.class));
                }
            }
        });



        // Restores the red dot from the flag that onEvent stores, so an unread push survives a
        // rebuild of this screen.
        if (SecurePreferences.getInstance().getBoolean("RED_MESSAGE", false)) {
            mNavbar.setRedTip(true);
        } else {
            mNavbar.setRedTip(false);
        }
        mNavbar.setOnMenuClickListener(new NavBarSearch.OnMenuClickListener() {

            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                if (mCategorysResponse.size() == 0) {
                    ToastUtil.showToast("暂无商品");
                } else {
                    startActivity(new Intent(getActivity(), ClassifyActivity_.class));
                }
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                mNavbar.setRedTip(false);
                // Clears the stored flag as the message screen opens, so the red dot is not
                // restored next time.
                SecurePreferences.getInstance().edit().putBoolean("RED_MESSAGE", false).commit();
                startActivity(new Intent(getActivity(), JupshReceiveActivity_.class));
            }

            @Override
            public void onMiddleMenuClick(View view) {
                super.onMiddleMenuClick(view);
                Intent intent = new Intent(getActivity(), SearchActivity_.class);
                // The middle title holds the hot keyword set by callback_getversion, or the
                // placeholder text if none came back.
                intent.putExtra("SearchName",mNavbar.getMiddleTitle());
                startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_classify.setLayoutManager(linearLayoutManager);
        // The adapter starts with the empty clasifyList; getLeftClassify later hands it the first
        // category's children.
        recycler_classify.setAdapter(classifyAdapter = new HomeClassifyAdapter(getActivity(), clasifyList, adapterListener));
        // Registers this fragment so that scroll offsets reach scroller().
        myScrollView.MyscrollerView(this);

        // The request helpers issue their request before they create the adapter, and
        // callback_choice and callback_hot dereference that adapter. The response must not be
        // delivered before the helper returns.
        getChoiceProduct();
        getHotProduct();
        getLikeProduct();
        getLeftClassify();
        getVersion();
        initRollview();


    }

    private void getChoiceProduct() {
        Subscriber subscriber = new PosetSubscriber().getSubscriber(callback_choice);
        // "better" selects the picks list that callback_choice delivers to choiceAdapter.
        UserManager.GoodsList("", "", 0, 0, "", "better", 1, "", "false", false, "", CURTURNPAGE, subscriber);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_choice.setLayoutManager(linearLayoutManager);
        recycler_choice.setAdapter(choiceAdapter = new HomeChoiceAdapter(getActivity(), choiceadapterListener));
    }

    private void getHotProduct() {
        Subscriber subscriber = new PosetSubscriber().getSubscriber(callback_hot);
        // "hot" selects the list that callback_hot delivers to the hot-product adapter.
        UserManager.GoodsList("", "", 0, 0, "", "hot", 1, "", "false", false, "", CURTURNPAGE, subscriber);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHotProductRecycle.setLayoutManager(linearLayoutManager);
        mHotProductRecycle.setAdapter(mHomeHotProductAdapter = new HomeHotProductAdapter(getActivity(), hotProductListener));
    }

    private void getLeftClassify() {
        UserManager.getCategorys("", new ResponseResultListener<List<CategorysResponse>>() {
            @Override
            public void success(List<CategorysResponse> returnMsg) {
                // The first three categories feed the tehui, puhui and yiwu headers in that order;
                // a header with no category for it is left as it is. Only the first
                // category's children fill the horizontal classify list.
                mCategorysResponse.addAll(returnMsg);
                // An empty list leaves the classify list and all three headers unchanged.
                if (returnMsg.isEmpty()) return;
                clasifyList = returnMsg.get(0).getChildren();
                classifyAdapter.setData(clasifyList);
                ImageLoader.loadImage(Tool.getPicUrl(returnMsg.get(0).getFirst_url(), 0), tehui_title_image);
                tehui_title_content.setText(returnMsg.get(0).getRemark());
                tehui_title_name.setText(returnMsg.get(0).getName());
                // Example: with two categories, the tehui and puhui headers are filled and the
                // method returns at the next check, so yiwu keeps its layout content.
                if (returnMsg.size() < 2) return;
                ImageLoader.loadImage(Tool.getPicUrl(returnMsg.get(1).getFirst_url(), 0), puhui_title_image);
                puhui_title_content.setText(returnMsg.get(1).getRemark());
                puhui_title_name.setText(returnMsg.get(1).getName());
                if (returnMsg.size() < 3) return;
                ImageLoader.loadImage(Tool.getPicUrl(returnMsg.get(2).getFirst_url(), 0), yiwu_title_image);
                yiwu_title_content.setText(returnMsg.get(2).getRemark());
                yiwu_title_name.setText(returnMsg.get(2).getName());
            }

            @Override
            public void fialed(String resCode, String message) {

            }
        });
    }


    private void getLikeProduct() {
        UserManager.getGoodsLike("", new ResponseResultListener<List<GoodsmsgModel>>() {
            @Override
            public void success(List<GoodsmsgModel> returnMsg) {
                // A null or empty answer hides the whole section, just as a failed request does.
                if (returnMsg == null || returnMsg.size() == 0) {
                    likeproduct.setVisibility(View.GONE);
                } else {
                    likeproduct.setVisibility(View.VISIBLE);
                    recycler_product.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    SpaceItemDecoration decoration = new SpaceItemDecoration(2, 15, false);
                    recycler_product.addItemDecoration(decoration);
                    recycler_product.setHasFixedSize(true);
                    // With nested scrolling off, the grid moves with the outer scroll view instead
                    // of scrolling on its own.
                    recycler_product.setNestedScrollingEnabled(false);
                    recycler_product.setAdapter(likeAdapter = new HomeLikeAdapter(getActivity(), returnMsg, likeAdapterListener));
                }

            }

            @Override
            public void fialed(String resCode, String message) {
                likeproduct.setVisibility(View.GONE);
            }

        });
    }


    @Click({R.id.toolbar_left_layout})
    void preference() {
        // The preference screen receives the first category as "object" and needs at least one
        // category to have arrived.
        if (mCategorysResponse.size() == 0) {
            ToastUtil.showToast("暂不商品");
        } else {
            Intent intent = new Intent(getActivity(), PreferenceActivity_.class);
            intent.putExtra("object", mCategorysResponse.get(0));
            intent.putExtra("typeFrom", 1);
            startActivity(intent);
        }

    }


    @Click({R.id.uphui_layout})
    void barter() {
        // Uses the third category, so at least three must have arrived. With two, for example,
        // only the toast appears.
        if (mCategorysResponse.size() < 3) {
            ToastUtil.showToast("暂无商品");
        } else {
            Intent intent = new Intent(getActivity(), BarterActivity_.class);
            intent.putExtra("object", mCategorysResponse.get(2));
            intent.putExtra("typeFrom", 1);
            startActivity(intent);
        }

    }

    @Click({R.id.tehui_layout})
    void painewebber() {
        // Uses the second category, so it needs at least two.
        if (mCategorysResponse.size() < 2) {
            ToastUtil.showToast("暂无商品");
        } else {
            Intent intent = new Intent(getActivity(), PaineWebberActivity.class);
            intent.putExtra("object", mCategorysResponse.get(1));
            intent.putExtra("typeFrom", 1);
            startActivity(intent);

        }


    }


    @Override
    public void scroller(int scrollY) {
        // The height is read at each scroll event, so it reflects the laid-out search bar. If it
        // is still zero, any positive offset takes the fully opaque branch and no division by zero
        // happens.
        int height = search_bg.getMeasuredHeight();
        if (scrollY <= 0) {
            setToolBack(0);
            setAlpha(0);
        } else if (scrollY >= height) {
            setToolBack(1);
            setAlpha(1);
        } else {
            // Between a third and a half of the height neither call runs, so the icons keep their
            // last set. Example: height 300 and scrollY 120 leave the icons as they were and set
            // alpha to 0.4, while scrollY 200 switches to the pressed icons with alpha about 0.67.
            if (scrollY <= (height / 3)) {
                setToolBack(0);
            }
            if (scrollY >= (height / 2)) {
                setToolBack(1);
            }
            setAlpha((float) scrollY / height);
        }
    }

    /**
     * Value 0 selects the news, menu, white search shape and search drawables; any other value
     * selects their press variants and the grey search shape.
     */
    public void setToolBack(int i) {
        if (i == 0) {
            mNavbar.setRightImage(R.drawable.news);
            mNavbar.setLeftImage(R.drawable.menu);
            mNavbar.setRelaMiddlebg(R.drawable.shape_white_radio);
            mNavbar.setRelaMiddleImage(R.drawable.search);
        } else {
            mNavbar.setRightImage(R.drawable.news_press);
            mNavbar.setLeftImage(R.drawable.menu_press);
            mNavbar.setRelaMiddlebg(R.drawable.shape_grey_radio20);
            mNavbar.setRelaMiddleImage(R.drawable.search_press);

        }
    }

    public void setAlpha(float alpha) {
        search_bg.setAlpha(alpha);
    }

    /**
     * Both banners rotate every 4000 ms with a 500 ms slide. They share
     * adapterClickListenerbundle, so a tap on either opens its ad's url.
     */
    private void initRollview() {
        mRollViewPager.setPlayDelay(4000);
        mRollViewPager.setAnimationDurtion(500);
        testAdapter = new TestNormalAdapter(getActivity(),adapterClickListenerbundle);
        mRollViewPager.setAdapter(testAdapter);
        mRollViewPager.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.rgb(216, 215, 214)));

        mRollViewPager3.setPlayDelay(4000);
        mRollViewPager3.setAnimationDurtion(500);
        testAdapter3 = new TestNormalAdapter(getActivity(),adapterClickListenerbundle);
        mRollViewPager3.setAdapter(testAdapter3);
        mRollViewPager3.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.rgb(216, 215, 214)));

    }


    /**
     * Runs whenever a pager shows or hides this fragment; only becoming visible triggers a fresh
     * ad fetch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            respond1.clear();
            respond2.clear();
            respond3.clear();
            respond4.clear();
            // A comma-separated list of the ad types to request, which getHomeAd passes to
            // homeGets unchanged.
            getHomeAd("1,2,3,4");
        }

    }

    private void getHomeAd(String id) {
        // The listener sorts the answer by type into respond1 to respond4, then pushes them to the
        // banners and the two ad headers.
        Subscriber subscriber = new PosetSubscriber<List<HomeAdResponse>>().getSubscriber(new ResponseResultListener<List<HomeAdResponse>>() {

            @Override
            public void success(List<HomeAdResponse> returnMsg) {
                LogUtil.E("success", "success");
                respond1.clear();
                respond2.clear();
                respond3.clear();
                respond4.clear();
                // sort the ads into the four home slots by their type
                for (int i = 0; i < returnMsg.size(); i++) {
                    if (returnMsg.get(i).getType() == 1) {
                        respond1.add(returnMsg.get(i));
                    } else if (returnMsg.get(i).getType() == 2) {
                        respond2.add(returnMsg.get(i));
                    } else if (returnMsg.get(i).getType() == 3) {
                        respond3.add(returnMsg.get(i));
                    } else if (returnMsg.get(i).getType() == 4) {
                        respond4.add(returnMsg.get(i));
                    }
                }
                // Types 1 and 3 fill the two banners. Types 2 and 4 show only their first entry,
                // and a type with no ad in the response leaves its slot as it was.
                testAdapter.setPicture(respond1);
                testAdapter3.setPicture(respond3);
                if (respond2.size() > 0) {
                    ImageLoader.loadImage(Tool.getPicUrl(respond2.get(0).getImage_path(), 0), image_title2);
                    image_title2_content.setText(respond2.get(0).getContent());
                    image_title2_name.setText(respond2.get(0).getName());
                }
                if (respond4.size() > 0) {
                    ImageLoader.loadImage(Tool.getPicUrl(respond4.get(0).getImage_path(), 0), image_title4);
                    image_title4_content.setText(respond4.get(0).getContent());
                    image_title4_name.setText(respond4.get(0).getName());
                }

                // The listener is replaced on every successful fetch and reads respond4 at click
                // time. It opens the page only when there is a first type-4 ad with a non-empty
                // url, so it does nothing while respond4 is cleared for a new fetch.
                image_title4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (respond4.size() > 0 && respond4.get(0) != null && !TextUtils.isEmpty(respond4.get(0).getUrl())) {
                            Intent intent = new Intent(getActivity(), WebActivity_.class);
                            intent.putExtra("titleBar", "爆款推荐");
                            intent.putExtra("webUrl", respond4.get(0).getUrl());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }

                    }
                });

            }

            @Override
            public void fialed(String resCode, String message) {
                LogUtil.E("fialed", "fialed");
            }
        });
        // The request is issued only after the subscriber and its listener exist, so the answer
        // always finds them.
        UserManager.homeGets(id, subscriber);
    }

    /**
     * The version answer is used here only for its hot keywords, which callback_getversion puts
     * into the search bar.
     */
    private void getVersion() {
        Subscriber subscriber = new PosetSubscriber().getSubscriber(callback_getversion);
        UserManager.getVersion(subscriber);
    }







    /**
     * Handles taps in the horizontal classify list, whose items are the first category's children.
     */
    AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void setItemClickListener(Object o, int position) {
            CategorysModel categorysModel = (CategorysModel) o;
            // Wraps the child in a CategorysResponse so PreferenceActivity_ receives the same kind
            // of "object" extra that preference() sends.
            CategorysResponse categorysResponse = new CategorysResponse(categorysModel.getId(), categorysModel.getName(), categorysModel.getFirst_url(), "");
            categorysResponse.setName(categorysModel.getName());
            Intent intent = new Intent(getActivity(), PreferenceActivity_.class);
            intent.putExtra("object", categorysResponse);
            intent.putExtra("typeFrom", 1);
            startActivity(intent);
        }
    };
    private List<CategorysModel> clasifyList=new ArrayList<>();

    /**
     * Picks and hot goods open the same product detail screen, keyed by the tapped item's id.
     */
    AdapterListener choiceadapterListener = new AdapterListener() {
        @Override
        public void setItemClickListener(Object o, int position) {
            GoodsmsgModel goodsmsgModel = (GoodsmsgModel) o;
            startActivity(new Intent(getActivity(), ProductDetailActivity_.class)
                    .putExtra("product_id", goodsmsgModel.getId()));
        }
    };

    AdapterListener hotProductListener = new AdapterListener() {
        @Override
        public void setItemClickListener(Object o, int position) {
            GoodsmsgModel goodsmsgModel = (GoodsmsgModel) o;
            startActivity(new Intent(getActivity(), ProductDetailActivity_.class)
                    .putExtra("product_id", goodsmsgModel.getId()));
        }
    };
    /**
     * On success the picks adapter gets the page's rows; on failure only the progress indicator is
     * closed.
     */
    ResponseResultListener callback_choice = new ResponseResultListener<GoodsmsgResponse>() {
        @Override
        public void success(GoodsmsgResponse returnMsg) {
            choiceAdapter.setData(returnMsg.getRows());
        }

        @Override
        public void fialed(String resCode, String message) {
            closeProgress();
        }
    };

    /**
     * Same as callback_choice, but for the hot-goods adapter.
     */
    ResponseResultListener callback_hot = new ResponseResultListener<GoodsmsgResponse>() {
        @Override
        public void success(GoodsmsgResponse returnMsg) {
            mHomeHotProductAdapter.setData(returnMsg.getRows());
        }

        @Override
        public void fialed(String resCode, String message) {
            closeProgress();
        }
    };

    /**
     * Only item taps do anything: they open the product detail for the tapped liked item.
     */
    AdapterClickListener likeAdapterListener = new AdapterClickListener<GoodsmsgModel>() {

        @Override
        public void setOnViewClickListener(GoodsmsgModel goodsmsgModel) {


        }

        @Override
        public void setOnItemClickListener(int position, GoodsmsgModel goodsmsgModel) {
            startActivity(new Intent(getActivity(), ProductDetailActivity_.class)
                    .putExtra("product_id", goodsmsgModel.getId()));

        }
    };


    /**
     * Banner taps open the ad's url in WebActivity_ with the ad name as title; an ad with an empty
     * url does nothing.
     */
    AdapterClickListener adapterClickListenerbundle=new AdapterClickListener<HomeAdResponse>() {
        @Override
        public void setOnViewClickListener(HomeAdResponse o) {
            if(!TextUtils.isEmpty(o.getUrl())){
                Intent intent=new Intent(getActivity(),WebActivity_.class);
                intent.putExtra("titleBar",o.getName());
                intent.putExtra("webUrl",o.getUrl());
                startActivity(intent);
            }

        }

        @Override
        public void setOnItemClickListener(int position, HomeAdResponse o) {

        }
    };


    /**
     * Takes the first hot keyword as the search-bar title, or a fixed prompt when the list is null
     * or empty; a failure leaves the title unchanged.
     */
    ResponseResultListener callback_getversion = new ResponseResultListener<VersionResponst>() {

        @Override
        public void success(VersionResponst returnMsg) {
            if (returnMsg.getHots() != null && returnMsg.getHots().size() > 0) {
                mNavbar.setMiddTitle(returnMsg.getHots().get(0));
            } else {
                mNavbar.setMiddTitle("请输入关键字");
            }

        }

        @Override
        public void fialed(String resCode, String message) {

        }
    };


    /**
     * EventBus delivers this on the main thread, so the nav bar can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListener refreshListener) {
        // Only a refresh event tagged "JPUSHLISTENER" turns the dot on and stores the flag that
        // initView reads and onRightMenuClick clears.
        if (refreshListener.refresh && refreshListener.tag.equals("JPUSHLISTENER")) {
            mNavbar.setRedTip(true);
            SecurePreferences.getInstance().edit().putBoolean("RED_MESSAGE", true).commit();
        }

    }


}
