/*
 * Serializable entry returned per merchant by UserManager.getPositions: a numeric id, shop name,
 * phone and address.
 */
package com.melralia.mallapp.models;

import java.io.Serializable;

public class ShippingPositionModel implements Serializable {
    private int id;
    private String shop_name;
    private String phone;
    private String address;

    public int getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
