/*
 * Body for order/position: ties the order to one shipping position through its int position_id.
 */
package com.melralia.mallapp.networks.requests;

public class ShippingPositionRequest {
    private String order_no;
    private int position_id;

    public ShippingPositionRequest(String order_no, int position_id) {
        this.order_no = order_no;
        this.position_id = position_id;
    }
}
