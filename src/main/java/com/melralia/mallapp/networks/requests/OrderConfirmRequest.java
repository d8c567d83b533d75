/*
 * Body for order/confirm, which names the order by a field called id, not order_no.
 */
package com.melralia.mallapp.networks.requests;

public class OrderConfirmRequest {
    private String id;

    public OrderConfirmRequest(String id) {
        this.id = id;
    }
}
