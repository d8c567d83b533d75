/*
 * Keeps exactly one address under a single preferences key, so each save overwrites the previous
 * one.
 */
package com.melralia.mallapp.utils;

import com.google.gson.Gson;
import com.melralia.mallapp.networks.responses.AddressDetailResponse;

/**
 * The address of a user who is not logged in, kept on the phone as JSON.
 */
public class AddressJsonUtil {
    private static final String KEY = "ADDRESS_RESULT";

    public static AddressDetailResponse getAddressResult() {
        // When nothing has been saved, getString returns null and Gson returns null for null
        // input, so callers must handle a null address.
        return new Gson().fromJson(SecurePreferences.getInstance().getString(KEY, null), AddressDetailResponse.class);
    }

    public static void saveAddressResult(AddressDetailResponse address) {
        // commit writes synchronously, so a getAddressResult right after this call reads the new
        // value.
        SecurePreferences.getInstance().edit().putString(KEY, new Gson().toJson(address)).commit();
    }
}
