/*
 * Shows categories, each as an item_category view with its name and a size-200 picture, and passes
 * a tapped CategorysModel and its position to the AdapterListener. ClassifyRightAdapter builds on
 * it, widening the rows and recolouring the name after this class binds them.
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
import com.melralia.mallapp.models.CategorysModel;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;

import java.util.List;

public class HomeClassifyAdapter extends RecyclerView.Adapter<HomeClassifyAdapter.CategoryViewHold> {
    private Context mContext;
    /**
     * Not copied: setData keeps the caller's list and redraws every item.
     */
    private List<CategorysModel> list_object;
    private AdapterListener adapterListener;

    public HomeClassifyAdapter(Context mContext, List<CategorysModel> list_object, AdapterListener adapterListener) {
        this.mContext = mContext;
        this.list_object = list_object;
        this.adapterListener = adapterListener;
    }

    public void setData(List<CategorysModel> list_object) {
        this.list_object = list_object;
        notifyDataSetChanged();
    }

    @Override
    public CategoryViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHold(LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHold holder, final int position) {
        // The position is captured at bind time and is what the listener receives.
        final CategorysModel categorysModel = list_object.get(position);
        holder.bind(categorysModel);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterListener.setItemClickListener(categorysModel, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }

    /**
     * The holder and its fields are package-private; ClassifyRightAdapter reads name and itemView
     * through them after binding.
     */
    static class CategoryViewHold extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        CategoryViewHold(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.cate_image);
            name = (TextView) itemView.findViewById(R.id.cate_name);
        }

        void bind(CategorysModel categorysModel) {
            name.setText(categorysModel.getName());
            // Category pictures here use size 200, while goods pictures in the other adapters use
            // 300.
            ImageLoader.loadImage(Tool.getPicUrl(categorysModel.getFirst_url(), 200), image);
        }
    }
}
