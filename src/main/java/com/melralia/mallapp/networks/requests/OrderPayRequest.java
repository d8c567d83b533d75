/*
 * Body for order/pay: the order number and a pay_code; the reply arrives as a NativeResponse.
 */
package com.melralia.mallapp.networks.requests;

public class OrderPayRequest {
    private String order_no;
    private String pay_code;

    public OrderPayRequest(String order_no, String pay_code) {
        this.order_no = order_no;
        this.pay_code = pay_code;
    }
}
