/*
 * A reply holding a single name field, read through getName.
 */
package com.melralia.mallapp.networks.responses;

public class BalanceResponse {
    private String name;

    public String getName() {
        return name;
    }
}
