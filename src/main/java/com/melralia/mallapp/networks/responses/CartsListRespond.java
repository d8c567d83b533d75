/*
 * One merchant's group in the cart: shop details plus that shop's cart lines; cartsList returns a
 * page of these groups, and merchant_no is the same value each cart or checkout line carries.
 */
package com.melralia.mallapp.networks.responses;

import com.melralia.mallapp.models.CartListModel;
import java.util.List;

public class CartsListRespond {
    private String merchant_no;
    private String shop_name;
    private String logo;
    private List<CartListModel> carts;

    public String getMerchant_no() {
        return merchant_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getLogo() {
        return logo;
    }

    public List<CartListModel> getCarts() {
        return carts;
    }
}
