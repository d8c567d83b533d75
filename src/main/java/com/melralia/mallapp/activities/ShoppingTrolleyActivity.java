/*
 * Shows the user's shopping cart as one list that mixes shop header rows with the cart item rows
 * under them, and lets the user select, delete and check out items. The cart is loaded from the
 * server into listObject, which the adapter also receives. Selection callbacks from the adapter,
 * the select-all bar and swipe-to-delete all change check flags in that list and keep the running
 * TotalPrice and the select-all checkbox in step. Checkout sends the checked buyable items and
 * opens an order confirmation fragment with the server's reply.
 */
package com.melralia.mallapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.adapters.ShoppingTrolleyAdapter;
import com.melralia.mallapp.fragments.SureOrderFragment;
import com.melralia.mallapp.fragments.SureOrderFragment_;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.intefaces.ShoppingTrolleyAdapterListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.CartListModel;
import com.melralia.mallapp.models.DeleteCartRequest;
import com.melralia.mallapp.models.ShoppingTrolleyDeleteEvent;
import com.melralia.mallapp.models.ShoppingTrolleyModel;
import com.melralia.mallapp.models.ShoppingTrolleyTitleModel;
import com.melralia.mallapp.networks.requests.CheckOutBuyRequest;
import com.melralia.mallapp.networks.responses.CartsListRespond;
import com.melralia.mallapp.networks.responses.CheckOutBuyRespond;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.utils.Tool;
import com.melralia.mallapp.view.pulltorefresh.PullToRefreshBase;
import com.melralia.mallapp.view.pulltorefresh.PullToRefreshScrollView;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen logic sits in the adapter listener, the swipe menu listener and onClick, which all read
 * and write listObject and TotalPrice on the UI thread, plus helper scans over listObject.
 */
