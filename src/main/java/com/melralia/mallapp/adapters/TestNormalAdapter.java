/*
 * Feeds banner images from HomeAdResponse items to a rolling pager, creating a fresh ImageView for
 * each page and passing the tapped ad to an AdapterClickListener. setPicture swaps in the list and
 * the scale mode and refreshes the pager.
 */
package com.melralia.mallapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.melralia.mallapp.intefaces.AdapterClickListener;
import com.melralia.mallapp.networks.responses.HomeAdResponse;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class TestNormalAdapter extends StaticPagerAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount is 0 until setPicture is called.
     */
    private List<HomeAdResponse> list_object = new ArrayList<>();
    private AdapterClickListener adapterClickListener;
    private int scaleMode;

    public TestNormalAdapter(Context mContext, AdapterClickListener adapterClickListener) {
        this.mContext = mContext;
        this.adapterClickListener = adapterClickListener;
    }

    public void setPicture(List<HomeAdResponse> list_object) {
        // This overload resets scaleMode to 0, so calling it after a mode-2 call switches the
        // pages back to cropping.
        setPicture(list_object, 0);
    }

    public void setPicture(List<HomeAdResponse> list_object, int scaleMode) {
        this.list_object = list_object;
        this.scaleMode = scaleMode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        final HomeAdResponse homeAdResponse = list_object.get(position);
        ImageView view = new ImageView(mContext);
        // Mode 2 fits the whole image inside the page; every other value, including 0, crops it to
        // fill the page.
        view.setScaleType(scaleMode == 2 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadImage(Tool.getPicUrl(homeAdResponse.getImage_path(), 0), view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.setOnViewClickListener(homeAdResponse);
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return list_object.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // new images replace views it already holds.
        return POSITION_NONE;
    }
}
