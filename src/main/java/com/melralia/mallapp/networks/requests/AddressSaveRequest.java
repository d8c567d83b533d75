/*
 * Mutable body for address/save, filled field by field through setters. Its fields mirror
 * AddressDetailResponse, so a stored address can be copied across one setter at a time. Anything
 * never set is sent with its default value: 0 for the ids, null for the strings and false for
 * is_default. Getters exist only for the contact and location fields; id, user_id and is_default
 * can be written but not read back.
 */
package com.melralia.mallapp.networks.requests;

public class AddressSaveRequest {
    private int id;
    private int user_id;
    private String ship_to;
    private String phone;
    private int province_id;
    private int city_id;
    private int area_id;
    private String region_name;
    private String address;
    private boolean is_default;

    public String getShip_to() {
        return ship_to;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getAddress() {
        return address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setShip_to(String ship_to) {
        this.ship_to = ship_to;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }
}
