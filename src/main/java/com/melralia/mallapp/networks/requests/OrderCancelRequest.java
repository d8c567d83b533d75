/*
 * Body for order/cancel; reason_id carries as a String an id that OrderReasonResponse holds as an
 * int.
 */
package com.melralia.mallapp.networks.requests;

public class OrderCancelRequest {
    private String order_id;
    private String reason_id;

    public OrderCancelRequest(String order_id, String reason_id) {
        this.order_id = order_id;
        this.reason_id = reason_id;
    }
}
