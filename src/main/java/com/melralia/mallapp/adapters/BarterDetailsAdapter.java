/*
 * Lists comments on an item: each row shows the commenting merchant's name and photo, the creation
 * time and the text. Every row uses one layout, and setData replaces the list and redraws all
 * rows.
 */
package com.melralia.mallapp.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.models.CommentModel;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class BarterDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int VIEWTILE = 1;
    /**
     * Replaced, not copied, by setData; each item needs a non-null merchant, since the bind reads
     * its name and photo.
     */
    private List<CommentModel> list_object = new ArrayList<>();
    private Activity mContext;

    public BarterDetailsAdapter(Activity mContext,List<CommentModel> list_object) {
        this.mContext = mContext;
        this.list_object = list_object;
    }

    public void setData(List<CommentModel> list_object){
        this.list_object = list_object;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEWTILE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_barter_details_layout,parent, false);
            viewHolder = new BarterDetailsAdapterViewHold(view);
        }
        return viewHolder;
    }

    /**
     * Reads list_object.get(position) afresh for each field and fills name, time and content
     * straight from the model.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BarterDetailsAdapterViewHold)holder).userName.setText(list_object.get(position).getMerchant().getName());
        ((BarterDetailsAdapterViewHold)holder).conmentTime.setText(list_object.get(position).getCreate_time());
        ((BarterDetailsAdapterViewHold)holder).commentContent.setText(list_object.get(position).getContent());

        // The photo URL comes from Tool.getPicUrl with 200 and is loaded as a circular image, with
        // R.drawable.dj_yh passed as the drawable to loadCircleImage.
        ImageLoader.loadCircleImage(Tool.getPicUrl(list_object.get(position).getMerchant().getPhoto(),200),((BarterDetailsAdapterViewHold)holder).userImage, R.drawable.dj_yh);
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A size is never negative, so this always returns VIEWTILE and the -1 branch is never
        // taken.
        if (list_object.size() >= 0){
            return VIEWTILE;
        }else {
            return -1;
        }
    }

    class BarterDetailsAdapterViewHold extends RecyclerView.ViewHolder {
        private TextView userName,conmentTime,commentContent;
        private ImageView userImage;

        public BarterDetailsAdapterViewHold(View itemView) {
            super(itemView);
            userName = (TextView)itemView.findViewById(R.id.user_name);
            conmentTime = (TextView)itemView.findViewById(R.id.comment_time);
            commentContent = (TextView)itemView.findViewById(R.id.comment_content);
            userImage = (ImageView)itemView.findViewById(R.id.user_image);
        }
    }
}
