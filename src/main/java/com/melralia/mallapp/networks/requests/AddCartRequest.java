/*
 * Body for cart/add with its values fixed at construction. There are no getters, so the fields are
 * read only through reflective serialization; unit_price travels as text, quantity as a number.
 */
package com.melralia.mallapp.networks.requests;

public class AddCartRequest {
    private String merchant_no;
    private String product_id;
    private String sku_path;
    private int quantity;
    private String unit_price;
    private String name;

    public AddCartRequest(String merchant_no, String product_id, String sku_path, int quantity, String unit_price, String name) {
        this.merchant_no = merchant_no;
        this.product_id = product_id;
        this.sku_path = sku_path;
        this.quantity = quantity;
        this.unit_price = unit_price;
        this.name = name;
    }
}
