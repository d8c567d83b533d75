/*
 * One cart row. The fields have no constructor or setters, so they keep their defaults unless
 * filled reflectively, as Gson does by matching these snake_case names, and the getters only read
 * them. Prices stay strings, so totals need parsing first.
 */
package com.melralia.mallapp.models;

public class CartListModel {
    private long cart_id;
    private long product_id;
    private String product_name;
    private String unit_price;
    private String market_price;
    private String thumbnails_url;
    private String sku_path;
    private String sku_name;
    /**
     * Defaults to 0 when the field is never filled.
     */
    private int quantity;
    private int type;
    private boolean is_buy;
    private int fail;

    public long getCart_id() {
        return cart_id;
    }

    public long getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getThumbnails_url() {
        return thumbnails_url;
    }

    public String getSku_path() {
        return sku_path;
    }

    public String getSku_name() {
        return sku_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getType() {
        return type;
    }

    public boolean isIs_buy() {
        return is_buy;
    }

    public int getFail() {
        return fail;
    }
}
