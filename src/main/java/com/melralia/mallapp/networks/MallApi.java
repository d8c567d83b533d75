/*
 * Retrofit description of the mall's HTTP endpoints, with each call returning an RxJava 1
 * Observable of an Envelope around the typed payload. Paths are relative to the base URL of the
 * Retrofit instance that builds this interface. The request runs only when the Observable is
 * subscribed to, typically with a subscriber from PosetSubscriber, which hands the result to the
 * main thread. Many order calls are keyed by the order_no returned from checkout, so checkoutBuy
 * normally comes before them.
 */
package com.melralia.mallapp.networks;

import com.melralia.mallapp.models.DeleteCartRequest;
import com.melralia.mallapp.models.GoodsmsgModel;
import com.melralia.mallapp.models.GradesModel;
import com.melralia.mallapp.models.MerchantModel;
import com.melralia.mallapp.models.ShippingPositionModel;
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
import com.melralia.mallapp.networks.responses.GoodsInfoResponse;
import com.melralia.mallapp.networks.responses.GoodsmsgResponse;
import com.melralia.mallapp.networks.responses.HomeAdResponse;
import com.melralia.mallapp.networks.responses.IntegralResponse;
import com.melralia.mallapp.networks.responses.NativeResponse;
import com.melralia.mallapp.networks.responses.OrderDetailResponse;
import com.melralia.mallapp.networks.responses.OrderReasonResponse;
import com.melralia.mallapp.networks.responses.VersionResponst;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface MallApi {
    /**
     * The body is a free-form map, so the caller decides which keys the login form sends.
     */
    @POST("login")
    Observable<Envelope<String>> login(@Body Map<String, String> body);

    @GET("categorys")
    Observable<Envelope<List<CategorysResponse>>> getCategorys(@Query("parent_id") String parentId);

    @GET("goods")
    Observable<Envelope<GoodsmsgResponse>> goodsList(@Query("order_type") String orderType, @Query("name") String name,
            @Query("min_price") int minPrice, @Query("max_price") int maxPrice, @Query("category_id") String categoryId,
            @Query("tag") String tag, @Query("sort") int sort, @Query("merchant_no") String merchantNo,
            @Query("is_new") String isNew, @Query("is_hot") boolean isHot, @Query("brand") String brand, @Query("page") int page);

    /**
     * The product id goes into the path as a String, although GoodsInfoResponse holds it as an
     * int.
     */
    @GET("goods/{id}")
    Observable<Envelope<GoodsInfoResponse>> getGoodsInfo(@Path("id") String id);

    @GET("goods/like")
    Observable<Envelope<List<GoodsmsgModel>>> getGoodsLike(@Query("product_id") String productId);

    @POST("cart/add")
    Observable<Envelope<String>> addCart(@Body AddCartRequest request);

    @GET("carts")
    Observable<Envelope<List<CartsListRespond>>> cartsList(@Query("page") int page);

    @POST("cart/delete")
    Observable<Envelope<Boolean>> deleteCarts(@Body DeleteCartRequest request);

    /**
     * The body is a list, so one checkout sends an array with one CheckOutBuyRequest per product
     * line.
     */
    @POST("checkout")
    Observable<Envelope<CheckOutBuyRespond>> checkoutBuy(@Body List<CheckOutBuyRequest> request);

    /**
     * ids is one String, so several ids must be joined by the caller before the call.
     */
    @GET("home/ads")
    Observable<Envelope<List<HomeAdResponse>>> homeGets(@Query("ids") String ids);

    @GET("version")
    Observable<Envelope<VersionResponst>> getVersion();

    @GET("grades")
    Observable<Envelope<List<GradesModel>>> getGradeModel();

    @GET("merchants")
    Observable<Envelope<List<MerchantModel>>> getMerchants(@Query("grade_id") int gradeId);

    @GET("positions")
    Observable<Envelope<List<ShippingPositionModel>>> getPositions(@Query("merchant_id") String merchantId);

    /**
     * This and the next three calls each change one setting of an existing order, named by its
     * order_no. The Boolean payload reports whether the change was accepted.
     */
    @POST("order/position")
    Observable<Envelope<Boolean>> shippingPosition(@Body ShippingPositionRequest request);

    @POST("order/address")
    Observable<Envelope<Boolean>> refreshAddress(@Body RefreshAdressRequest request);

    @POST("order/integral")
    Observable<Envelope<Boolean>> orderIntegral(@Body OrderIntegralRequest request);

    @POST("order/shipping")
    Observable<Envelope<Boolean>> shippingType(@Body ShippingTypeRequest request);

    @POST("order/pay")
    Observable<Envelope<NativeResponse>> orderPay(@Body OrderPayRequest request);

    @POST("order/cancel")
    Observable<Envelope<String>> orderCancel(@Body OrderCancelRequest request);

    /**
     * Unlike the other order calls, this one returns an Integer payload and takes the order by its
     * id field.
     */
    @POST("order/confirm")
    Observable<Envelope<Integer>> orderConfirm(@Body OrderConfirmRequest request);

    /**
     * Takes no page parameter, unlike cartsList and goodsList.
     */
    @GET("orders")
    Observable<Envelope<List<OrderDetailResponse>>> getOrders();

    @GET("order/{id}")
    Observable<Envelope<OrderDetailResponse>> getOrderDetail(@Path("id") String id);

    /**
     * Declared with the concrete ArrayList type rather than List.
     */
    @GET("reasons")
    Observable<Envelope<ArrayList<OrderReasonResponse>>> getOrderReasons();

    @GET("integral")
    Observable<Envelope<IntegralResponse>> getIntegral();

    @POST("address/save")
    Observable<Envelope<Boolean>> addressSave(@Body AddressSaveRequest request);

    @POST("address/delete")
    Observable<Envelope<Boolean>> addressDelete(@Body AddressDeleteRequest request);

    @GET("address")
    Observable<Envelope<List<AddressDetailResponse>>> getAddress();

    /**
     * The same path serves both directions: GET returns the stored verification data with its
     * status, and POST below sends new images.
     */
    @GET("verified")
    Observable<Envelope<VerifyRequestBody>> getVerified();

    @POST("verified")
    Observable<Envelope<Boolean>> verify(@Body VerifyRequestBody body);
}
