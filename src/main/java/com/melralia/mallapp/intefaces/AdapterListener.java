/*
 * Generic callback reporting a tapped item and its list position.
 */
package com.melralia.mallapp.intefaces;

public interface AdapterListener<T> {
    void setItemClickListener(T o, int position);
}
