/*
 * Generic callback for an item tap with its position, and for a view tap.
 */
package com.melralia.mallapp.intefaces;

public interface AdapterClickListener<T> {
    void setOnItemClickListener(int position, T t);

    void setOnViewClickListener(T t);
}
