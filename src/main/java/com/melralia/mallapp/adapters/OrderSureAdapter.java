/*
 * Shows an order confirmation grouped by shop: each row holds a shop name and a vertical container
 * filled with one goods row per OrderItemModel. The goods rows reuse OrderDetailItemAdapter's
 * item_goods_row layout and GoodsRowHold binding, so both screens format lines the same way, and
 * an orderType of 3 switches their prices to points.
 */
package com.melralia.mallapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.intefaces.BillAdapterListener;
import com.melralia.mallapp.models.OrderItemModel;
import com.melralia.mallapp.models.OrderModel;

import java.util.List;

public class OrderSureAdapter extends RecyclerView.Adapter<OrderSureAdapter.OrderViewHold> {
    private Context mContext;
    private List<OrderModel> list_object;
    private BillAdapterListener billAdapterListener;
    private int orderType;

    public OrderSureAdapter(Context mContext, List<OrderModel> list_object, BillAdapterListener billAdapterListener, int orderType) {
        this.mContext = mContext;
        this.list_object = list_object;
        this.billAdapterListener = billAdapterListener;
        this.orderType = orderType;
    }

    @Override
    public OrderViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_order_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHold holder, int position) {
        OrderModel orderModel = list_object.get(position);
        holder.shopName.setText(orderModel.getShop_name());
        // Holders are recycled, so rows from the previous shop must be removed first, or goods
        // from earlier binds would pile up in the container.
        holder.lines.removeAllViews();
        for (OrderItemModel item : orderModel.getItems()) {
            // Inflating against holder.lines with attach false gives the row LinearLayout params
            // without adding it before addView; getItems() must return a non-null list.
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_goods_row, holder.lines, false);
            new OrderDetailItemAdapter.GoodsRowHold(row).bind(item, orderType == 3);
            holder.lines.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }

    class OrderViewHold extends RecyclerView.ViewHolder {
        private TextView shopName;
        private LinearLayout lines;

        public OrderViewHold(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            lines = (LinearLayout) itemView.findViewById(R.id.order_lines);
        }
    }
}
