/*
 * Fully mutable SKU combination: a path, stock, price and a list of Sku_Name tab pairs. Every
 * field has a setter, so an instance can be built by hand as well as filled reflectively.
 */
package com.melralia.mallapp.models;

import java.util.List;

public class SkuTabModel {
    private String sku_path;
    private int stock;
    private String price;
    private List<Sku_Name> sku_tab;

    public String getSku_path() {
        return sku_path;
    }

    public int getStock() {
        return stock;
    }

    public String getPrice() {
        return price;
    }

    public List<Sku_Name> getSku_tab() {
        return sku_tab;
    }

    public void setSku_path(String sku_path) {
        this.sku_path = sku_path;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSku_tab(List<Sku_Name> sku_tab) {
        this.sku_tab = sku_tab;
    }
}
