/*
 * Lists product properties as single lines of text, name then a separator then value, one
 * PropsModel per row, with no click handling.
 */
package com.melralia.mallapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.models.PropsModel;

import java.util.List;

public class ProductAttributeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PropsModel> list_object;

    public ProductAttributeAdapter(Context mContext, List<PropsModel> list_object) {
        this.mContext = mContext;
        this.list_object = list_object;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the root of
        // item_text must be a TextView, since binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list_object.get(position).getName() + "：" + list_object.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }
}
