/*
 * A cancel reason from the reasons endpoint; its int id is sent as a String in OrderCancelRequest.
 */
package com.melralia.mallapp.networks.responses;

public class OrderReasonResponse {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
