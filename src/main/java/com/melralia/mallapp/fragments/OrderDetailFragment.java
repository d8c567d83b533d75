/*
 * Shows one order fetched by the "id" argument and offers the actions its status allows.
 * getOrderInfo keeps the response in respose, fills the labels and shipping sections, and sets the
 * two button captions from the order status. The click handlers then choose their action by
 * comparing those captions, so the captions act as the screen's state. Paying goes through a
 * points window when nothing is owed in money, or otherwise through a method window built from
 * pay_codes, which getVersion loads. Cancelling shows a picker of server-supplied reasons, and
 * cancelling or confirming receipt posts a CancelOrderEvent on EventBus.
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
import com.melralia.mallapp.activities.MainActivity_;
import com.melralia.mallapp.activities.OrderActivity_;
import com.melralia.mallapp.activities.SuccessOrderActivity;
import com.melralia.mallapp.adapters.OrderDetailItemAdapter;
import com.melralia.mallapp.constants.Constant;
import com.melralia.mallapp.fragments.base.BaseFragment;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.intefaces.RefreshListener;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.intefaces.WXPayCode;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.CancelOrderEvent;
import com.melralia.mallapp.models.ShippingAddressModel;
import com.melralia.mallapp.models.WxmsgModel;
import com.melralia.mallapp.networks.PosetSubscriber;
import com.melralia.mallapp.networks.requests.OrderCancelRequest;
import com.melralia.mallapp.networks.requests.OrderConfirmRequest;
import com.melralia.mallapp.networks.requests.OrderPayRequest;
import com.melralia.mallapp.networks.responses.IntegralResponse;
import com.melralia.mallapp.networks.responses.NativeResponse;
import com.melralia.mallapp.networks.responses.OrderDetailResponse;
import com.melralia.mallapp.networks.responses.OrderReasonResponse;
import com.melralia.mallapp.networks.responses.VersionResponst;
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

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

@EFragment(R.layout.fragment_orderdetail)
public class OrderDetailFragment extends BaseFragment implements PaySelectWindow.OnPopwindownClickListener {
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.relativeLayout4)
    RelativeLayout address_show;
    @ViewById(R.id.relativeLayout5)
    RelativeLayout select_address;
    @ViewById(R.id.order_name)
    TextView order_name;
    @ViewById(R.id.order_address)
    TextView order_address;
    @ViewById(R.id.order_phone)
    TextView order_phone;
    @ViewById(R.id.textView)
    TextView textView;
    @ViewById(R.id.order_no)
    TextView order_no;
    @ViewById(R.id.order_time)
    TextView order_time;
    @ViewById(R.id.order_money)
    TextView order_money;
    @ViewById(R.id.order_summoney)
    TextView order_summoney;
    @ViewById(R.id.recycler_view)
    RecyclerView mRecycler;
    @ViewById(R.id.freight)
    TextView order_freight;
    @ViewById(R.id.bt_cancel)
    Button bt_cancel;
    @ViewById(R.id.bt_sure)
    Button bt_sure;
    @ViewById(R.id.integration_tv)
    TextView integration_tv;
    @ViewById(R.id.order_minue)
    TextView order_minue;
    @ViewById(R.id.imageView_in)
    ImageView in;


    /**
     * Only one delivery section is made visible per shipping_type: store pickup for 2, home
     * delivery for 3, and the logistics row for 1 and 3.
     */
    @ViewById(R.id.way_go_store)
    LinearLayout way_go_store;
    @ViewById(R.id.way_go_store_name)
    TextView way_go_store_name;
    @ViewById(R.id.way_go_store_phone)
    TextView way_go_store_phone;
    @ViewById(R.id.way_go_store_address)
    TextView way_go_store_address;

    @ViewById(R.id.way_go_home)
    LinearLayout way_go_home;
    @ViewById(R.id.way_go_home_name)
    TextView way_go_home_name;
    @ViewById(R.id.way_go_home_phone)
    TextView way_go_home_phone;

    @ViewById(R.id.way_logistics)
    RelativeLayout way_logistics;

    /**
     * Order id read in onAttach; it is used for the detail fetch and for confirming receipt, while
     * cancelling uses respose.getId() instead.
     */
    private String id;
    /**
     * Latest order detail from the server; it stays null until getOrderInfo succeeds, and both
     * click handlers dereference it.
     */
    private OrderDetailResponse respose;
    private OrderDetailItemAdapter orderDetailItemAdapter;
    @ViewById(R.id.integration)
    RelativeLayout integration;
    /**
     * Kept index-aligned with tabText, so the row the picker returns can be used directly as an
     * index here.
     */
    private ArrayList<OrderReasonResponse> orderReasonResponses;
    /**
     * Filled with one reason name per fetched reason, in the same order as orderReasonResponses.
     */
    private ArrayList<String> tabText = new ArrayList<>();
    /**
     * Built on the first tap that needs it and reused for later taps.
     */
    private PaySelectWindow paySelectWindow;
    Gson gson;
    /**
     * A value of 1 makes the back button open MainActivity_ instead of closing this fragment.
     */
    private int type = 0;
    private PayIntegralWindow mPayIntegralWindow;


    /**
     * Registers with EventBus only once, because onAttach can run again for the same instance;
     * onDestroy unregisters.
     * Arguments must be set before attach, since getArguments() is dereferenced directly. A
     * missing "id" becomes "" and a missing "type" becomes 0.
     */
    @Override
    public void onAttach(Context context) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.id = getArguments().getString("id", "");
        this.type = getArguments().getInt("type", 0);
        super.onAttach(context);
    }




    /**
     * Both requests are started here without waiting for either one: getVersion fills pay_codes
     * and getOrderInfo fills the views. gson must be set before weixin_pay runs.
     */
    @AfterViews
    void initView() {
        gson = new Gson();
        getVersion();
        getOrderInfo();
        mNavbar.setMiddleTitle("订单详情");
        mNavbar.setLeftMenuIcon(R.drawable.back_black);
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                // type 1 starts a new main screen rather than popping back, which suits a screen
                // that was reached without a parent on the back stack.
                if (type == 1) {
                    startActivity(new Intent(getActivity(), MainActivity_.class));
                } else {
                    finishFragment();
                }
            }
        });
    }

    /**
     * Shows a progress indicator, requests the detail for id, and on success builds the whole
     * screen from the response.
     */
    private void getOrderInfo() {
        showProgress();
        UserManager.getOrderDetail(id, new ResponseResultListener<OrderDetailResponse>() {
            @Override
            public void success(OrderDetailResponse returnMsg) {
                closeProgress();
                respose = returnMsg;
                order_no.setText("订单编号:" + returnMsg.getOrder_no());
                order_time.setText("下单时间:" + returnMsg.getOrder_time());
                // A freight value that Tool.isZero accepts is shown as free shipping and not as a
                // zero amount.
                if (Tool.isZero(returnMsg.getFreight())) {
                    order_freight.setText("免运费");
                } else {
                    order_freight.setText("¥" + Tool.format2Money(returnMsg.getFreight()));
                }
                // Order type "3" is priced in points, so only the integer part of the amount is
                // shown. For example, "120.00" is split on the dot and shown as "120".
                if (returnMsg.getOrder_type().equals("3")) {
                    if (returnMsg.getOrder_amount().contains(".")) {
                        String str = returnMsg.getOrder_amount().split("\\.")[0];
                        order_summoney.setText(str + "示例积分");
                        order_money.setText(returnMsg.getIntegral() + "示例积分");
                        textView.setText("合计积分：");
                    } else {
                        textView.setText("合计积分：");
                        order_summoney.setText(returnMsg.getOrder_amount() + "示例积分");
                        order_money.setText(returnMsg.getIntegral() + "示例积分");
                    }

                } else {
                    // All other order types show money values formatted by Tool.format2Money with
                    // a currency sign.
                    order_summoney.setText("¥" + Tool.format2Money(returnMsg.getOrder_amount()));
                    order_money.setText("¥" + Tool.format2Money(returnMsg.getPay_amount()));
                }

                mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRecycler.setAdapter(orderDetailItemAdapter = new OrderDetailItemAdapter(getActivity(), returnMsg.getOrder_items(),
                        adapterListener, returnMsg.getOrder_type(), false));
                // The points row is hidden when the order has no points, has the text "0", or has
                // status 5.
                if (TextUtils.isEmpty(returnMsg.getIntegral()) || returnMsg.getIntegral().equals("0") || returnMsg.getStatus() == 5) {
                    integration.setVisibility(View.GONE);
                } else {
                    // Status 1 (awaiting payment) shows the points to be used and their money
                    // discount. Other statuses show the points amount for points orders, or a
                    // fixed label otherwise.
                    if (returnMsg.getStatus() == 1 || returnMsg.getStatus() == 5) {
                        integration_tv.setText("可用" + returnMsg.getIntegral() + "积分抵用" + Tool.format2Money(returnMsg.getIntegral_discount()) + "元");
                    } else {
                        if (returnMsg.getOrder_type().equals("3")) {
                            if (returnMsg.getOrder_amount().contains(".")) {
                                String str = returnMsg.getOrder_amount().split("\\.")[0];
                                integration_tv.setText("可用" + str + "积分");
                            } else {
                                integration_tv.setText("可用" + returnMsg.getOrder_amount() + "积分");
                            }
                        } else {
                            integration_tv.setText("积分扣抵");
                        }

                    }
                    // INVISIBLE hides the discount text but keeps its space, so the row layout
                    // stays the same for points orders.
                    if (returnMsg.getOrder_type().equals("3")) {
                        order_minue.setVisibility(View.INVISIBLE);
                    } else {
                        order_minue.setVisibility(View.VISIBLE);
                        order_minue.setText("-¥" + Tool.format2Money(returnMsg.getIntegral_discount()));
                    }
                }

                // The address labels are only filled when the response carries a shipping address;
                // otherwise the layout defaults remain.
                if (returnMsg.getShipping() != null) {
                    ShippingAddressModel shipping = returnMsg.getShipping();
                    order_name.setText("收货人:" + shipping.getShip_to());
                    order_address.setText("收货地址:" + shipping.getRegion_name() + shipping.getAddress());
                    order_phone.setText(shipping.getPhone());
                }

                // These captions are the exact strings that bt_sure() and bt_cancel() compare
                // against. Status 1 shows cancel and pay, status 3 shows logistics and receive,
                // status 4 shows logistics only, and statuses 2 and 5 hide both buttons.
                if (returnMsg.getStatus() == 1) {
                    bt_cancel.setText("取消订单");
                    bt_sure.setText("支付");
                } else if (returnMsg.getStatus() == 2) {
                    bt_cancel.setVisibility(View.INVISIBLE);
                    bt_sure.setVisibility(View.INVISIBLE);
                } else if (returnMsg.getStatus() == 3) {
                    bt_cancel.setText("查看物流");
                    bt_sure.setText("收货");
                    // Shipping types 2, 3 and 4 have no courier tracking, so the logistics button
                    // is removed for them. GONE also frees its space.
                    if (returnMsg.getShipping_type() == 2 || returnMsg.getShipping_type() == 3 || returnMsg.getShipping_type() == 4) {
                        bt_cancel.setVisibility(View.GONE);

                    }
                } else if (returnMsg.getStatus() == 4) {
                    bt_cancel.setVisibility(View.INVISIBLE);
                    bt_sure.setText("查看物流");
                    if (returnMsg.getShipping_type() == 2 || returnMsg.getShipping_type() == 3 || returnMsg.getShipping_type() == 4) {
                        bt_sure.setVisibility(View.GONE);

                    }

                } else if (returnMsg.getStatus() == 5) {
                    bt_cancel.setVisibility(View.INVISIBLE);
                    bt_sure.setVisibility(View.INVISIBLE);
                }
                // Store pickup reads getShipping_position(), which must be non-null when
                // shipping_type is 2. Shipping types other than 1 to 4 leave the sections as the
                // layout set them.
                if (returnMsg.getShipping_type() == 2) {
                    way_go_store.setVisibility(View.VISIBLE);
                    way_go_home.setVisibility(View.GONE);
                    way_logistics.setVisibility(View.GONE);
                    way_go_store_name.setText(returnMsg.getShipping_position().getShop_name());
                    way_go_store_phone.setText(returnMsg.getShipping_position().getPhone());
                    way_go_store_address.setText(returnMsg.getShipping_position().getAddress());
                } else if (returnMsg.getShipping_type() == 3) {
                    way_go_store.setVisibility(View.GONE);
                    way_go_home.setVisibility(View.VISIBLE);
                    way_logistics.setVisibility(View.VISIBLE);
                    way_go_home_name.setText(returnMsg.getShipping_name());
                    way_go_home_phone.setText(returnMsg.getShipping_phone());
                } else if (returnMsg.getShipping_type() == 1) {
                    way_logistics.setVisibility(View.VISIBLE);
                    way_go_store.setVisibility(View.GONE);
                    way_go_home.setVisibility(View.GONE);
                } else if (returnMsg.getShipping_type() == 4) {
                    way_logistics.setVisibility(View.GONE);
                    way_go_store.setVisibility(View.GONE);
                    way_go_home.setVisibility(View.GONE);
                }
            }

            // On failure only the progress indicator is closed; respose stays as it was and the
            // views keep their layout defaults.
            @Override
            public void fialed(String resCode, String message) {
                closeProgress();
            }
        });
    }

    /**
     * Item clicks in the order list are accepted but do nothing.
     */
    AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void setItemClickListener(Object object, int location) {

        }
    };

    /**
     * The action is chosen from the current caption, so a caption set elsewhere must match these
     * strings exactly. Both pay captions are accepted, though getOrderInfo only sets the first.
     */
    @Click(R.id.bt_sure)
    void bt_sure() {
        if (bt_sure.getText().equals("支付") || bt_sure.getText().equals("付款")) {
            // With nothing owed in money, the order is paid in points. The user's mall points are
            // fetched first so the points window can show them.
            if (Tool.isZero(respose.getPay_amount())) {
                UserManager.getIntegral(new ResponseResultListener<IntegralResponse>() {
                    @Override
                    public void success(IntegralResponse returnMsg) {
                        mPayIntegralWindow = new PayIntegralWindow(getActivity(), new PayIntegralWindow.OnPopwindownClickListener() {
                            @Override
                            public void pay_sure() {
                                mPayIntegralWindow.dismiss();
                                showProgress();
                                // The fixed pay code "int_type" asks the server to settle the
                                // order with points.
                                OrderPayRequest orderPayRequest = new OrderPayRequest(respose.getOrder_no(), "int_type");
                                UserManager.orderPay(orderPayRequest, new ResponseResultListener<NativeResponse>() {
                                    @Override
                                    public void success(NativeResponse returnMsg) {
                                        closeProgress();
                                        // The saved record has the form
                                        // order_id;order_no;order_time;pay_amount; with a trailing
                                        // semicolon. commit() writes it synchronously, before
                                        // SuccessOrderActivity starts.
                                        String str = returnMsg.getOrder_id() + ";" + respose.getOrder_no() + ";" + respose.getOrder_time() + ";" + respose.getPay_amount() + ";";
                                        SecurePreferences.getInstance().edit().putString("orderInfo", str).commit();
                                        Intent intent = new Intent(getActivity(), SuccessOrderActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void fialed(String resCode, String message) {
                                        closeProgress();
                                    }
                                });
                            }
                        }, 1, Integer.valueOf(respose.getIntegral()), returnMsg.getMall_integral());
                        mPayIntegralWindow.backgroundAlpha(getActivity(), 0.5f);
                        mPayIntegralWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    }

                    @Override
                    public void fialed(String resCode, String message) {
                        Log.d("ContentValues", "fialed: ");
                        ToastUtil.showToast(message);
                    }
                });

            } else {
                // The window is created once with the pay_codes list and this fragment as its
                // click listener.
                if (paySelectWindow == null) {
                    paySelectWindow = new PaySelectWindow(getActivity(), pay_codes);
                    paySelectWindow.setPopwindowClickLister(this);
                }
                paySelectWindow.backgroundAlpha(getActivity(), 0.5f);
                paySelectWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }
        } else if (bt_sure.getText().equals("查看物流")) {
            // The logistics screen receives the whole response via putSerializable, so
            // OrderDetailResponse has to be Serializable.
            OrderLogisticsFragment orderLogisticsFragment = OrderLogisticsFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putInt("typefrom", 1);
            bundle.putSerializable("model", respose);
            orderLogisticsFragment.setArguments(bundle);
            showFragment(getActivity(), orderLogisticsFragment);
        } else if (bt_sure.getText().equals("收货")) {
            orderConfirm();
        }
    }


    /**
     * Opens the cancel flow or the logistics screen, depending on the caption that getOrderInfo
     * set.
     */
    @Click(R.id.bt_cancel)
    void bt_cancel() {
        if (bt_cancel.getText().equals("取消订单")) {
            cancelOrder();
        } else if (bt_cancel.getText().equals("查看物流")) {
            OrderLogisticsFragment orderLogisticsFragment = OrderLogisticsFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putInt("typefrom", 1);
            bundle.putSerializable("model", respose);
            orderLogisticsFragment.setArguments(bundle);
            showFragment(getActivity(), orderLogisticsFragment);
        }
    }

    /**
     * If the picker does not exist yet, the reasons are fetched behind a loading dialog and the
     * picker is built once they arrive. Otherwise a new picker is built from the reasons already
     * loaded.
     */
    public void cancelOrder() {

        if (basePvOptions == null) {
            DialogLoading.showDialog(getActivity());
            UserManager.getOrderReasons(new ResponseResultListener<ArrayList<OrderReasonResponse>>() {
                @Override
                public void success(ArrayList<OrderReasonResponse> returnMsg) {
                    orderReasonResponses = returnMsg;
                    // Names are appended in server order, which keeps tabText index-aligned with
                    // orderReasonResponses.
                    for (int i = 0; i < returnMsg.size(); i++) {
                        tabText.add(returnMsg.get(i).getName());
                    }
                    // The task only defers building the picker and closing the dialog to its
                    // onPostExecute on the main thread.
                    new ShowOptionsTask(tabText).execute("");
                }

                @Override
                public void fialed(String resCode, String message) {
                    // The loading dialog must be closed here, because on failure the task that
                    // would close it never runs.
                    DialogLoading.cancelDialog();
                    ToastUtil.showToast(message);
                }
            });
        } else
            initOptions();
    }

    /**
     * Builds a single-column, non-cyclic picker over tabText that starts on the first reason, and
     * shows it.
     */
    private void initOptions() {
        basePvOptions = new OptionsPickerView(getActivity());
        basePvOptions.setPicker(tabText, null, null, true, 0, 0);
        basePvOptions.setCyclic(false, false, false);
        basePvOptions.setSelectOptions(0, 0, 0);
        basePvOptions.setTitle("");
        basePvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the selected row, which maps directly into orderReasonResponses. The
                // order is identified by respose.getId(), not by the id argument.
                OrderCancelRequest orderCancelRequest = new OrderCancelRequest(respose.getId() + "", orderReasonResponses.get(options1).getId() + "");
                UserManager.orderCancel(orderCancelRequest, new ResponseResultListener<String>() {
                    @Override
                    public void success(String returnMsg) {
                        // After a successful cancel, both buttons are hidden, other screens are
                        // told through a CancelOrderEvent, and this fragment closes.
                        bt_cancel.setVisibility(View.INVISIBLE);
                        bt_sure.setVisibility(View.INVISIBLE);
                        CancelOrderEvent cancelOrderEvent = new CancelOrderEvent();
                        EventBus.getDefault().post(cancelOrderEvent);
                        ToastUtil.showToast("取消成功");
                        finishFragment();
                    }

                    @Override
                    public void fialed(String resCode, String message) {

                    }
                });
            }
        });
        basePvOptions.show();
    }


    /**
     * Its background step returns null at once. It exists so that onPostExecute runs initOptions
     * and closes the dialog on the main thread.
     */
    class ShowOptionsTask extends AsyncTask<String, Void, String> {
        private ArrayList<String> returnMsg = new ArrayList<>();

        public ShowOptionsTask(ArrayList<String> returnMsg) {
            this.returnMsg = returnMsg;
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            initOptions();
            DialogLoading.cancelDialog();
        }
    }


    /**
     * Payment codes offered by the method window. The list is empty until the version request
     * succeeds, and "UNIONPAY" is always left out.
     */
    List<String> pay_codes = new ArrayList<>();
    ResponseResultListener callback_getversion = new ResponseResultListener<VersionResponst>() {
        @Override
        public void success(VersionResponst returnMsg) {
            // The list is cleared before it is refilled, so a repeated callback does not add the
            // same codes twice.
            pay_codes.clear();
            for (int i = 0; i < returnMsg.getPay_codes().size(); i++) {
                if (!returnMsg.getPay_codes().get(i).equals("UNIONPAY"))
                    pay_codes.add(returnMsg.getPay_codes().get(i));
            }
        }

        @Override
        public void fialed(String resCode, String message) {

        }
    };

    /**
     * PosetSubscriber wraps the callback in an rx Subscriber, which is the form
     * UserManager.getVersion expects.
     */
    private void getVersion() {
        Subscriber subscriber = new PosetSubscriber().getSubscriber(callback_getversion);
        UserManager.getVersion(subscriber);
    }



    /**
     * pay_info is parsed as JSON into WxmsgModel, and its fields are copied into a WeChat PayReq.
     * packageValue is the fixed value the WeChat SDK expects for app payment. sendReq then hands
     * the request to the WeChat app.
     */
    public void weixin_pay(NativeResponse returnMsg) {
        WxmsgModel wxmsg = gson.fromJson(returnMsg.getPay_info(), WxmsgModel.class);
        // 将该app注册到微信
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        msgApi.registerApp(wxmsg.getAppid());
        PayReq request = new PayReq();
        request.appId = wxmsg.getAppid();
        request.partnerId = wxmsg.getPartnerid();
        request.prepayId = wxmsg.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxmsg.getNoncestr();
        request.timeStamp = wxmsg.getTimestamp();
        request.sign = wxmsg.getPaysign();
        msgApi.sendReq(request);
    }



    /**
     * Pairs with the registration in onAttach, so no events reach this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirms receipt for id. On success the buttons are switched to the status 4 layout, using
     * the same shipping-type rule as getOrderInfo. On failure the buttons stay unchanged.
     */
    public void orderConfirm() {
        UserManager.orderConfirm(new OrderConfirmRequest(id), new ResponseResultListener<Integer>() {
            @Override
            public void success(Integer returnMsg) {
                bt_cancel.setVisibility(View.GONE);
                bt_sure.setText("查看物流");
                if (respose.getShipping_type() == 2 || respose.getShipping_type() == 3 || respose.getShipping_type() == 4) {
                    bt_sure.setVisibility(View.GONE);
                }
                // The confirmation is announced with the same event type as a cancellation, so
                // listeners react to both in the same way.
                CancelOrderEvent confirmEvent = new CancelOrderEvent();
                EventBus.getDefault().post(confirmEvent);

            }

            @Override
            public void fialed(String resCode, String message) {

            }
        });
    }


    /**
     * The shared flag Constant.WX_PAY is set to BUY_GOODS before the pay request. The method
     * window is dismissed as soon as the request is queued, without waiting for the reply.
     */
    @Override
    public void pay_sure(final String paycode) {
        showProgress();
        Constant.WX_PAY = WXPayCode.BUY_GOODS.toString();
        OrderPayRequest orderPayRequest = new OrderPayRequest(respose.getOrder_no(), paycode);
        UserManager.orderPay(orderPayRequest, new ResponseResultListener<NativeResponse>() {
            @Override
            public void success(NativeResponse returnMsg) {
                // An empty pay_info or a closed payment means the order cannot be paid now: the
                // server message is shown and the order list is opened.
                if (TextUtils.isEmpty(returnMsg.getPay_info()) || !returnMsg.getIs_open()) {
                    ToastUtil.showToast(returnMsg.getMsg());
                    new OpenOrderListTask().execute();
                } else {
                    // The order record is saved before any external payment app opens, in the same
                    // format as the points path.
                    String str = returnMsg.getOrder_id() + ";" + respose.getOrder_no() + ";" + respose.getOrder_time() + ";" + respose.getPay_amount() + ";";
                    SecurePreferences.getInstance().edit().putString("orderInfo", str).commit();
                    // Only WXPAY_APP opens an external payment app here; for any other code the
                    // progress indicator is just closed.
                    if (paycode.equals("WXPAY_APP")) {
                        if (!Utils.isWeixinAvilible(getActivity())) {
                            ToastUtil.showToast("请安装微信");
                            // The progress indicator is closed before returning early, because the
                            // closeProgress below is skipped.
                            closeProgress();
                            return;
                        }
                        weixin_pay(returnMsg);
                    }
                }
                closeProgress();
            }

            @Override
            public void fialed(String resCode, String message) {
                closeProgress();
            }
        });
        paySelectWindow.dismiss();
    }

    /**
     * Opens OrderActivity_ with type 1 and type_finsh 0, then finishes the host activity.
     * onPostExecute runs this on the main thread.
     */
    class OpenOrderListTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                Thread.sleep(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            startActivity(new Intent(getActivity(), OrderActivity_.class).putExtra("type", 1).putExtra("type_finsh", 0));
            getActivity().finish();
        }
    }


    /**
     * EventBus subscriber that finishes the host activity only when refresh is true and the tag is
     * "close_Activity". All other refresh events are ignored.
     */
    @Subscribe
    public void refreshData(RefreshListener mRefreshListener) {
        if (mRefreshListener.refresh && mRefreshListener.tag.equals("close_Activity")) {
            getActivity().finish();
        }
    }


}
