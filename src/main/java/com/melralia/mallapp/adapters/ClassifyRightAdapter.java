/*
 * HomeClassifyAdapter's category list with rows stretched to full width and one optional
 * highlighted row: setSelect colours that row's name primary and every other name black.
 */
package com.melralia.mallapp.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.melralia.mallapp.R;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.models.CategorysModel;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRightAdapter extends HomeClassifyAdapter {
    /**
     * -1 matches no position, so no row is highlighted.
     */
    private int select = -1;

    public ClassifyRightAdapter(Context mContext, AdapterListener adapterListener) {
        super(mContext, new ArrayList<CategorysModel>(), adapterListener);
    }

    @Override
    public void setData(List<CategorysModel> list_object) {
        // A new list clears the highlight, and null becomes an empty list, so getItemCount still
        // works.
        select = -1;
        super.setData(list_object == null ? new ArrayList<CategorysModel>() : list_object);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    public CategoryViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryViewHold holder = super.onCreateViewHolder(parent, viewType);
        // Overrides the width that item_category declares; the params exist because the row was
        // inflated against parent.
        holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryViewHold holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after super, which has already set the name, so only the colour changes here.
        holder.name.setTextColor(holder.itemView.getContext().getColor(position == select ? R.color.colorPrimary : R.color.black));
    }
}
