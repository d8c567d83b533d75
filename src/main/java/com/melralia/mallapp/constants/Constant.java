/*
 * Holds a mutable shared WX_PAY string, unset here, and the PHOTO_BEAN key.
 */
package com.melralia.mallapp.constants;

public class Constant {
    public static String WX_PAY;
    public static final String PHOTO_BEAN = "PHOTO_BEAN";
}
