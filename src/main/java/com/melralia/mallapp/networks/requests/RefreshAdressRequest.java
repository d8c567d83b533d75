/*
 * Body for order/address, which replaces the shipping details of one order. Unlike
 * AddressSaveRequest, the region ids here are Strings, so a caller copying from
 * AddressDetailResponse must convert them; for example, an int 310000 becomes "310000". The
 * constructor takes order_no first, followed by the address fields in declaration order.
 */
package com.melralia.mallapp.networks.requests;

public class RefreshAdressRequest {
    private String order_no;
    private String ship_to;
    private String phone;
    private String province_id;
    private String city_id;
    private String area_id;
    private String region_name;
    private String address;

    public RefreshAdressRequest(String order_no, String ship_to, String phone, String province_id, String city_id, String area_id, String region_name, String address) {
        this.order_no = order_no;
        this.ship_to = ship_to;
        this.phone = phone;
        this.province_id = province_id;
        this.city_id = city_id;
        this.area_id = area_id;
        this.region_name = region_name;
        this.address = address;
    }
}
