/*
 * Shows goods as cards, each with a name, a ¥-prefixed price and a size-300 picture loaded through
 * ImageLoader, and passes a tapped card's GoodsmsgModel and position to the AdapterListener. The
 * list starts empty, and setData replaces it with the caller's list and redraws every card.
 */
package com.melralia.mallapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.models.GoodsmsgModel;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class HomeChoiceAdapter extends RecyclerView.Adapter<HomeChoiceAdapter.GoodsCardHold> {
    private Context mContext;
    /**
     * Empty until setData, so getItemCount is 0 before any data arrives.
     */
    List<GoodsmsgModel> list_object = new ArrayList<>();
    private AdapterListener adapterListener;

    public HomeChoiceAdapter(Context mContext, AdapterListener adapterListener) {
        this.mContext = mContext;
        this.adapterListener = adapterListener;
    }

    public void setData(List<GoodsmsgModel> list_object) {
        // Keeps the caller's list, not a copy: later changes to it show only after another setData
        // or notify call.
        this.list_object = list_object;
        notifyDataSetChanged();
    }

    @Override
    public GoodsCardHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsCardHold(LayoutInflater.from(mContext).inflate(R.layout.item_goods_card, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsCardHold holder, final int position) {
        final GoodsmsgModel goodsmsgModel = list_object.get(position);
        holder.bind(goodsmsgModel);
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

    static class GoodsCardHold extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name, price;

        GoodsCardHold(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.goods_image);
            name = (TextView) itemView.findViewById(R.id.goods_name);
            price = (TextView) itemView.findViewById(R.id.goods_price);
        }

        void bind(GoodsmsgModel goodsmsgModel) {
            name.setText(goodsmsgModel.getName());
            // The price is appended unformatted, so a price of 12.5 shows as ¥12.5.
            price.setText("¥" + goodsmsgModel.getPrice());
            // The picture is requested at size 300, the same size ClassfyRightAllAdapter's goods
            // rows use.
            ImageLoader.loadImage(Tool.getPicUrl(goodsmsgModel.getFirst_image(), 300), image);
        }
    }
}
