/*
 * Result of a checkout. It holds the new order's number and time, the payable amount as text, the
 * integral values, the current shipping type with its choices, the shipping address, and the
 * per-merchant orders. The order_no returned here is what the later order/position, order/address,
 * order/integral, order/shipping and order/pay calls send. Amounts are Strings, so any arithmetic
 * on them needs parsing first. setPay_amount is the only setter, letting the locally held amount
 * be replaced while everything else stays as received.
 */
package com.melralia.mallapp.networks.responses;

import com.melralia.mallapp.models.OrderModel;
import com.melralia.mallapp.models.ShippingAddressModel;
import com.melralia.mallapp.models.ShippingTypeModel;
import java.io.Serializable;
import java.util.List;

public class CheckOutBuyRespond implements Serializable {
    private String order_no;
    private String order_time;
    private String order_type;
    private String pay_amount;
    private int integral;
    private int integral_status;
    private String integral_discount;
    private int shipping_type;
    private List<ShippingTypeModel> shipping_types;
    private ShippingAddressModel shipping;
    private List<OrderModel> orders;

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIntegral_status() {
        return integral_status;
    }

    public String getIntegral_discount() {
        return integral_discount;
    }

    public int getShipping_type() {
        return shipping_type;
    }

    public List<ShippingTypeModel> getShipping_types() {
        return shipping_types;
    }

    public ShippingAddressModel getShipping() {
        return shipping;
    }

    public List<OrderModel> getOrders() {
        return orders;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }
}
