/*
 * Serializable order for one shop: merchant id, shop name and its OrderItemModel lines.
 * Serializing it also requires the list instance itself to be serializable.
 */
package com.melralia.mallapp.models;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {
    private String merchant_id;
    private String shop_name;
    private List<OrderItemModel> items;

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public List<OrderItemModel> getItems() {
        return items;
    }
}
