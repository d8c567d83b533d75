/*
 * Serializable, read-only set of ship_to, phone, region_name and address strings, filled
 * reflectively.
 */
package com.melralia.mallapp.models;

import java.io.Serializable;

public class ShippingAddressModel implements Serializable {
    private String ship_to;
    private String phone;
    private String region_name;
    private String address;

    public String getShip_to() {
        return ship_to;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getAddress() {
        return address;
    }
}
