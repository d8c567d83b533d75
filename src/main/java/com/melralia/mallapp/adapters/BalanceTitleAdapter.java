/*
 * Binds each BalanceResponse into a BalanceTitleViewHold built by the generated
 * BalanceTitleViewHold_, and forwards row taps to the AdapterListener with the model and its
 * position.
 */
package com.melralia.mallapp.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.melralia.mallapp.adapters.base.BaseRecyclerAdapter;
import com.melralia.mallapp.adapters.viewholders.BalanceTitleViewHold;
import com.melralia.mallapp.adapters.viewholders.BalanceTitleViewHold_;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.networks.responses.BalanceResponse;

public class BalanceTitleAdapter extends BaseRecyclerAdapter<BalanceResponse, BalanceTitleViewHold> {
    private AdapterListener adapterListener;

    public BalanceTitleAdapter(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    protected BalanceTitleViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return BalanceTitleViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(BalanceTitleViewHold itemView, final BalanceResponse model, final int position) {
        itemView.bind(model, position);
        // The listener captures the model and position at bind time and is replaced on every
        // rebind, so the reported pair stays current.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.setItemClickListener(model, position);
            }
        });
    }
}
