/*
 * Static gateway to the mall API. Each public method builds its request, gets the shared MallApi
 * from ApiClient.api() and subscribes at once, which starts the network call. The private call
 * overloads unwrap the Envelope reply so callers receive only the data or an error. The caller
 * gets the result either through a ResponseResultListener, adapted by PosetSubscriber, or through
 * a raw Subscriber it supplies. No state is kept here, and any ordering between calls is left to
 * the callers.
 */
package com.melralia.mallapp.managers;

import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.models.DeleteCartRequest;
import com.melralia.mallapp.models.GoodsmsgModel;
import com.melralia.mallapp.models.MerchantModel;
import com.melralia.mallapp.models.ShippingPositionModel;
import com.melralia.mallapp.networks.Envelope;
import com.melralia.mallapp.networks.PosetSubscriber;
import com.melralia.mallapp.networks.requests.AddCartRequest;
import com.melralia.mallapp.networks.requests.AddressDeleteRequest;
import com.melralia.mallapp.networks.requests.AddressSaveRequest;
import com.melralia.mallapp.networks.requests.CheckOutBuyRequest;
import com.melralia.mallapp.networks.requests.OrderCancelRequest;
import com.melralia.mallapp.networks.requests.OrderConfirmRequest;
import com.melralia.mallapp.networks.requests.OrderIntegralRequest;
import com.melralia.mallapp.networks.requests.OrderPayRequest;
import com.melralia.mallapp.networks.requests.RefreshAdressRequest;
import com.melralia.mallapp.networks.requests.ShippingPositionRequest;
import com.melralia.mallapp.networks.requests.ShippingTypeRequest;
import com.melralia.mallapp.networks.requests.VerifyRequestBody;
import com.melralia.mallapp.networks.responses.AddressDetailResponse;
import com.melralia.mallapp.networks.responses.CartsListRespond;
import com.melralia.mallapp.networks.responses.CategorysResponse;
import com.melralia.mallapp.networks.responses.CheckOutBuyRespond;
import com.melralia.mallapp.networks.responses.IntegralResponse;
import com.melralia.mallapp.networks.responses.NativeResponse;
import com.melralia.mallapp.networks.responses.OrderDetailResponse;
import com.melralia.mallapp.networks.responses.OrderReasonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

import static com.melralia.mallapp.networks.ApiClient.api;

/**
 * Every call answers on the main thread: a non-success code reaches fialed(code, msg), data reaches success.
 */
public class UserManager {

    /**
     * Adapts the listener into a Subscriber through PosetSubscriber, then reuses the envelope
     * handling below.
     */
    private static <T> void call(Observable<Envelope<T>> observable, ResponseResultListener<T> listener) {
        call(observable, new PosetSubscriber<T>().getSubscriber(listener));
    }

