/*
 * Body for address/delete; address_id stays 0 until setAddress_id is called.
 */
package com.melralia.mallapp.networks.requests;

public class AddressDeleteRequest {
    private int address_id;

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }
}
