/*
 * Shows an order-confirmation screen for a checkout response passed in the fragment arguments, and
 * takes the order through payment. On attach it reads the CheckOutBuyRespond and registers on
 * EventBus. Once the views are bound it fetches the allowed pay codes and fills in the address,
 * delivery method, item list and totals. For a single order it also sends the first delivery
 * method to the server, and when no Authorization token is stored it sends the locally saved
 * address. Address and pickup-site choices made in other fragments come back as EventBus events,
 * and each is sent to the server under the order number. The confirm button reads the shared
 * selectWay, isSelectWebSite, in_select and money state to check the input, then pays wholly with
 * points or opens a pay-method window, whose choice leads to a pay request and, for WeChat, a
 * hand-off to the WeChat SDK.
 */
package com.melralia.mallapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.OrderActivity_;
import com.melralia.mallapp.activities.SuccessOrderActivity_;
import com.melralia.mallapp.adapters.OrderSureAdapter;
import com.melralia.mallapp.constants.Constant;
import com.melralia.mallapp.fragments.base.BaseFragment;
import com.melralia.mallapp.intefaces.BillAdapterListener;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.intefaces.WXPayCode;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.BillModel;
import com.melralia.mallapp.models.SelectStoreWebsiteEvent;
import com.melralia.mallapp.models.ShippingAddressModel;
import com.melralia.mallapp.models.WxmsgModel;
import com.melralia.mallapp.networks.PosetSubscriber;
import com.melralia.mallapp.networks.requests.OrderIntegralRequest;
import com.melralia.mallapp.networks.requests.OrderPayRequest;
import com.melralia.mallapp.networks.requests.RefreshAdressRequest;
import com.melralia.mallapp.networks.requests.ShippingPositionRequest;
import com.melralia.mallapp.networks.requests.ShippingTypeRequest;
import com.melralia.mallapp.networks.responses.AddressDetailResponse;
import com.melralia.mallapp.networks.responses.CheckOutBuyRespond;
import com.melralia.mallapp.networks.responses.IntegralResponse;
import com.melralia.mallapp.networks.responses.NativeResponse;
import com.melralia.mallapp.networks.responses.VersionResponst;
import com.melralia.mallapp.utils.AddressJsonUtil;
import com.melralia.mallapp.utils.DialogLoading;
import com.melralia.mallapp.utils.SecurePreferences;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.utils.Tool;
import com.melralia.mallapp.utils.Utils;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.melralia.mallapp.view.widget.popwindow.PayIntegralWindow;
import com.melralia.mallapp.view.widget.popwindow.PaySelectWindow;
import com.melralia.mallapp.wheel.view.OptionsPickerView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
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

@EFragment(R.layout.fragment_ordersure)
public class SureOrderFragment extends BaseFragment implements PaySelectWindow.OnPopwindownClickListener {
    Gson        gson;
    
