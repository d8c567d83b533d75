/*
 * One SKU of a product: name, path, stock count and price string, read-only once filled
 * reflectively.
 */
package com.melralia.mallapp.models;

public class ProductSkusModel {
    private String sku_name;
    private String sku_path;
    private int stock;
    private String price;

    public String getSku_name() {
        return sku_name;
    }

    public String getSku_path() {
        return sku_path;
    }

    public int getStock() {
        return stock;
    }

    public String getPrice() {
        return price;
    }
}
