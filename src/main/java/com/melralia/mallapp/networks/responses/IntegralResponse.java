/*
 * Points balance from the integral endpoint, read as an int through getMall_integral.
 */
package com.melralia.mallapp.networks.responses;

public class IntegralResponse {
    private int mall_integral;

    public int getMall_integral() {
        return mall_integral;
    }
}
