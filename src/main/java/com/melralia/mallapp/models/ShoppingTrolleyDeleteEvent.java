/*
 * Mutable event carrying a count, which stays zero until setCount is called.
 */
package com.melralia.mallapp.models;

public class ShoppingTrolleyDeleteEvent {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
