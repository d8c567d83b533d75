/*
 * Lists top-level categories as centred text rows. The row at index select gets a white background
 * and primary-coloured text, and the rest get the page background and grey text. A tap only
 * reports the category and position to the AdapterListener; the highlight moves only when the
 * caller passes that position to setSelect.
 */
package com.melralia.mallapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.networks.responses.CategorysResponse;

import java.util.List;

public class ClassifyLeftAdapter extends RecyclerView.Adapter<ClassifyLeftAdapter.LeftViewHold> {
    private Context mContext;
    private List<CategorysResponse> list_object;
    private AdapterListener adapterListener;
    /**
     * Starts at 0, so the first row is highlighted before any setSelect call.
     */
    private int select;

    public ClassifyLeftAdapter(Context mContext, List<CategorysResponse> list_object, AdapterListener adapterListener) {
        this.mContext = mContext;
        this.list_object = list_object;
        this.adapterListener = adapterListener;
    }

    public void setData(List<CategorysResponse> list_object) {
        this.list_object = list_object;
        notifyDataSetChanged();
    }

    public void setSelect(int select) {
        this.select = select;
        // Rebinds every row, so the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }

    @Override
    public LeftViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeftViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(LeftViewHold holder, final int position) {
        final CategorysResponse cate = list_object.get(position);
        holder.name.setText(cate.getName());
        holder.name.setBackgroundColor(mContext.getColor(position == select ? R.color.white : R.color.page_bg));
        holder.name.setTextColor(mContext.getColor(position == select ? R.color.colorPrimary : R.color.text_grey));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.setItemClickListener(cate, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }

    class LeftViewHold extends RecyclerView.ViewHolder {
        private TextView name;

        public LeftViewHold(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_text);
            // item_text is also BenefitAdapter's row; centring it here affects only this list's
            // rows.
            name.setGravity(Gravity.CENTER);
        }
    }
}
