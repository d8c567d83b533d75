/*
 * Serializable option pairing display text with an integer value.
 */
package com.melralia.mallapp.models;

import java.io.Serializable;

public class ShippingTypeModel implements Serializable {
    private String text;
    private int value;

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }
}
