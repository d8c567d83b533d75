/*
 * Shows goods priced in 星河积分: a name, a point price, a short description and an image per row,
 * from a list whose items must all be GoodsmsgModel. A tap on the row or on its buy button reports
 * the same model and position to the AdapterListener.
 */
package com.melralia.mallapp.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.models.GoodsmsgModel;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class BarterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int VIEWTILE = 1;
    /**
     * Typed as Object, but onBindViewHolder casts every item to GoodsmsgModel, so any other
     * element type throws ClassCastException on bind.
     */
    private List<Object> list_object = new ArrayList<>();
    private Activity mContext;
    private AdapterListener adapterListener;

    public BarterAdapter(Activity mContext,List<Object> list_object,AdapterListener adapterListener) {
        this.mContext = mContext;
        this.list_object = list_object;
        this.adapterListener = adapterListener;
    }

    public void setData(List<Object> list_object){
        this.list_object = list_object;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Every row has VIEWTILE, so a holder is always built here.
        if (viewType == VIEWTILE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_barter,parent, false);
            viewHolder = new BarterViewHold(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodsmsgModel goodsmsgModel = (GoodsmsgModel)list_object.get(position);
        ((BarterViewHold)holder).name.setText(goodsmsgModel.getName());
        // With a dot in the price, the integer part of the price is shown; otherwise getIntegral
        // is shown. E.g. price "120.50" shows "120星河积分", and price "120" shows the integral field
        // instead. split takes a regex, hence the escaped dot.
        if (goodsmsgModel.getPrice().contains(".")){
            String[] priceInteger = goodsmsgModel.getPrice().split("\\.");
            ((BarterViewHold)holder).integer.setText(priceInteger[0]+"星河积分");
        }else{
            ((BarterViewHold)holder).integer.setText(goodsmsgModel.getIntegral()+"星河积分");
        }

        ((BarterViewHold)holder).describe.setText(goodsmsgModel.getShort_description());
        // The image URL is built by Tool.getPicUrl from the first image with the argument 300.
        ImageLoader.loadImage(Tool.getPicUrl(goodsmsgModel.getFirst_image(),300),((BarterViewHold)holder).productImage);

        // The row and the buy button share the same callback, so the listener cannot tell which
        // was tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.setItemClickListener(goodsmsgModel,position);
            }
        });

        ((BarterViewHold)holder).mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.setItemClickListener(goodsmsgModel,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for existing positions, so every row gets VIEWTILE.
        if (list_object.size() > 0){
            return VIEWTILE;
        }else {
            return -1;
        }
    }

    class BarterViewHold extends RecyclerView.ViewHolder {
        private ImageView productImage;
        private TextView name,integer,describe;
        private Button mButton;
        public BarterViewHold(View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.product_name);
            integer = (TextView)itemView.findViewById(R.id.integral);
            describe = (TextView)itemView.findViewById(R.id.product_describe);
            mButton = (Button)itemView.findViewById(R.id.buy_now);
            productImage = (ImageView)itemView.findViewById(R.id.imageView);
        }
    }
}