public class ShoppingTrolleyActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = "ShoppingTrolleyActivity";

    private NavBarBack mNavbar;

    private CheckBox mSelectAllGoodsCheckBox;

    private RelativeLayout shopping_trolley_select_all_rl;

    private TextView mTotalPriceTextView;

    private SwipeMenuRecyclerView recyclerView;

    private RelativeLayout noData;

    private PullToRefreshScrollView pullToRefreshScrollView;

    private ShoppingTrolleyAdapter mShoppingTrolleyAdapter;

    /**
     * Flat row list: each ShoppingTrolleyTitleModel is followed by the ShoppingTrolleyModel items
     * of the same shop, in server order. Adapter positions index straight into it, so every cast
     * by position assumes the row type at that index.
     */
    private List<Object> listObject = new ArrayList<>();

    /**
     * Running sum of unitPrice times quantity over items that are both checked and buyable (isBuy
     * true). Check handlers change it step by step, selectAllCount rebuilds it, and refresh and
     * deselect-all reset it to 0.00.
     */
    private BigDecimal TotalPrice=new BigDecimal("0.00");

    /**
     * Page number passed to CartsList; it is only ever set to 1, since loading more just ends the
     * refresh.
     */
    private int CURTURNPAGE = 1;

    /**
     * Created while the activity is built, so posted runnables run on the main thread. The delete
     * callback uses it to update views.
     */
    private Handler handler = new Handler();

    private String shopID;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopID = getIntent().getStringExtra("merchant_no");
        setContentView(R.layout.activity_shopping_trolley_layout);
        mNavbar = (NavBarBack) findViewById(R.id.mNavbar);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.mSwipeMenuRecycleView);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);
        shopping_trolley_select_all_rl = (RelativeLayout) findViewById(R.id.shopping_trolley_select_all_rl);
        Button mGoToPayButton = (Button) findViewById(R.id.shopping_trolley_go_to_pay_bt);
        noData = (RelativeLayout) findViewById(R.id.not_data);
        mSelectAllGoodsCheckBox = (CheckBox) findViewById(R.id.shopping_trolley_select_all_cb);
        mTotalPriceTextView = (TextView) findViewById(R.id.shopping_trolley_total_price_tv);
        shopping_trolley_select_all_rl.setOnClickListener(this);
        findViewById(R.id.stroll).setOnClickListener(this);
        mGoToPayButton.setOnClickListener(this);
        // Needs every view above to be found first, because it wires listeners and adapter onto
        // them.
        initViewAndData();
    }

    /**
     * Sets up the nav bar, the swipe list and pull-to-refresh, and starts the first cart load.
     */
    protected void initViewAndData() {
        mNavbar.setMiddleTitle("购物车");
        mNavbar.setRightTxtIsVisible(false);
        mNavbar.setLeftMenuIcon(R.drawable.back_black);
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        // The adapter gets the same listObject instance and the listener that reports row check
        // and click events back to this activity.
        mShoppingTrolleyAdapter = new ShoppingTrolleyAdapter(this, listObject, shoppingTrolleyAdapterListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        recyclerView.setAdapter(mShoppingTrolleyAdapter);
        // First load uses page 1. Rows are appended to the still-empty listObject.
        getCartsList();
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

                PullToRefreshBase.Mode mode = refreshView.getCurrentMode();
                if (mode == PullToRefreshBase.Mode.PULL_FROM_START) { //向下拉刷新
                    // Clearing the list, adapter and total before reloading matters because
                    // getCartsList appends to listObject. Without the clear every pull would
                    // duplicate each shop and item.
                    CURTURNPAGE = 1;
                    listObject.clear();
                    mShoppingTrolleyAdapter.notifyDataSetChanged();
                    TotalPrice = new BigDecimal("0.00");
                    mTotalPriceTextView.setText("¥ " + Tool.formatPrice(TotalPrice.toString()));
                    getCartsList();
                } else {//向上拉加载，无分页，直接结束刷新
                    // Pull-up has nothing further to load, so it only stops the refresh indicator.
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Shows a progress dialog and requests the cart. On success it turns each shop in the reply
     * into a header row followed by its item rows, then hands the list to the adapter.
     */
    private void getCartsList() {
        showProgress();
        UserManager.CartsList(CURTURNPAGE, new ResponseResultListener<List<CartsListRespond>>() {
            @Override
            public void success(List<CartsListRespond> result) {
                Log.d(TAG, "success: ");
                closeProgress();
                // An empty reply swaps the list area for the no-data layout; a non-empty one
                // restores it.
                if (result.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                    pullToRefreshScrollView.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.GONE);
                    pullToRefreshScrollView.setVisibility(View.VISIBLE);
                }
                for (int j = 0; j < result.size(); j++) {
                    ShoppingTrolleyTitleModel shoppingTrolleyTitleModel = new ShoppingTrolleyTitleModel(result.get(j).getMerchant_no(), result.get(j).getShop_name(), result.get(j).getLogo(), false, true);
                    listObject.add(shoppingTrolleyTitleModel);

                    int countBuy = 0;
                    for (int i = 0; i < result.get(j).getCarts().size(); i++) {
                        CartListModel cartListModel = result.get(j).getCarts().get(i);
                        //shopID, gjID, shopName, productID, productName, markPrice, salesPrice, productNumber, imageUrl, isSelected, sku_path, sku_name, error, goodTpye, isBuy, fail
                        ShoppingTrolleyModel shoppingTrolleyModel = new ShoppingTrolleyModel(result.get(j).getMerchant_no(), cartListModel.getCart_id(), result.get(j).getShop_name(), cartListModel.getProduct_id(), cartListModel.getProduct_name(), cartListModel.getMarket_price(), cartListModel.getUnit_price(), cartListModel.getQuantity(), cartListModel.getThumbnails_url(), false, cartListModel.getSku_path(), cartListModel.getSku_name(), "", cartListModel.getType(), cartListModel.isIs_buy(), cartListModel.getFail());
                        // Items whose is_buy flag is false start out checked. They therefore never
                        // block isSelectAll or isSelectShopAll, and since every price change also
                        // requires isBuy, they never add to TotalPrice.
                        if (!cartListModel.isIs_buy()) {
                            shoppingTrolleyModel.setCheck(true);
                        }
                        listObject.add(shoppingTrolleyModel);
                        if (!cartListModel.isIs_buy()) {
                            countBuy++;
                        }
                    }
                    // The header is hidden when none of the shop's items is buyable. Example: a
                    // shop with 2 items both flagged is_buy false gives countBuy 2 == size 2, so
                    // it is hidden; a shop with an empty cart list also matches, with 0 == 0.
                    if (countBuy == result.get(j).getCarts().size()) {
                        shoppingTrolleyTitleModel.setVisible(false);
                    }
                }
                mShoppingTrolleyAdapter.setData(listObject);
                pullToRefreshScrollView.onRefreshComplete();
                // If select-all was on before a pull-down refresh, it is applied again so the new
                // rows are checked and the total is rebuilt.
                if (mSelectAllGoodsCheckBox.isChecked()) {
                    selectAllCount();
                }
            }

            @Override
            public void fialed(String resCode, String message) {
                // On failure the list stays as it is, which after a pull-down means empty, since
                // it was cleared before the request.
                pullToRefreshScrollView.onRefreshComplete();
                closeProgress();
                Log.d(TAG, "fialed: ");
            }
        });
    }

    /**
     * Rows whose adapter view type is 1 get a single right-side delete item of 112dp by 112dp.
     * Other view types get no swipe menu.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            if (viewType == 1) {

                int width = getResources().getDimensionPixelSize(R.dimen.dp_112);
                int height = getResources().getDimensionPixelSize(R.dimen.dp_112);
                SwipeMenuItem deleteItem = new SwipeMenuItem(ShoppingTrolleyActivity.this);
                deleteItem.setImage(R.drawable.yhk_sc);
                deleteItem.setHeight(height);
                deleteItem.setWidth(width);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };

    OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * RecyclerView的Item的Menu点击响应。
         *
         * @param closeable       closeable。
         * @param adapterPosition 这个Menu所在的item在Adapter中position。
         * @param menuPosition    这个Menu的position。比如说Item上有2个Menu，那么当用户点击时，这里就是0或者1。
         * @param direction       如果是侧滑菜单，这里是侧滑的方向。
         */
        @Override
        public void onItemClick(final Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            // Ignores menu clicks whose position is past the end of the list.
            if (adapterPosition < listObject.size()) {
                closeable.smoothCloseMenu();
                // Assumes the swiped row is an item row, which matches the menu only being created
                // for view type 1.
                final ShoppingTrolleyModel shoppingTrolleyModel = (ShoppingTrolleyModel) listObject.get(adapterPosition);
                // The server delete is sent first. The row is only removed locally in the success
                // callback.
                DeleteCartRequest deleteCartRequest = new DeleteCartRequest(shoppingTrolleyModel.getCartID());
                UserManager.DeteleCarts(deleteCartRequest, new ResponseResultListener<Boolean>() {
                    @Override
                    public void success(Boolean returnMsg) {
                        Log.d(TAG, "success: ");

                        ToastUtil.showToast("删除成功");
                        ShoppingTrolleyDeleteEvent shoppingTrolleyDeleteEvent = new ShoppingTrolleyDeleteEvent();
                        // count starts at -1 and counts every item row still in the list, the
                        // deleted one included, so it ends as the number of items left after
                        // removal. Example: 3 items give count 2. countGood counts the deleted
                        // item's shop including itself, so 1 means it was that shop's last item.
                        int count = -1;
                        int countGood = 0;
                        for (int i = 0; i < listObject.size(); i++) {
                            if (listObject.get(i) instanceof ShoppingTrolleyModel) {
                                count++;
                                if (shoppingTrolleyModel.getShopID().equals(((ShoppingTrolleyModel) listObject.get(i)).getShopID())) {
                                    countGood++;
                                }
                            }
                        }

                        // No items remain, so the empty layout is shown, just as for an empty
                        // load.
                        if (count == 0) {
                            noData.setVisibility(View.VISIBLE);
                            pullToRefreshScrollView.setVisibility(View.GONE);
                        }
                        shoppingTrolleyDeleteEvent.setCount(count);
                        // Posts the remaining item count so other screens can react to the cart
                        // size.
                        EventBus.getDefault().post(shoppingTrolleyDeleteEvent);
                        // The price is subtracted only if the item was checked and buyable, which
                        // mirrors the one case where it was added.
                        if (shoppingTrolleyModel.isCheck()) {
                            if (shoppingTrolleyModel.isBuy()) {
                                TotalPrice = TotalPrice.subtract(new BigDecimal(shoppingTrolleyModel.getUnitPrice()).multiply(new BigDecimal("" + shoppingTrolleyModel.getQuantity())));
                            }

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mTotalPriceTextView.setText("¥ " + Tool.formatPrice(TotalPrice.toString()));
                                }
                            });
                        }
                        String shopID = shoppingTrolleyModel.getShopID();
                        // The item row is removed before the header lookups below.
                        mShoppingTrolleyAdapter.removeRecycle(adapterPosition);
                        if (countGood == 1) {
                            // The shop's last item is gone, so its header row is removed as well.
                            mShoppingTrolleyAdapter.removeRecycle(findShop(shopID));
                        } else {
                            if (findShop(shopID) >= 0) {
                                // If the shop still has items but none is buyable, its header is
                                // hidden, following the same rule as on load.
                                if (isOutDateShopAll(findShop(shopID))) {
                                    ((ShoppingTrolleyTitleModel) listObject.get(findShop(shopID))).setVisible(false);
                                    mShoppingTrolleyAdapter.itemChangeRecycle(findShop(shopID), listObject.get(findShop(shopID)));
                                }
                            }

                        }

                        // isNoSelectAll is true when any item is unchecked or the list is empty.
                        // Either case clears the select-all checkbox.
                        if (isNoSelectAll()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mSelectAllGoodsCheckBox.setChecked(false);
                                }
                            });
                        }
                    }

                    @Override
                    public void fialed(String resCode, String message) {
                        Log.d(TAG, "fialed: ");
                        // On failure the server message is shown and the row stays in the list.
                        ToastUtil.showToast(message);
                    }
                });


            }
        }
    };


    /**
     * Receives check and click events from the adapter rows. position is the index in listObject.
     */
    ShoppingTrolleyAdapterListener shoppingTrolleyAdapterListener = new ShoppingTrolleyAdapterListener() {

        @Override
        public void checkGood(ShoppingTrolleyModel model, int position) {
            ((ShoppingTrolleyModel) listObject.get(position)).setCheck(true);
            if(model.isBuy()){
                TotalPrice = TotalPrice.add(new BigDecimal(((ShoppingTrolleyModel) listObject.get(position)).getUnitPrice()).multiply(new BigDecimal("" + ((ShoppingTrolleyModel) listObject.get(position)).getQuantity())));
            }
            mTotalPriceTextView.setText("¥ " + Tool.formatPrice(TotalPrice.toString()));
            int index = findShop(((ShoppingTrolleyModel) listObject.get(position)).getShopID());
            if (index > -1) {
                if (isSelectShopAll(index)) {
                    ((ShoppingTrolleyTitleModel) listObject.get(index)).setCheck(true);
                }
            }
            if (isSelectAll()) {
                mSelectAllGoodsCheckBox.setChecked(true);
            }
            ((ShoppingTrolleyModel) listObject.get(position)).setCheck(true);
            mShoppingTrolleyAdapter.notifyDataSetChanged();
        }

        @Override
        public void cancelCheckGood(ShoppingTrolleyModel model, int position) {
            ((ShoppingTrolleyModel) listObject.get(position)).setCheck(false);
            if(model.isBuy()){
                TotalPrice = TotalPrice.subtract(new BigDecimal(((ShoppingTrolleyModel) listObject.get(position)).getUnitPrice()).multiply(new BigDecimal("" + ((ShoppingTrolleyModel) listObject.get(position)).getQuantity())));
            }
            mTotalPriceTextView.setText("¥ " + Tool.formatPrice(TotalPrice.toString()));
            int index = findShop(((ShoppingTrolleyModel) listObject.get(position)).getShopID());
            if (index > -1) {
                ((ShoppingTrolleyTitleModel) listObject.get(index)).setCheck(false);
            }
            if (isNoSelectAll()) {
                mSelectAllGoodsCheckBox.setChecked(false);
            }
            ((ShoppingTrolleyModel) listObject.get(position)).setCheck(false);
            mShoppingTrolleyAdapter.notifyDataSetChanged();
        }

        @Override
        public void checkShop(ShoppingTrolleyTitleModel model, int position) {
            ShoppingTrolleyTitleModel shoppingTrolleyTitleModel = (ShoppingTrolleyTitleModel) listObject.get(position);
            shoppingTrolleyTitleModel.setCheck(true);
            for (int i = 0; i < listObject.size(); i++) {
                if (listObject.get(i) instanceof ShoppingTrolleyModel) {
                    ShoppingTrolleyModel shoppingTrolleyModel = (ShoppingTrolleyModel) listObject.get(i);
                    if (shoppingTrolleyModel.getShopID().equals(model.getShopID())) {
                        if (!shoppingTrolleyModel.isCheck()) {
                            shoppingTrolleyModel.setCheck(true);
                            if (shoppingTrolleyModel.isBuy()) {
                                TotalPrice = TotalPrice.add(new BigDecimal(shoppingTrolleyModel.getUnitPrice()).multiply(new BigDecimal("" + shoppingTrolleyModel.getQuantity())));
                            }
                            mTotalPriceTextView.setText("¥ " + Tool.formatPrice(TotalPrice.toString()));
                        }
                    }
                }
            }
            if (isSelectAll()) {
                mSelectAllGoodsCheckBox.setChecked(true);
            }

            mShoppingTrolleyAdapter.notifyDataSetChanged();
        }

        @Override
        public void cancelCheckShop(ShoppingTrolleyTitleModel model, int position) {
            ShoppingTrolleyTitleModel shoppingTrolleyTitleModel = (ShoppingTrolleyTitleModel) listObject.get(position);
            shoppingTrolleyTitleModel.setCheck(false);
            for (int i = 0; i < listObject.size(); i++) {
                if (listObject.get(i) instanceof ShoppingTrolleyModel) {
                    ShoppingTrolleyModel shoppingTrolleyModel = (ShoppingTrolleyModel) listObject.get(i);
                    if (shoppingTrolleyModel.getShopID().equals(model.getShopID())) {
                        if (shoppingTrolleyModel.isCheck()) {
                            shoppingTrolleyModel.setCheck(false);
                            if (shoppingTrolleyModel.isBuy()) {
                                TotalPrice = TotalPrice.subtract(new BigDecimal(shoppingTrolleyModel.getUnitPrice()).multiply(new BigDecimal("" + shoppingTrolleyModel.getQuantity())));
                            }else{
                                shoppingTrolleyModel.setCheck(true);
                            }

                            mTotalPriceTextView.setText("¥ " + Tool.formatPrice(TotalPrice.toString()));
                        }
                    }
                }
            }
            if (isNoSelectAll()) {
                mSelectAllGoodsCheckBox.setChecked(false);
            }
            mShoppingTrolleyAdapter.notifyDataSetChanged();
        }

        @Override
        public void enterShop(ShoppingTrolleyTitleModel model, int position) {
            for (int i = 0; i < listObject.size(); i++) {
                if (listObject.get(i) instanceof ShoppingTrolleyModel) {
                    if (((ShoppingTrolleyModel) listObject.get(i)).getShopID().equals(model.getShopID())) {
                        long productID = ((ShoppingTrolleyModel) listObject.get(i)).getProductId();
                        Intent intent = new Intent(ShoppingTrolleyActivity.this, ProductDetailActivity_.class);
                        // The long product id is passed as an int extra under product_id, the key
                        // the detail screen reads.
                        intent.putExtra("product_id", (int) productID);
                        startActivity(intent);
                        break;
                    }
                }
            }
        }

        @Override
        public void enterGoodDetail(int position) {
            long productID = ((ShoppingTrolleyModel) listObject.get(position)).getProductId();
            Intent intent = new Intent(ShoppingTrolleyActivity.this, ProductDetailActivity_.class);
            intent.putExtra("product_id", (int) productID);
            startActivity(intent);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_trolley_select_all_rl:
                if (!mSelectAllGoodsCheckBox.isChecked()) {
                    mSelectAllGoodsCheckBox.setChecked(true);
                    selectAllCount();
                } else if (mSelectAllGoodsCheckBox.isChecked()) {
                    mSelectAllGoodsCheckBox.setChecked(false);
                    // Deselect-all: items are unchecked, except that non-buyable items go back to
                    // checked, and headers are unchecked. The total ends at 0.00.
                    for (int i = 0; i < listObject.size(); i++) {
                        if (listObject.get(i) instanceof ShoppingTrolleyModel) {
                            ShoppingTrolleyModel shoppingTrolleyModel = (ShoppingTrolleyModel) listObject.get(i);
                            shoppingTrolleyModel.setCheck(false);
                            if(!shoppingTrolleyModel.isBuy()){
                                shoppingTrolleyModel.setCheck(true);
                            }
                        } else if (listObject.get(i) instanceof ShoppingTrolleyTitleModel) {
                            ShoppingTrolleyTitleModel shoppingTrolleyTitleModel = (ShoppingTrolleyTitleModel) listObject.get(i);
                            shoppingTrolleyTitleModel.setCheck(false);
                        }
                        TotalPrice = new BigDecimal("0.00");
                        mTotalPriceTextView.setText("¥ " + Tool.formatPrice(TotalPrice.toString()));
                        mShoppingTrolleyAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.shopping_trolley_go_to_pay_bt:
                // Builds one checkout request per item that is both checked and buyable. Checked
                // non-buyable items are skipped.
                List<CheckOutBuyRequest> checkOutBuyRequestList = new ArrayList<>();
                for (int i = 0; i < listObject.size(); i++) {
                    if (listObject.get(i) instanceof ShoppingTrolleyModel) {
                        ShoppingTrolleyModel shoppingTrolleyModel = (ShoppingTrolleyModel) listObject.get(i);
                        if (shoppingTrolleyModel.isCheck() && shoppingTrolleyModel.isBuy()) {
                            CheckOutBuyRequest checkOutBuyRequest = new CheckOutBuyRequest(shoppingTrolleyModel.getShopID(), shoppingTrolleyModel.getProductId(), shoppingTrolleyModel.getQuantity(), shoppingTrolleyModel.getSku_path(), shoppingTrolleyModel.getProductName(), shoppingTrolleyModel.getUnitPrice());
                            checkOutBuyRequestList.add(checkOutBuyRequest);
                        }
                    }
                }
                // When nothing buyable is selected, a prompt is shown and no request is sent.
                if (checkOutBuyRequestList.size() == 0) {
                    ToastUtil.showToast("请选择商品！");
                    return;
                }
                UserManager.checkoutBuy(checkOutBuyRequestList, new ResponseResultListener<CheckOutBuyRespond>() {
                    @Override
                    public void success(CheckOutBuyRespond returnMsg) {
                        Log.d(TAG, "success: ");
                        // The checkout reply is passed to the order confirmation fragment as a
                        // Serializable under the key data.
                        SureOrderFragment sureOrderFragment = SureOrderFragment_.builder().build();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", returnMsg);
                        sureOrderFragment.setArguments(bundle);
                        showFragment(sureOrderFragment);
                    }

                    @Override
                    public void fialed(String resCode, String message) {
                        Log.d(TAG, "fialed: ");
                        ToastUtil.showToast(message);
                    }
                });
                break;
            case R.id.stroll:
                // Opens the main screen from the stroll button.
                Intent intent = new Intent(this, MainActivity_.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * True when every item row is checked, header rows being ignored. An empty list or a list with
     * only headers also gives true.
     */
    public boolean isSelectAll() {

        for (int i = 0; i < listObject.size(); i++) {
            if (listObject.get(i) instanceof ShoppingTrolleyModel) {
                ShoppingTrolleyModel shoppingTrolleyModel = (ShoppingTrolleyModel) listObject.get(i);
                if (!shoppingTrolleyModel.isCheck()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * position must point at a header row. Returns true when every item with that header's shop ID
     * is checked, and also when the shop has none.
     */
    public boolean isSelectShopAll(int position) {
        ShoppingTrolleyTitleModel shoppingTrolleyTitleModel = (ShoppingTrolleyTitleModel) listObject.get(position);
        for (int i = 0; i < listObject.size(); i++) {
            if (listObject.get(i) instanceof ShoppingTrolleyModel) {
                ShoppingTrolleyModel shoppingTrolleyModel = (ShoppingTrolleyModel) listObject.get(i);
                if (shoppingTrolleyModel.getShopID().equals(shoppingTrolleyTitleModel.getShopID())) {
                    if (!shoppingTrolleyModel.isCheck()) {
                        return false;
                    }
                }

            }
        }
        return true;
    }


    /**
     * True as soon as one item is unchecked, false when all are checked. An empty list returns
     * true, so on an empty list this and isSelectAll are both true.
     */
    public boolean isNoSelectAll() {

        if (listObject.size() != 0) {
            for (int i = 0; i < listObject.size(); i++) {
                if (listObject.get(i) instanceof ShoppingTrolleyModel) {
                    ShoppingTrolleyModel shoppingTrolleyModel = (ShoppingTrolleyModel) listObject.get(i);
                    if (!shoppingTrolleyModel.isCheck()) {
                        return true;
                    }

                }
            }
            return false;
        } else {
            return true;
        }

    }

    /**
     * Linear scan that returns the index of the first header whose shop ID equals shopID, or -1
     * when no header matches.
     */
    public int findShop(String shopID) {
        int index = -1;
        for (int i = 0; i < listObject.size(); i++) {
            if (listObject.get(i) instanceof ShoppingTrolleyTitleModel) {
                ShoppingTrolleyTitleModel shoppingTrolleyTitleModel = (ShoppingTrolleyTitleModel) listObject.get(i);
                if (shoppingTrolleyTitleModel.getShopID().equals(shopID)) {
                    index = i;
                    return index;
                }
            }
        }
        return index;
    }

    /**
     * Checks every item and header and rebuilds the total from scratch, so it cannot drift from
     * earlier step-by-step changes. Example: buyable items 12.50 x 2 and 3.00 x 1 give 28.00.
     */
    private void selectAllCount() {
        TotalPrice = new BigDecimal("0.00");
        BigDecimal bigDecimalTemp = new BigDecimal("" + TotalPrice);
        for (int i = 0; i < listObject.size(); i++) {
            if (listObject.get(i) instanceof ShoppingTrolleyModel) {
                ShoppingTrolleyModel shoppingTrolleyModel = (ShoppingTrolleyModel) listObject.get(i);
                shoppingTrolleyModel.setCheck(true);
                if (shoppingTrolleyModel.isBuy()) {
                    bigDecimalTemp = bigDecimalTemp.add(new BigDecimal(shoppingTrolleyModel.getUnitPrice()).multiply(new BigDecimal("" + shoppingTrolleyModel.getQuantity())));
                }
            } else if (listObject.get(i) instanceof ShoppingTrolleyTitleModel) {
                ShoppingTrolleyTitleModel shoppingTrolleyTitleModel = (ShoppingTrolleyTitleModel) listObject.get(i);
                shoppingTrolleyTitleModel.setCheck(true);
            }
        }
        TotalPrice = bigDecimalTemp;
        mTotalPriceTextView.setText("¥ " + Tool.formatPrice(TotalPrice.toString()));
        mShoppingTrolleyAdapter.notifyDataSetChanged();
    }


    /**
     * position must point at a header row. Returns true when none of that shop's items is buyable,
     * including when it has no items left.
     */
    public boolean isOutDateShopAll(int position) {
        ShoppingTrolleyTitleModel shoppingTrolleyTitleModel = (ShoppingTrolleyTitleModel) listObject.get(position);
        for (int i = 0; i < listObject.size(); i++) {
            if (listObject.get(i) instanceof ShoppingTrolleyModel) {
                ShoppingTrolleyModel shoppingTrolleyModel = (ShoppingTrolleyModel) listObject.get(i);
                if (shoppingTrolleyModel.getShopID().equals(shoppingTrolleyTitleModel.getShopID())) {
                    if (shoppingTrolleyModel.isBuy()) {
                        return false;
                    }

                }
            }
        }
        return true;
    }


}
