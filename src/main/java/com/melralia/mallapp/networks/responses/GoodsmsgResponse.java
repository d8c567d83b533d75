/*
 * One page of goodsList results; total_pages tells the caller when requesting further page values
 * should stop.
 */
package com.melralia.mallapp.networks.responses;

import com.melralia.mallapp.models.GoodsmsgModel;
import java.util.List;

public class GoodsmsgResponse {
    private int total_pages;
    private List<GoodsmsgModel> rows;

    public int getTotal_pages() {
        return total_pages;
    }

    public List<GoodsmsgModel> getRows() {
        return rows;
    }
}
