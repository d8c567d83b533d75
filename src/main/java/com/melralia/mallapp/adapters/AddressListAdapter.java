/*
 * Lists delivery addresses in a swipe-menu RecyclerView and reports taps to an
 * AddressAdapterListener by position. Each row shows the address, recipient and phone, and its
 * checkbox mirrors the address's default flag. In type 1 the row body confirms the address for an
 * order, while the small checkbox area asks to toggle it; in any other type the whole row asks to
 * toggle. The adapter never changes the checkbox itself, so the listener must update the data and
 * rebind for a change to show.
 */
package com.melralia.mallapp.adapters;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.intefaces.AddressAdapterListener;
import com.melralia.mallapp.networks.responses.AddressDetailResponse;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * View type of every address row; any other type gets no view and no holder.
     */
    private int VIEWTILE = 1;
    private int VIEWITEM = 2;
    /**
     * Holds the caller's list by reference, so setData swaps lists and removeRecycle removes from
     * the list the caller passed in.
     */
    private List<AddressDetailResponse> list_object = new ArrayList<>();
    private AddressAdapterListener addressAdapterListener;
    private int type;

    /**
     * Leaves the listener unset and type at 0.
     */
    public AddressListAdapter(Context mContext,List<AddressDetailResponse> list_object) {
        this.mContext = mContext;
        this.list_object = list_object;
    }

    public AddressListAdapter(Context context,List<AddressDetailResponse> list_object,AddressAdapterListener addressAdapterListener,int type) {
        this.mContext = context;
        this.list_object = list_object;
        this.addressAdapterListener = addressAdapterListener;
        this.type = type;
    }

    public void setData(List<AddressDetailResponse> list_object){
        this.list_object = list_object;
        notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == VIEWTILE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_address,parent, false);
        }
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // SwipeMenuAdapter inflates the content in onCreateContentView and hands it back here as
        // realContentView, to be wrapped in the holder.
        if (viewType == VIEWTILE){
            viewHolder = new AddressViewHold(realContentView);
        }

        return viewHolder;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder hold, int position) {
        final AddressDetailResponse addressDetailResponse = list_object.get(position);
        AddressViewHold viewHolder = (AddressViewHold)hold;
        // Positions are stored as tags and read back at click time, so the listeners report the
        // position from the latest bind.
        viewHolder.itemView.setTag(position);
        viewHolder.txtEdit.setTag(position);
        viewHolder.relativeLayout.setTag(position);

        viewHolder.txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int)v.getTag();
                addressAdapterListener.setOnEditAddress(position);
            }
        });

        if(type == 1){
            ((AddressViewHold) hold).relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for the opposite of the box's current state: a checked box reports
                    // false, an unchecked box reports true.
                    if (((AddressViewHold) hold).isSelect.isChecked()){
                        int positions = (int) v.getTag();
                        addressAdapterListener.setOnCheckAddress(positions,false);
                    }else{
                        int positions = (int) v.getTag();
                        addressAdapterListener.setOnCheckAddress(positions,true);
                    }

                }
            });
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In type 1 a tap on the row body sends the row to setSendToOrderSure; only the
                // small area toggles.
                if(type == 1){
                    int position = (int)v.getTag();
                    addressAdapterListener.setSendToOrderSure(position);
                }else{
                    if (((AddressViewHold) hold).isSelect.isChecked()){
                        int positions = (int) v.getTag();
                        addressAdapterListener.setOnCheckAddress(positions,false);
                    }else{
                        int positions = (int) v.getTag();
                        addressAdapterListener.setOnCheckAddress(positions,true);
                    }
                }
            }
        });

        viewHolder.addressTv.setText(addressDetailResponse.getAddress());
        viewHolder.nameTv.setText(addressDetailResponse.getShip_to());
        viewHolder.phoneTv.setText(addressDetailResponse.getPhone());
        // Every bind resets the box from isIs_default, overriding any earlier toggle on a recycled
        // view.
        if(addressDetailResponse.isIs_default()){
            viewHolder.isSelect.setChecked(true);
        }else{
            viewHolder.isSelect.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for existing positions, so the list is non-empty and every row gets
        // VIEWTILE.
        if (list_object.size() > 0){
            return VIEWTILE;
        }else {
            return -1;
        }
    }

    /**
     * isSelect is the CheckBox found under the id imageView; relativeLayout is the
     * select_checkbox_small area used for toggling in type 1.
     */
    class AddressViewHold extends RecyclerView.ViewHolder {
        public TextView txtEdit,phoneTv,nameTv,addressTv;
        public CheckBox isSelect;
        private RelativeLayout relativeLayout;
         public AddressViewHold(View itemView) {
            super(itemView);
            txtEdit = (TextView) itemView.findViewById(R.id.txtEdit);
            isSelect = (CheckBox)itemView.findViewById(R.id.imageView);
            phoneTv = (TextView) itemView.findViewById(R.id.txtphone);
            nameTv = (TextView) itemView.findViewById(R.id.txtName);
            addressTv = (TextView) itemView.findViewById(R.id.txtAddress);
            relativeLayout = (RelativeLayout)itemView.findViewById(R.id.select_checkbox_small);
        }
    }

    public void removeRecycle(int position){
        list_object.remove(position);
        // Example: removing position 1 of 5 leaves 4 rows and rebinds rows 1 to 3, a count of 4 −
        // 1. The position must lie within 0..size−1, or List.remove throws.
        notifyItemRemoved(position);
        // the rows after it move up one, so their position tags are bound again
        notifyItemRangeChanged(position, list_object.size() - position);
    }


}
