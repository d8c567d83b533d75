/*
 * One order as returned by order/{id}, and as each entry of the orders list. It carries both an
 * int id and the order_no: getOrderDetail and OrderConfirmRequest use the id as a String, while
 * the other order calls use order_no. All money fields and integral are Strings here, whereas
 * CheckOutBuyRespond holds integral as an int. status is an int code whose meanings are not
 * defined in this class. The shipping fields cover the address, the chosen type and position, the
 * contact details and the courier reference. The class is Serializable and has no setters.
 */
package com.melralia.mallapp.networks.responses;

import com.melralia.mallapp.models.OrderItemModel;
import com.melralia.mallapp.models.ShippingAddressModel;
import com.melralia.mallapp.models.ShippingPositionModel;
import java.io.Serializable;
import java.util.List;

public class OrderDetailResponse implements Serializable {
    private int id;
    private String order_no;
    private String order_time;
    private String order_type;
    private String order_amount;
    private String pay_amount;
    private String freight;
    private String integral;
    private String integral_discount;
    private int status;
    private List<OrderItemModel> order_items;
    private ShippingAddressModel shipping;
    private int shipping_type;
    private ShippingPositionModel shipping_position;
    private String shipping_name;
    private String shipping_phone;
    private String express_company;
    private String express_no;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getFreight() {
        return freight;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegral_discount() {
        return integral_discount;
    }

    public int getStatus() {
        return status;
    }

    public List<OrderItemModel> getOrder_items() {
        return order_items;
    }

    public ShippingAddressModel getShipping() {
        return shipping;
    }

    public int getShipping_type() {
        return shipping_type;
    }

    public ShippingPositionModel getShipping_position() {
        return shipping_position;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getShipping_phone() {
        return shipping_phone;
    }

    public String getExpress_company() {
        return express_company;
    }

    public String getExpress_no() {
        return express_no;
    }
}
