/*
 * Callback that hands the tapped BillModel row to its listener.
 */
package com.melralia.mallapp.intefaces;

import com.melralia.mallapp.models.BillModel;

public interface BillAdapterListener {
    void setOnItemClickListener(BillModel billModel);
}
