/*
 * Shows goods as rows, reusing OrderDetailItemAdapter's GoodsRowHold and its price formatting.
 * Each row gets a name, short description, price and a size-300 picture, and a tap hands the
 * GoodsmsgModel and position to the AdapterListener. setData swaps in a new list and type and
 * redraws every row.
 */
package com.melralia.mallapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melralia.mallapp.R;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.models.GoodsmsgModel;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;

import java.util.List;

public class ClassfyRightAllAdapter extends RecyclerView.Adapter<OrderDetailItemAdapter.GoodsRowHold> {
    private Context mContext;
    /**
     * Typed as Object, but every element is cast to GoodsmsgModel when bound, so only
     * GoodsmsgModel instances may be put in it.
     */
    private List<Object> list_object;
    private AdapterListener adapterListener;
    /**
     * Only compared against "易物区"; the result selects the price form passed to
     * OrderDetailItemAdapter.price.
     */
    private String type;

    public ClassfyRightAllAdapter(Context mContext, List<Object> list_object, AdapterListener adapterListener, String type) {
        this.mContext = mContext;
        this.list_object = list_object;
        this.adapterListener = adapterListener;
        this.type = type;
    }

    public void setData(List<Object> list_object, String type) {
        this.list_object = list_object;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public OrderDetailItemAdapter.GoodsRowHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderDetailItemAdapter.GoodsRowHold(LayoutInflater.from(mContext).inflate(R.layout.item_goods_row, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderDetailItemAdapter.GoodsRowHold holder, final int position) {
        final GoodsmsgModel goodsmsgModel = (GoodsmsgModel) list_object.get(position);
        holder.name.setText(goodsmsgModel.getName());
        holder.desc.setText(goodsmsgModel.getShort_description());
        // The flag is true only for an exact match; a null type gives false, because equals is
        // called on the literal.
        holder.price.setText(OrderDetailItemAdapter.price(goodsmsgModel.getPrice(), "易物区".equals(type)));
        ImageLoader.loadImage(Tool.getPicUrl(goodsmsgModel.getFirst_image(), 300), holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.setItemClickListener(goodsmsgModel, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }
}