    private PayIntegralWindow mPayIntegralWindow;
    private static final String TAG = "SureOrderFragment";
    @ViewById(R.id.bt_sure)
    Button bt_sure;
    @ViewById(R.id.order_phone)
    TextView order_phone;
    @ViewById(R.id.order_name)
    TextView order_name;
    @ViewById(R.id.order_address)
    TextView order_address;
    @ViewById(R.id.order_money)
    TextView order_money;
    @ViewById(R.id.order_summoney)
    TextView order_summoney;
    @ViewById(R.id.order_minue)
    TextView order_minue;
    @ViewById(R.id.relativeLayout4)
    RelativeLayout  address_show;
    @ViewById(R.id.Logistics_way_info_rl)
    RelativeLayout Logistics_way_info_rl;
    @ViewById(R.id.relativeLayout5)
    RelativeLayout  select_address;
    @ViewById(R.id.order_money_name)
    TextView        order_money_name;
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.integration_tv)
    TextView        integration_tv;
    @ViewById(R.id.recycler_view)
    RecyclerView    mRecycler;
    @ViewById(R.id.imageView_in)
    ImageView       in;
    @ViewById(R.id.integration_select)
    ImageView select_iv;
    @ViewById(R.id.integration)
    RelativeLayout  integration;
    @ViewById(R.id.ll_to_store_way)
    LinearLayout     ll_to_store_way;
    @ViewById(R.id.tv_to_store_way)
    TextView         tv_to_store_way;
    @ViewById(R.id.tv_way)
    TextView tv_way;
    @ViewById(R.id.ll_product_total_price_and_integer)
    LinearLayout ll_product_total_price_and_integer;
    @ViewById(R.id.line)
    View            line;
    /**
     * Pay codes offered by PaySelectWindow, filled asynchronously by callback_getversion.
     */
    List<String> pay_codes = new ArrayList<>();
    /**
     * Shipping type value last set by shippingType; bt_sure uses it to decide whether an address
     * or a pickup site is required.
     */
    private int selectWay;
    CheckOutBuyRespond data;
    /**
     * Cash amount used for the displayed totals and for the orderInfo record; integration_Select
     * moves it up or down by the points discount.
     */
    double money;
    private PaySelectWindow paySelectWindow;
    private OrderSureAdapter orderSureItemAdapter;
    /**
     * 0 when the points toggle does not apply, 1 when the points discount is applied, 2 when it is
     * not; bt_sure sends only non-zero values through order_integral.
     */
    private int in_select = 0;
    /**
     * Built by initOptions and dismissed in onDestroy if it is still showing.
     */
    private OptionsPickerView optiontype;
    /**
     * Shipping type texts shown in the picker, filled by selectDelivery on its first call.
     */
    private ArrayList<String> tabText = new ArrayList<>();
    /**
     * Becomes true only after the server accepts a pickup site, and bt_sure requires it when
     * selectWay is 2.
     */
    private boolean isSelectWebSite = false;
    BillAdapterListener billAdalterListener = new BillAdapterListener() {
        @Override
        public void setOnItemClickListener(BillModel billModel) {

        }

    };
    @Override
    public void onAttach(Context context) {
        // Guarded because EventBus throws when a subscriber registers twice; the matching
        // unregister is in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        /**
         * 注意传递的为对象的引用,如果需要对set的对象做修改,一定需要深克隆.
         */
        data = (CheckOutBuyRespond) getArguments().getSerializable("data");
        // From here on data is set and every view callback can read it; getArguments() must hold a
        // CheckOutBuyRespond under "data", or the line above fails.
        super.onAttach(context);
    }
    @AfterViews
    void initView() {
        // Created first because weixin_pay parses pay_info with it.
        gson = new Gson();
        // Starts the async pay-code fetch, whose result reaches pay_codes through
        // callback_getversion.
        getVersion();
        sureOrderInfo();
        mNavbar.setMiddleTitle("确认订单");
        mNavbar.setLeftMenuIcon(R.drawable.back_black);
        mNavbar.setRightTxtIsVisible(false);
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishFragment();
            }
        });
        // These checks run after sureOrderInfo, so they override the delivery label and rows it
        // set. Shipping type 4 hides both delivery rows. More than one order shows only the
        // logistics row. If both hold, the multi-order branch wins because it runs last.
        if (data.getShipping_type() == 4) {
            tv_way.setText("无配送");
            ll_to_store_way.setVisibility(View.GONE);
            Logistics_way_info_rl.setVisibility(View.GONE);
        }
        if (data.getOrders().size()> 1) {
            tv_way.setText("物流");
            ll_to_store_way.setVisibility(View.GONE);
            Logistics_way_info_rl.setVisibility(View.VISIBLE);
        }


    }
    private void sureOrderInfo() {
        // Only a single order gets a preset delivery method. The first shipping type sets the
        // label and the row visibility, and shippingType sends it and sets selectWay. With several
        // orders selectWay stays 0, and bt_sure then checks only the address.
        if (data.getOrders().size() == 1) {
            tv_way.setText(data.getShipping_types().get(0).getText());
            deliveryWayVisible(data.getShipping_types().get(0).getText());
            
            shippingType(data.getShipping_types().get(0).getText());
        }
        // This cash total is shown first; the points branches below may overwrite it.
        order_money.setText("¥" + Tool.formatPrice(data.getPay_amount()));
        // An empty Authorization token means no signed-in user. The address then comes from the
        // copy stored by AddressJsonUtil and is pushed to the order with refresh_Address. A
        // signed-in user's address comes from the checkout data and is not re-sent here.
        String access_token = SecurePreferences.getInstance().getString("Authorization", "");
        if (TextUtils.isEmpty(access_token)) {
            AddressDetailResponse result = AddressJsonUtil.getAddressResult();
            if (result != null) {
                select_address.setVisibility(View.GONE);
                address_show.setVisibility(View.VISIBLE);
                in.setVisibility(View.VISIBLE);
                order_name.setText("收货人:" + result.getShip_to());
                order_address.setText("收货地址:" + result.getRegion_name() + result.getAddress());
                order_phone.setText(result.getPhone());
                /**1.提交订单 先将选择"发货地址"和“收货人”推送给服务器*/
                refresh_Address(result.getShip_to(), result.getPhone(), String.valueOf(result.getProvince_id())
                        , String.valueOf(result.getCity_id()), String.valueOf(result.getArea_id()), result.getRegion_name(), result.getAddress());
            } else {
                select_address.setVisibility(View.VISIBLE);

                address_show.setVisibility(View.GONE);
            }

        } else {
            if (data.getShipping() != null) {
                select_address.setVisibility(View.GONE);
                address_show.setVisibility(View.VISIBLE);
                in.setVisibility(View.VISIBLE);
                ShippingAddressModel addressModel = data.getShipping();
                order_name.setText("收货人:" + addressModel.getShip_to());
                order_address.setText("收货地址:" + addressModel.getRegion_name() + addressModel.getAddress());
                order_phone.setText(addressModel.getPhone());
            } else {
                select_address.setVisibility(View.VISIBLE);
                address_show.setVisibility(View.GONE);
            }
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // order_type must be a numeric string, because Integer.valueOf throws
        // NumberFormatException otherwise; the adapter receives the order list held in data.
        orderSureItemAdapter = new OrderSureAdapter(getActivity(), data.getOrders(), billAdalterListener,Integer.valueOf(data.getOrder_type()));
        mRecycler.setAdapter(orderSureItemAdapter);
        // A non-zero integral_status means points can apply. Order type 3 shows its totals in
        // points rather than money and leaves in_select at 0, so bt_sure skips order_integral.
        if (data.getIntegral_status() != 0) {
            if (data.getOrder_type().equals("3")) {
                integration.setVisibility(View.INVISIBLE);
                integration_tv.setText("可用" + data.getIntegral() + "积分");
                order_money_name.setText("合计积分：");
                order_summoney.setText(data.getIntegral() + "星禾积分");
                order_money.setText(data.getIntegral() + "星禾积分");
            } else {
                // Status 1 means pay_amount already has the points discount taken off. With
                // pay_amount 90 and integral_discount 10, the subtotal shows 100, the payable
                // amount shows 90, money is 90 and in_select becomes 1.
                if (data.getIntegral_status() == 1) {
                    BigDecimal decimal = new BigDecimal(Double.valueOf(data.getPay_amount()));
                    BigDecimal bDecimal = new BigDecimal(Double.valueOf(data.getIntegral_discount()));
                    money = Double.valueOf(data.getPay_amount());
                    order_summoney.setText("¥" + Tool.formatPrice(decimal.add(bDecimal).doubleValue()));
                    order_money.setText("¥" + Tool.formatPrice(money));
                    in_select = 1;
                } else {
                    // Any other non-zero status starts with points not applied: in_select is 2,
                    // the icon is unticked, money and the subtotal equal pay_amount, and
                    // order_money keeps the value set above.
                    in_select = 2;
                    select_iv.setBackgroundResource(R.drawable.order_in_normal);
                    money = Double.valueOf(data.getPay_amount());
                    order_summoney.setText("¥" + Tool.formatPrice(data.getPay_amount()));
                }
                integration_tv.setText("可用" + data.getIntegral() + "积分抵用" + data.getIntegral_discount() + "元");
            }
        } else {
            // No points here. Order type 3 still shows point totals but hides the toggle. Other
            // orders hide the points row and the divider, and show pay_amount as both the subtotal
            // and the payable amount.
            if (data.getOrder_type().equals("3")) {
                integration_tv.setText("可用" + data.getIntegral() + "积分");
                select_iv.setVisibility(View.GONE);
                integration.setVisibility(View.GONE);
                order_money_name.setText("合计积分：");
                order_summoney.setText(data.getIntegral() + "星禾积分");
                order_money.setText(data.getIntegral() + "星禾积分");
            } else {
                line.setVisibility(View.GONE);
                money = Double.valueOf(data.getPay_amount());
                order_summoney.setText("¥" + Tool.formatPrice(data.getPay_amount()));
                order_money.setText("¥" + Tool.formatPrice(data.getPay_amount()));
                integration.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the delivery picker only for a single order whose shipping_type is not 4; otherwise a
     * toast says there is no other delivery method.
     */
    @Click(R.id.Logistics_way_info_rl)
    void selectDeliveryWay() {
        if (data.getShipping_type() == 4) {
            tv_way.setText("无配送");
            ToastUtil.showToast("此商品没有其他的配送方式");
            return;
        }
        if (data.getOrders().size() > 1) {
            ToastUtil.showToast("此商品没有其他的配送方式");
        } else {
            selectDelivery();
        }
    }

    @Click(R.id.ll_to_store_way)
    void selectStoreAddress() {

        // Lists the pickup sites of the first order's merchant; a SelectStoreWebsiteEvent posted
        // on the bus is handled by onEvent below.
        StoreWebsiteListFragemnt fragemnt = StoreWebsiteListFragemnt.getInstance(data.getOrders().get(0).getMerchant_id());
        showFragment(getContext(),fragemnt);
    }

    /**
     * 商户选择配送方式为自提，获取商品网点，选择之后通知接口更新pusition_id
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectStoreWebsiteEvent event){
        // The site is shown, and the flag that bt_sure checks is set, only once the server has
        // recorded the position.
        UserManager.shippingPosition(new ShippingPositionRequest(data.getOrder_no(),event.getPosition_id()), new ResponseResultListener<Boolean>() {
            @Override
            public void success(Boolean returnMsg) {
                Log.d(TAG, "success: ");
                isSelectWebSite = true;
                tv_to_store_way.setText(event.getPositionName());
            }

            @Override
            public void fialed(String resCode, String message) {
                Log.d(TAG, "fialed: ");
                ToastUtil.showToast(message);
            }
        });
    }


    /**
     * Toggles the points discount and keeps money, data's pay_amount and the shown payable amount
     * in step. From in_select 2, with money 100 and a discount of 10, money becomes 90 and
     * in_select becomes 1; the next tap takes the else branch and restores 100. Because data is
     * changed, bt_sure's zero check reads the new pay_amount.
     */
    @Click(R.id.integration_select)
    void integration_Select() {
        if (in_select == 2) {
            select_iv.setBackgroundResource(R.drawable.order_in_select);
            BigDecimal bDecimal0 = new BigDecimal(money);
            BigDecimal bDecimal1 = new BigDecimal(Double.valueOf(data.getIntegral_discount()));
            // The sum is computed with BigDecimal values built from doubles and turned back into a
            // double; it passes through Tool.formatPrice before it is stored or shown.
            money = bDecimal0.subtract(bDecimal1).doubleValue();
            data.setPay_amount(Tool.formatPrice(money));
            order_money.setText("¥" + Tool.formatPrice(money));
            in_select = 1;
        } else {
            in_select = 2;
            select_iv.setBackgroundResource(R.drawable.order_in_normal);
            BigDecimal bDecimal0 = new BigDecimal(money);
            BigDecimal bDecimal1 = new BigDecimal(Double.valueOf(data.getIntegral_discount()));
            money = bDecimal0.add(bDecimal1).doubleValue();
            data.setPay_amount(Tool.formatPrice(money));
            order_money.setText("¥" + Tool.formatPrice(money));
        }
    }

    /**
     * Shown when no address is set. Without a shipping address in the checkout data it opens the
     * add-address form, otherwise the address list, both with type 1.
     */
    @Click(R.id.relativeLayout5)
    void select_address() {
        if (data.getShipping() == null) {
            AddAddressFragment addressFragment = AddAddressFragment_
                    .builder()
                    .build();
            Bundle args = new Bundle();
            args.putInt("type",1);

            addressFragment.setArguments(args);
            showFragment(getActivity(), addressFragment);
        } else {
            AddressFragment addressFragment = AddressFragment_
                    .builder()
                    .build();
            Bundle args = new Bundle();
            args.putInt("type",1);

            addressFragment.setArguments(args);
            showFragment(getActivity(), addressFragment);
        }
    }

    @Click(R.id.address_show)
    void change_address() {
        // Without a token the stored address is edited in the add-address form (type 2, passed
        // under ARGUS); with a token the user picks from the address list (type 1).
        String access_token = SecurePreferences.getInstance().getString("Authorization", "");
        if (TextUtils.isEmpty(access_token)) {
            AddAddressFragment addressFragment = AddAddressFragment_
                    .builder()
                    .build();
            Bundle arguments = new Bundle();
            arguments.putInt("type", 2);
            arguments.putSerializable("ARGUS", AddressJsonUtil.getAddressResult());
            addressFragment.setArguments(arguments);
            showFragment(getActivity(), addressFragment);

        } else {
            AddressFragment addressFragment = AddressFragment_
                    .builder()
                    .build();
            Bundle args = new Bundle();
            args.putInt("type",1);
            addressFragment.setArguments(args);
            showFragment(getActivity(), addressFragment);
        }
    }

    /**
     * 修改了地址完成，在调用refresh_Address，将新的地址信息推送给后台
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressDetailResponse event) {
        // Any AddressDetailResponse posted on the bus replaces the shown address and is pushed to
        // the order; if the push fails, refresh_Address hides it again.
        select_address.setVisibility(View.GONE);
        address_show.setVisibility(View.VISIBLE);
        order_name.setText("收货人:" + event.getShip_to());
        order_address.setText("收货地址:" + event.getRegion_name() + event.getAddress());
        order_phone.setText(event.getPhone());
        /**1.提交订单 先将选择"发货地址"和“收货人”推送给服务器*/
        refresh_Address(event.getShip_to(), event.getPhone(), String.valueOf(event.getProvince_id())
                , String.valueOf(event.getCity_id()), String.valueOf(event.getArea_id()), event.getRegion_name(), event.getAddress());

    }

    /**
     * Attaches the given recipient and address to this order by order number. Success needs no
     * screen change, because every caller has already shown the address.
     */
    public void refresh_Address(String ship_to, String phone, String province_id, String city_id, String aread_id, String region_name, String address) {
        RefreshAdressRequest request = new RefreshAdressRequest(data.getOrder_no(), ship_to, phone, province_id, city_id, aread_id, region_name, address);
        UserManager.refreshAddress(request, new ResponseResultListener<Boolean>() {
            @Override
            public void success(Boolean returnMsg) {

            }

            @Override
            public void fialed(String resCode, String message) {
                // The server does not hold this address, so the screen no longer shows it and
                // bt_sure asks for an address again.
                ToastUtil.showToast(message);
                select_address.setVisibility(View.VISIBLE);
                address_show.setVisibility(View.GONE);
                order_address.setText("");
            }
        });
    }

    /**
     * Copies the version response's pay codes into pay_codes, leaving out UNIONPAY; a failure
     * leaves pay_codes as it was.
     */
    ResponseResultListener callback_getversion = new ResponseResultListener<VersionResponst>() {

        @Override
        public void success(VersionResponst returnMsg) {
            for (int i = 0; i < returnMsg.getPay_codes().size(); i++) {
                if (!returnMsg.getPay_codes().get(i).equals("UNIONPAY")) {
                    pay_codes.add(returnMsg.getPay_codes().get(i));
                }

            }
        }

        @Override
        public void fialed(String resCode, String message) {

        }

    };

    private void getVersion() {
        // PosetSubscriber wraps the listener as an Rx Subscriber for UserManager.getVersion.
        Subscriber<VersionResponst> subscriber = new PosetSubscriber<VersionResponst>().getSubscriber(callback_getversion);
        UserManager.getVersion(subscriber);
    }

    @Click(R.id.bt_sure)
    void bt_sure() {
        // Payment starts only when the button shows one of the two pay labels.
        if (bt_sure.getText().equals("支付") || bt_sure.getText().equals("付款")) {/**选择支付方式*/
            if (data.getOrders().size() == 1) {
                // For one order, delivery values 1 and 3 need a non-blank address, value 2 needs
                // an accepted pickup site, and a selectWay of 0 or 4 passes without either.
                // Several orders always need an address.
                if ((selectWay == 1 || selectWay == 3) && TextUtils.isEmpty(order_address.getText().toString().trim())) {
                    ToastUtil.showToast("请添加地址");
                    return;
                }else if (selectWay == 2 && !isSelectWebSite){
                    ToastUtil.showToast("请选择自提网点");
                    return;
                }
            }else {
                if (TextUtils.isEmpty(order_address.getText().toString().trim())) {
                    ToastUtil.showToast("请添加地址");
                    return;
                }
            }
            // A zero payable amount is settled with points alone. The current points are fetched,
            // PayIntegralWindow asks for confirmation, and the order is paid with pay code
            // "int_type", skipping order_integral and the pay-method window.
            if (Tool.isZero(data.getPay_amount())) {
                UserManager.getIntegral(new ResponseResultListener<IntegralResponse>() {
                    @Override
                    public void success(IntegralResponse returnMsg) {
                        mPayIntegralWindow = new PayIntegralWindow(getActivity(), new PayIntegralWindow.OnPopwindownClickListener() {
                            @Override
                            public void pay_sure() {
                                mPayIntegralWindow.dismiss();
                                showProgress();
                                OrderPayRequest payRequest = new OrderPayRequest(data.getOrder_no(), "int_type");

                                UserManager.orderPay(payRequest, new ResponseResultListener<NativeResponse>() {
                                    @Override
                                    public void success(NativeResponse returnMsg) {
                                        closeProgress();
                                        // Saves the order id, order number, order time and cash
                                        // total as one semicolon-joined string under orderInfo,
                                        // then opens the success screen and finishes this
                                        // activity.
                                        String ordernum = returnMsg.getOrder_id() + ";" + data.getOrder_no() + ";"
                                                + data.getOrder_time() + ";" +
                                                Tool.formatPrice(money) + ";";
                                        SecurePreferences.getInstance().edit().putString("orderInfo", ordernum).commit();
                                        Intent intent = new Intent(getActivity(), SuccessOrderActivity_.class);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void fialed(String resCode, String message) {
                                        // On failure only the progress dialog is closed; the
                                        // points window was already dismissed before the request.
                                        closeProgress();
                                    }
                                });

                            }
                        }, 1, data.getIntegral(), returnMsg.getMall_integral());

                        mPayIntegralWindow.backgroundAlpha(getActivity(),0.5f);//0.0-1.0
                        mPayIntegralWindow.showAtLocation(getView(),
                                Gravity.BOTTOM, 0, 0);

                    }

                    @Override
                    public void fialed(String resCode, String message) {
                        Log.d(TAG, "fialed: ");
                    }
                });

            } else {
                // The points choice must reach the server before the payment method is chosen, so
                // paySelect runs only after order_integral succeeds. On failure, nothing opens and
                // the server's message is shown.
                if (in_select != 0) {
                    order_integral();
                } else {
                    paySelect();
                }
            }
        } else if (bt_sure.getText().equals("查看物流")) {

        }

    }

    /**
     * Sends in_select for this order, and paySelect follows only on success.
     */
    public void order_integral() {
        OrderIntegralRequest request = new OrderIntegralRequest(data.getOrder_no(), in_select);
        UserManager.orderIntegral(request, new ResponseResultListener<Boolean>() {
            @Override
            public void success(Boolean returnMsg) {
                paySelect();
            }

            @Override
            public void fialed(String resCode, String message) {
                ToastUtil.showToast(message);
            }
        });

    }

    public void paySelect() {
        // The window is created on first use with the pay_codes list and this fragment as its
        // listener; later calls reshow the same window.
        if (paySelectWindow == null) {
            paySelectWindow = new PaySelectWindow(getActivity(), pay_codes);
            paySelectWindow.setPopwindowClickLister(this);

        }
        paySelectWindow.backgroundAlpha(getActivity(),0.5f);//0.0-1.0
        paySelectWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * PaySelectWindow calls this with the chosen pay code. Constant.WX_PAY is set to the buy-goods
     * code before the request is sent.
     */
    @Override
    public void pay_sure(final String paycode) {
        showProgress();
        Constant.WX_PAY = WXPayCode.BUY_GOODS.toString();
        OrderPayRequest payRequest = new OrderPayRequest(data.getOrder_no(), paycode);
        UserManager.orderPay(payRequest, new ResponseResultListener<NativeResponse>() {
            @Override
            public void success(NativeResponse returnMsg) {
                /**pay_info为空 ，说明有问题*/
                if (TextUtils.isEmpty(returnMsg.getPay_info()) || !returnMsg.getIs_open()) {

                    ToastUtil.showToast(returnMsg.getMsg());
                    // An empty pay_info or a closed order cannot be paid here, so after the
                    // server's message the user is sent to the order list.
                    new OpenOrderListTask().execute();
                } else {
                    // Payable orders save orderInfo first. Only WXPAY_APP is handed to an SDK
                    // here, and it stops with a toast when WeChat is not installed.
                    String ordernum = returnMsg.getOrder_id() + ";" + data.getOrder_no() + ";" + data.getOrder_time() + ";" +
                            Tool.formatPrice(money) + ";";
                    SecurePreferences.getInstance().edit().putString("orderInfo", ordernum).commit();
                    if (paycode.equals("WXPAY_APP")) {// 微信支付
                        if (!Utils.isWeixinAvilible(getActivity())) {
                            ToastUtil.showToast("请安装微信");
                            closeProgress();
                            return;
                        }
                        weixin_pay(returnMsg);
                    }
                }
                // Runs once weixin_pay has sent the request, not when the payment completes.
                closeProgress();
            }

            @Override
            public void fialed(String resCode, String message) {
                closeProgress();
            }
        });
        // Dismissed as soon as the request is issued, without waiting for its result.
        paySelectWindow.dismiss();

    }

    /**
     * pay_info must be JSON that Gson maps onto WxmsgModel. Its fields fill a PayReq one for one,
     * packageValue is the fixed value the WeChat SDK expects for app payment, and sendReq hands
     * the request to the WeChat app.
     */
    public void weixin_pay(NativeResponse data) {
        WxmsgModel msg = gson.fromJson(data.getPay_info(), WxmsgModel.class);
        // Created without an app id, then registered with the app id taken from pay_info.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(msg.getAppid());
        PayReq request = new PayReq();
        request.appId = msg.getAppid();
        request.partnerId = msg.getPartnerid();
        request.prepayId = msg.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = msg.getNoncestr();
        request.timeStamp = msg.getTimestamp();
        request.sign = msg.getPaysign();
        api.sendReq(request);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // A picker still showing is dismissed so it does not outlive the fragment; the unregister
        // pairs with the register in onAttach.
        if (optiontype != null && optiontype.isShowing()){
            optiontype.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does no background work. It only defers building the picker to onPostExecute on the main
     * thread, which also cancels the loading dialog shown by selectDelivery.
     */
    class ShowOptionsTask extends AsyncTask<String, Void, String> {
        private ArrayList<String> returnMsg = new ArrayList<>();

        public ShowOptionsTask(ArrayList<String> tabText) {
            this.returnMsg = tabText;
        }

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            initOptions();
            DialogLoading.cancelDialog();
        }

    }

    /**
     * On the first call tabText is filled from each shipping type's text and the picker is built
     * through ShowOptionsTask. Once a picker exists, initOptions builds a fresh one over the same
     * tabText at once.
     */
    public void selectDelivery() {
        if (optiontype == null) {
            DialogLoading.showDialog(getActivity());
            for (int i = 0; i < data.getShipping_types().size(); i++) {
                tabText.add(data.getShipping_types().get(i).getText());
            }
            new ShowOptionsTask(tabText).execute("");
        } else {
            initOptions();
        }
    }

    /**
     * Builds and shows a one-column picker over tabText that starts at the first entry. A choice
     * updates the label, sends the new shipping type and switches the delivery rows.
     */
    private void initOptions() {

        optiontype = new OptionsPickerView(getActivity());
        optiontype.setPicker(tabText, null, null, true, 0, 0);
        optiontype.setCyclic(false, false, false);
        optiontype.setSelectOptions(0, 0, 0);
        optiontype.setTitle("");
        optiontype.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv_way.setText(tabText.get(options1));
                shippingType(tabText.get(options1));
                deliveryWayVisible(tabText.get(options1));

            }
        });
        optiontype.show();
    }

    /**
     * Maps the chosen text to its shipping type value by scanning shipping_types. If several
     * entries share the text the last one wins, and an unknown text gives 0 and leaves the rows
     * unchanged. Values 1 and 3 show the logistics row, 2 shows the pickup-site row, and 4 sets
     * the no-delivery label and hides both.
     */
    private void deliveryWayVisible(String deliveryWay) {
        int wayID = 0;
        for (int i = 0; i < data.getShipping_types().size(); i++) {
            if (deliveryWay.equals(data.getShipping_types().get(i).getText())) {
                wayID = data.getShipping_types().get(i).getValue();
            }
        }
        if (wayID == 1 || wayID == 3) {
            ll_to_store_way.setVisibility(View.GONE);
            Logistics_way_info_rl.setVisibility(View.VISIBLE);
        } else if (wayID == 2) {
            ll_to_store_way.setVisibility(View.VISIBLE);
            Logistics_way_info_rl.setVisibility(View.GONE);
        } else if (wayID == 4) {
            tv_way.setText("无配送");
            ll_to_store_way.setVisibility(View.GONE);
            Logistics_way_info_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same text-to-value scan as deliveryWayVisible: the last match wins, and 0 means no
     * match.
     */
    private int getdeliveryWayID(String deliveryWay) {
        int wayID = 0;
        for (int i = 0; i < data.getShipping_types().size(); i++) {
            if (deliveryWay.equals(data.getShipping_types().get(i).getText())) {
                wayID = data.getShipping_types().get(i).getValue();
            }
        }
        return wayID;
    }

    /**
     * selectWay is set locally before the request is sent, whatever the request's outcome; success
     * and failure are only logged.
     */
    private void shippingType(String text) {
        selectWay = getdeliveryWayID(text);
        ShippingTypeRequest request = new ShippingTypeRequest(data.getOrder_no(), selectWay);
        UserManager.shippingType(request, new ResponseResultListener<Boolean>() {
            @Override
            public void success(Boolean returnMsg) {
                Log.d(TAG, "success: ");
            }

            @Override
            public void fialed(String resCode, String message) {
                Log.d(TAG, "fialed: ");
            }
        });
    }

    /**
     * 跳转到订单列表并关闭当前页面
     */
    class OpenOrderListTask extends AsyncTask<String, Void, String> {

        /**
         * Sleeps for zero milliseconds, so the task only moves the navigation into onPostExecute
         * on the main thread.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {
                Thread.sleep(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Opens the order list with type 1 and type_finsh 0, then finishes the host activity
            // so the confirmation screen leaves the back stack.
            startActivity(new Intent(getActivity(), OrderActivity_.class)
                    .putExtra("type", 1).putExtra("type_finsh", 0));
            getActivity().finish();
        }

    }
}
