/*
 * Shows a shopping cart as one flat swipe-menu list that mixes shop header rows
 * (ShoppingTrolleyTitleModel) and goods rows (ShoppingTrolleyModel), choosing each row's type from
 * its element's class. Binding copies each model's state into its row and forwards every check,
 * uncheck and tap to a ShoppingTrolleyAdapterListener along with the position. The listener
 * updates the models and then calls setData, removeRecycle or itemChangeRecycle to keep the list
 * and the views in step. The adapter holds the caller's list rather than a copy, so changes made
 * through these methods are also visible to the caller.
 */
package com.melralia.mallapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.intefaces.ShoppingTrolleyAdapterListener;
import com.melralia.mallapp.models.ShoppingTrolleyModel;
import com.melralia.mallapp.models.ShoppingTrolleyTitleModel;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class ShoppingTrolleyAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Must hold only ShoppingTrolleyModel and ShoppingTrolleyTitleModel entries; any other object
     * gets type 0 and fails the header cast when it is bound.
     */
    private List<Object> list_object;
    private ShoppingTrolleyAdapterListener listener;

    public ShoppingTrolleyAdapter(Context mContext, List<Object> list_object, ShoppingTrolleyAdapterListener listener) {
        this.mContext = mContext;
        this.list_object = list_object;
        this.listener = listener;
    }

    /**
     * Replaces the whole list and rebinds every row, for changes that touch many positions at
     * once.
     */
    public void setData(List<Object> list_object) {
        this.list_object = list_object;
        notifyDataSetChanged();
    }

    /**
     * Removes one row with animation, then rebinds every row after it, because click listeners
     * capture their position at bind time and a shifted row would otherwise report its old index.
     * Example: with 10 rows, removing index 3 leaves 9, and 9 - 3 = 6 rows from index 3 are
     * rebound.
     */
    public void removeRecycle(int position) {
        list_object.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list_object.size() - position);
    }

    /**
     * Replaces the element in place and rebinds only that row, so the models and listener
     * positions of other rows stay as they are.
     */
    public void itemChangeRecycle(int position, Object o) {
        list_object.set(position, o);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a goods row and 0 a shop header; onCreateContentView and
        // onCompatCreateViewHolder must use the same mapping.
        return list_object.get(position) instanceof ShoppingTrolleyModel ? 1 : 0;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // The view returned here is the one later handed to onCompatCreateViewHolder as
        // realContentView.
        return LayoutInflater.from(mContext).inflate(viewType == 1 ? R.layout.item_trolley_goods : R.layout.item_trolley_shop, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return viewType == 1 ? new GoodViewHold(realContentView) : new ShopViewHold(realContentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GoodViewHold) {
            final ShoppingTrolleyModel model = (ShoppingTrolleyModel) list_object.get(position);
            GoodViewHold viewHold = (GoodViewHold) holder;
            viewHold.name.setText(model.getProductName());
            viewHold.sku.setText(model.getSku_name());
            viewHold.price.setText("¥" + model.getUnitPrice());
            viewHold.count.setText("x" + model.getQuantity());
            // Goods that cannot be bought show the invalid label and get a disabled checkbox, so
            // they cannot be selected.
            viewHold.invalid.setVisibility(model.isBuy() ? View.GONE : View.VISIBLE);
            viewHold.check.setEnabled(model.isBuy());
            // setChecked does not fire an OnClickListener, so restoring the state here never
            // reports a check to the listener.
            viewHold.check.setChecked(model.isCheck());
            ImageLoader.loadImage(Tool.getPicUrl(model.getImageUrl(), 200), viewHold.image);
            viewHold.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time the click fires, the CheckBox has already toggled, so isChecked
                    // is the state the user just chose.
                    if (((CheckBox) v).isChecked()) {
                        listener.checkGood(model, position);
                    } else {
                        listener.cancelCheckGood(model, position);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.enterGoodDetail(position);
                }
            });
        } else {
            final ShoppingTrolleyTitleModel model = (ShoppingTrolleyTitleModel) list_object.get(position);
            ShopViewHold viewHold = (ShopViewHold) holder;
            // Hidden headers are both GONE and set to zero height so they take no space; both
            // values are set on every bind because holders are recycled between visible and hidden
            // shops.
            holder.itemView.setVisibility(model.isVisible() ? View.VISIBLE : View.GONE);
            holder.itemView.getLayoutParams().height = model.isVisible() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            viewHold.name.setText(model.getShopName());
            viewHold.check.setChecked(model.isCheck());
            viewHold.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CheckBox) v).isChecked()) {
                        listener.checkShop(model, position);
                    } else {
                        listener.cancelCheckShop(model, position);
                    }
                }
            });
            // Only the shop name text opens the shop; the rest of the header row has no click
            // handler.
            viewHold.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.enterShop(model, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }

    class ShopViewHold extends RecyclerView.ViewHolder {
        private CheckBox check;
        private TextView name;

        public ShopViewHold(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.shop_check);
            name = (TextView) itemView.findViewById(R.id.shop_name);
        }
    }

    class GoodViewHold extends RecyclerView.ViewHolder {
        private CheckBox check;
        private ImageView image;
        private TextView name, sku, price, count, invalid;

        public GoodViewHold(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.good_check);
            image = (ImageView) itemView.findViewById(R.id.good_image);
            name = (TextView) itemView.findViewById(R.id.good_name);
            sku = (TextView) itemView.findViewById(R.id.good_sku);
            price = (TextView) itemView.findViewById(R.id.good_price);
            count = (TextView) itemView.findViewById(R.id.good_count);
            invalid = (TextView) itemView.findViewById(R.id.good_invalid);
        }
    }
}
