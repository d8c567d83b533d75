/*
 * Lists GradesModel names as plain text rows and reports a tap to the AdapterListener with the
 * model and its position.
 */
package com.melralia.mallapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.adapters.base.BaseRecyclerAdapter;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.models.GradesModel;

public class BenefitAdapter extends BaseRecyclerAdapter<GradesModel, TextView> {
    private AdapterListener adapterListener;

    public BenefitAdapter(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        // The inflated root is cast to TextView, so the root view of item_text must itself be a
        // TextView.
        return (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
    }

    @Override
    protected void onBindView(TextView itemView, final GradesModel model, final int position) {
        itemView.setText(model.getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model and position passed here are the ones captured when the row was bound.
                adapterListener.setItemClickListener(model, position);
            }
        });
    }
}
