/*
 * Reply to order/pay: the order's int id, the is_open flag, a pay_info string and a message, all
 * read-only.
 */
package com.melralia.mallapp.networks.responses;

public class NativeResponse {
    private int order_id;
    private boolean is_open;
    private String pay_info;
    private String msg;

    public int getOrder_id() {
        return order_id;
    }

    public boolean getIs_open() {
        return is_open;
    }

    public String getPay_info() {
        return pay_info;
    }

    public String getMsg() {
        return msg;
    }
}