    /**
     * The subscriber is raw, so the type of data it receives is not checked against T at compile
     * time.
     */
    private static <T> void call(Observable<Envelope<T>> observable, final Subscriber subscriber) {
        // This intermediate subscriber passes transport failures through unchanged and does not
        // forward onCompleted. As a result, the caller's subscriber sees one onNext or one onError
        // per reply and never onCompleted.
        observable.subscribe(new Subscriber<Envelope<T>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(Envelope<T> envelope) {
                // Only code 200 counts as success, and data is forwarded even when it is null, in
                // which case the caller gets onNext(null).
                if (envelope.code == 200) {
                    subscriber.onNext(envelope.data);
                } else {
                    // Any other code becomes an ApiException on the error path; for example, 401
                    // with msg "x" gives ApiException(401, "x"). Business failures and network
                    // failures therefore reach the caller the same way.
                    subscriber.onError(new PosetSubscriber.ApiException(envelope.code, envelope.msg));
                }
            }
        });
    }

    /**
     * Sends a map keyed "phone" and "password"; the String result is whatever the server puts in
     * data.
     */
    public static void login(String phone, String password, ResponseResultListener<String> listener) {
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("password", password);
        call(api().login(body), listener);
    }

    public static void getCategorys(String parentId, ResponseResultListener<List<CategorysResponse>> listener) {
        call(api().getCategorys(parentId), listener);
    }

    /**
     * Passes all twelve filters and the page positionally to goodsList, so the argument order must
     * match MallApi exactly; the result goes to the raw subscriber.
     */
    public static void GoodsList(String orderType, String name, int minPrice, int maxPrice, String categoryId, String tag,
                                 int sort, String merchantNo, String isNew, boolean isHot, String brand, int page, Subscriber subscriber) {
        call(api().goodsList(orderType, name, minPrice, maxPrice, categoryId, tag, sort, merchantNo, isNew, isHot, brand, page), subscriber);
    }

    public static void getGoodsInfo(String productId, Subscriber subscriber) {
        call(api().getGoodsInfo(productId), subscriber);
    }

    public static void getGoodsLike(String productId, ResponseResultListener<List<GoodsmsgModel>> listener) {
        call(api().getGoodsLike(productId), listener);
    }

    public static void addCart(AddCartRequest request, ResponseResultListener<String> listener) {
        call(api().addCart(request), listener);
    }

    public static void CartsList(int page, ResponseResultListener<List<CartsListRespond>> listener) {
        call(api().cartsList(page), listener);
    }

    /**
     * Deletes through a DeleteCartRequest holding one cart_id; the Boolean answer comes from data.
     */
    public static void DeteleCarts(DeleteCartRequest request, ResponseResultListener<Boolean> listener) {
        call(api().deleteCarts(request), listener);
    }

    /**
     * Takes a list of CheckOutBuyRequest, so several lines are checked out in one request.
     */
    public static void checkoutBuy(List<CheckOutBuyRequest> request, ResponseResultListener<CheckOutBuyRespond> listener) {
        call(api().checkoutBuy(request), listener);
    }

    public static void homeGets(String ids, Subscriber subscriber) {
        call(api().homeGets(ids), subscriber);
    }

    public static void getVersion(Subscriber subscriber) {
        call(api().getVersion(), subscriber);
    }

    public static void getGradeModel(Subscriber subscriber) {
        call(api().getGradeModel(), subscriber);
    }

    public static void getMerchants(int gradeId, ResponseResultListener<List<MerchantModel>> listener) {
        call(api().getMerchants(gradeId), listener);
    }

    public static void getPositions(String merchantId, ResponseResultListener<List<ShippingPositionModel>> listener) {
        call(api().getPositions(merchantId), listener);
    }

    public static void shippingPosition(ShippingPositionRequest request, ResponseResultListener<Boolean> listener) {
        call(api().shippingPosition(request), listener);
    }

    public static void refreshAddress(RefreshAdressRequest request, ResponseResultListener<Boolean> listener) {
        call(api().refreshAddress(request), listener);
    }

    public static void getIntegral(ResponseResultListener<IntegralResponse> listener) {
        call(api().getIntegral(), listener);
    }

    public static void orderPay(OrderPayRequest request, ResponseResultListener<NativeResponse> listener) {
        call(api().orderPay(request), listener);
    }

    public static void orderIntegral(OrderIntegralRequest request, ResponseResultListener<Boolean> listener) {
        call(api().orderIntegral(request), listener);
    }

    public static void shippingType(ShippingTypeRequest request, ResponseResultListener<Boolean> listener) {
        call(api().shippingType(request), listener);
    }

    public static void addressSave(AddressSaveRequest request, ResponseResultListener<Boolean> listener) {
        call(api().addressSave(request), listener);
    }

    public static void addressDelete(AddressDeleteRequest request, ResponseResultListener<Boolean> listener) {
        call(api().addressDelete(request), listener);
    }

    public static void getAddress(ResponseResultListener<List<AddressDetailResponse>> listener) {
        call(api().getAddress(), listener);
    }

    /**
     * Reads back a VerifyRequestBody, the same type that verify sends.
     */
    public static void getVerified(ResponseResultListener<VerifyRequestBody> listener) {
        call(api().getVerified(), listener);
    }

    public static void verify(VerifyRequestBody body, ResponseResultListener<Boolean> listener) {
        call(api().verify(body), listener);
    }

    public static void getOrders(ResponseResultListener<List<OrderDetailResponse>> listener) {
        call(api().getOrders(), listener);
    }

    public static void getOrderDetail(String id, ResponseResultListener<OrderDetailResponse> listener) {
        call(api().getOrderDetail(id), listener);
    }

    public static void getOrderReasons(ResponseResultListener<ArrayList<OrderReasonResponse>> listener) {
        call(api().getOrderReasons(), listener);
    }

    public static void orderCancel(OrderCancelRequest request, ResponseResultListener<String> listener) {
        call(api().orderCancel(request), listener);
    }

    /**
     * Returns an Integer in data, unlike the Boolean replies of most write calls here.
     */
    public static void orderConfirm(OrderConfirmRequest request, ResponseResultListener<Integer> listener) {
        call(api().orderConfirm(request), listener);
    }
}
