/*
 * One product line of a checkout, and checkoutBuy sends a list of these. product_id is a long
 * here, while AddCartRequest holds it as a String. The constructor's argument order also differs:
 * quantity comes before sku_path, and unit_price is last.
 */
package com.melralia.mallapp.networks.requests;

public class CheckOutBuyRequest {
    private String merchant_no;
    private long product_id;
    private int quantity;
    private String sku_path;
    private String name;
    private String unit_price;

    public CheckOutBuyRequest(String merchant_no, long product_id, int quantity, String sku_path, String name, String unit_price) {
        this.merchant_no = merchant_no;
        this.product_id = product_id;
        this.quantity = quantity;
        this.sku_path = sku_path;
        this.name = name;
        this.unit_price = unit_price;
    }
}
