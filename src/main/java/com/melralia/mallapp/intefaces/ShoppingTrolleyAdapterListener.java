/*
 * Callbacks from the shopping trolley list: check or uncheck a goods row or a whole shop row, open
 * a shop, or open a goods detail by position.
 */
package com.melralia.mallapp.intefaces;

import com.melralia.mallapp.models.ShoppingTrolleyModel;
import com.melralia.mallapp.models.ShoppingTrolleyTitleModel;

public interface ShoppingTrolleyAdapterListener {
    void checkGood(ShoppingTrolleyModel model, int position);

    void cancelCheckGood(ShoppingTrolleyModel model, int position);

    void checkShop(ShoppingTrolleyTitleModel model, int position);

    void cancelCheckShop(ShoppingTrolleyTitleModel model, int position);

    void enterShop(ShoppingTrolleyTitleModel model, int position);

    void enterGoodDetail(int position);
}
