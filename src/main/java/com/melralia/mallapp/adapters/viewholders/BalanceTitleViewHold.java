/*
 * Shows one balance entry's name in a row laid out from view_balance_title; balance_name is filled
 * only when the instance is created through BalanceTitleViewHold_.
 */
package com.melralia.mallapp.adapters.viewholders;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.networks.responses.BalanceResponse;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_balance_title)
public class BalanceTitleViewHold extends LinearLayout {
    @ViewById(R.id.balance_name)
    TextView balance_name;

    public BalanceTitleViewHold(Context context) {
        super(context);
    }

    /**
     * position is not used; only the entry's name is shown.
     */
    public void bind(BalanceResponse balanceResponse, int position) {
        balance_name.setText(balanceResponse.getName());
    }
}
