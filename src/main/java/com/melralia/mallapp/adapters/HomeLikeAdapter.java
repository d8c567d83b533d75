/*
 * Shows GoodsmsgModel cards by reusing the parent's card holder, stretches each card to the full
 * list width, and sends each tap to an AdapterClickListener with the row's position and model.
 */
package com.melralia.mallapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melralia.mallapp.intefaces.AdapterClickListener;
import com.melralia.mallapp.models.GoodsmsgModel;

import java.util.List;

public class HomeLikeAdapter extends HomeChoiceAdapter {
    private AdapterClickListener adapterClickListener;

    public HomeLikeAdapter(Context mContext, List<GoodsmsgModel> list_object, AdapterClickListener adapterClickListener) {
        // The parent gets a null AdapterListener, so taps reach only adapterClickListener; the
        // caller's list is stored in the parent's list_object field without being copied.
        super(mContext, null);
        this.list_object = list_object;
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public GoodsCardHold onCreateViewHolder(ViewGroup parent, int viewType) {
        GoodsCardHold holder = super.onCreateViewHolder(parent, viewType);
        // Relies on the card created by the parent already having layout params, and overrides
        // only their width.
        holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsCardHold holder, final int position) {
        final GoodsmsgModel goodsmsgModel = list_object.get(position);
        holder.bind(goodsmsgModel);
        // position is captured when the row is bound, so the click reports the index the row had
        // at that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.setOnItemClickListener(position, goodsmsgModel);
            }
        });
    }
}
