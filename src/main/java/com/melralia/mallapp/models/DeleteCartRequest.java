/*
 * Request body for UserManager.DeteleCarts, carrying one cart_id.
 */
package com.melralia.mallapp.models;

public class DeleteCartRequest {
    private long cart_id;

    public DeleteCartRequest(long cart_id) {
        this.cart_id = cart_id;
    }
}
