/*
 * Body for order/shipping: sets the order's int shipping_type, the same kind of value
 * CheckOutBuyRespond reports.
 */
package com.melralia.mallapp.networks.requests;

public class ShippingTypeRequest {
    private String order_no;
    private int shipping_type;

    public ShippingTypeRequest(String order_no, int shipping_type) {
        this.order_no = order_no;
        this.shipping_type = shipping_type;
    }
}
