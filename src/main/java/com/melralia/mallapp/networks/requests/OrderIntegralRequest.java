/*
 * Body for order/integral: the order number plus the caller-chosen int in_select.
 */
package com.melralia.mallapp.networks.requests;

public class OrderIntegralRequest {
    private String order_no;
    private int in_select;

    public OrderIntegralRequest(String order_no, int in_select) {
        this.order_no = order_no;
        this.in_select = in_select;
    }
}
