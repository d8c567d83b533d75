/*
 * Address list callbacks by position: toggle the check, edit, or send to the order.
 */
package com.melralia.mallapp.intefaces;

public interface AddressAdapterListener {
    void setOnCheckAddress(int position, boolean checked);

    void setOnEditAddress(int position);

    void setSendToOrderSure(int position);
}
