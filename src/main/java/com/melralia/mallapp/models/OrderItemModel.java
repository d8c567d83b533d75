/*
 * Serializable order line holding the product id, name, string unit price, quantity, SKU name and
 * thumbnail. Being Serializable lets OrderModel, which holds a list of these, be serialized whole.
 */
package com.melralia.mallapp.models;

import java.io.Serializable;

public class OrderItemModel implements Serializable {
    private long product_id;
    private String product_name;
    private String unit_price;
    private int quantity;
    private String sku_name;
    private String thumbnails_url;

    public long getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getThumbnails_url() {
        return thumbnails_url;
    }
}
