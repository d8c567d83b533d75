/*
 * Lists the lines of one order as rows showing name, SKU, quantity, price and thumbnail, and
 * reports each tap to an AdapterListener with the item and its position. The static price
 * formatter and the GoodsRowHold holder are package-visible, so OrderSureAdapter builds the same
 * rows by hand. An orderType of "3" switches every price to points display.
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
import com.melralia.mallapp.models.OrderItemModel;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;

import java.util.List;

public class OrderDetailItemAdapter extends RecyclerView.Adapter<OrderDetailItemAdapter.GoodsRowHold> {
    private Context mContext;
    private List<OrderItemModel> list_object;
    private AdapterListener adapterListener;
    private String orderType;
    private boolean type;

    public OrderDetailItemAdapter(Context mContext, List<OrderItemModel> list_object, AdapterListener adapterListener, String orderType, boolean type) {
        this.mContext = mContext;
        this.list_object = list_object;
        this.adapterListener = adapterListener;
        this.orderType = orderType;
        this.type = type;
    }

    /**
     * With points, the text before the first dot is kept and a suffix is added, so "120.50"
     * becomes "120" plus the suffix; otherwise a currency sign is put in front of the unchanged
     * string. price must be non-null on the points path, because split is called on it.
     */
    static String price(String price, boolean points) {
        return points ? price.split("\\.")[0] + "积分" : "¥" + price;
    }

    @Override
    public GoodsRowHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsRowHold(LayoutInflater.from(mContext).inflate(R.layout.item_goods_row, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsRowHold holder, final int position) {
        final OrderItemModel orderItemModel = list_object.get(position);
        // Only the exact string "3" selects points display; null or any other value shows a
        // currency price.
        holder.bind(orderItemModel, "3".equals(orderType));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item and position are fixed at bind time, so a row that moves without being
                // rebound reports its old index.
                adapterListener.setItemClickListener(orderItemModel, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }

    static class GoodsRowHold extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, desc, price, count;

        GoodsRowHold(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.goods_image);
            name = (TextView) itemView.findViewById(R.id.goods_name);
            desc = (TextView) itemView.findViewById(R.id.goods_desc);
            price = (TextView) itemView.findViewById(R.id.goods_price);
            count = (TextView) itemView.findViewById(R.id.goods_count);
        }

        void bind(OrderItemModel item, boolean points) {
            name.setText(item.getProduct_name());
            desc.setText(item.getSku_name());
            count.setText("x" + item.getQuantity());
            price.setText(price(item.getUnit_price(), points));
            // The thumbnail URL is passed through Tool.getPicUrl with 200 before it is loaded into
            // the row's image.
            ImageLoader.loadImage(Tool.getPicUrl(item.getThumbnails_url(), 200), image);
        }
    }
}
