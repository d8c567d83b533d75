/*
 * One goods row in the shopping trolley, built by hand from sixteen positional constructor
 * arguments rather than parsed. Every field is fixed after construction except check, which
 * setCheck changes.
 */
package com.melralia.mallapp.models;

public class ShoppingTrolleyModel {
    private String shopID;
    private long cartID;
    private String shopName;
    private long productId;
    private String productName;
    private String markPrice;
    private String unitPrice;
    private int quantity;
    private String imageUrl;
    /**
     * The only mutable state here; isCheck and setCheck read and write it.
     */
    private boolean check;
    private String sku_path;
    private String sku_name;
    private String error;
    private int goodType;
    /**
     * Exposed through isBuy and set only through the constructor.
     */
    private boolean buy;
    private int fail;

    /**
     * The arguments are positional and several neighbours share a type, such as markPrice and
     * unitPrice or sku_path and sku_name, so swapping two of them still compiles without any
     * warning.
     */
    public ShoppingTrolleyModel(String shopID, long cartID, String shopName, long productId, String productName, String markPrice, String unitPrice, int quantity, String imageUrl, boolean check, String sku_path, String sku_name, String error, int goodType, boolean buy, int fail) {
        this.shopID = shopID;
        this.cartID = cartID;
        this.shopName = shopName;
        this.productId = productId;
        this.productName = productName;
        this.markPrice = markPrice;
        this.unitPrice = unitPrice;
        this.quantity = quantity;
        this.imageUrl = imageUrl;
        this.check = check;
        this.sku_path = sku_path;
        this.sku_name = sku_name;
        this.error = error;
        this.goodType = goodType;
        this.buy = buy;
        this.fail = fail;
    }

    public String getShopID() {
        return shopID;
    }

    public long getCartID() {
        return cartID;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getSku_path() {
        return sku_path;
    }

    public String getSku_name() {
        return sku_name;
    }

    public boolean isBuy() {
        return buy;
    }
}
