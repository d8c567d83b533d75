/*
 * Shows one product found by the "mProductID" string extra, with its comments in a list below. The
 * comment adapter starts empty so the list can be attached at once. A single getGoodsInfo request
 * then fills the text views, the image and the comments, or shows the error message as a toast.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.adapters.BarterDetailsAdapter;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.CommentModel;
import com.melralia.mallapp.networks.PosetSubscriber;
import com.melralia.mallapp.networks.responses.GoodsInfoResponse;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.utils.Tool;
import com.melralia.mallapp.view.widget.NavBarBack;

import java.util.ArrayList;

public class BarterDetailsActivity extends BaseActivity {
    private NavBarBack mNavbar;
    private BarterDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barter_details);
        mNavbar = (NavBarBack) findViewById(R.id.mNavbar);
        backBar(mNavbar, "商品详情");
        RecyclerView comments = (RecyclerView) findViewById(R.id.barter_comments);
        comments.setLayoutManager(new LinearLayoutManager(this));
        // Turns off nested scrolling so the comment list does not take scroll gestures from the
        // page around it.
        comments.setNestedScrollingEnabled(false);
        // The adapter is kept in a field so the response callback can hand it the comments later.
        comments.setAdapter(adapter = new BarterDetailsAdapter(this, new ArrayList<CommentModel>()));
        UserManager.getGoodsInfo(getIntent().getStringExtra("mProductID"), new PosetSubscriber<GoodsInfoResponse>().getSubscriber(new ResponseResultListener<GoodsInfoResponse>() {
            // Fills the views from the response. The price keeps only its part before the first
            // dot and gets a points suffix, so "500.00" becomes "500".
            @Override
            public void success(GoodsInfoResponse info) {
                ((TextView) findViewById(R.id.barter_name)).setText(info.getName());
                ((TextView) findViewById(R.id.barter_points)).setText(info.getPrice().split("\\.")[0] + "星河积分");
                ((TextView) findViewById(R.id.barter_short)).setText(info.getShort_description());
                ((TextView) findViewById(R.id.barter_description)).setText(Html.fromHtml(info.getDescription()));
                ImageLoader.loadImage(Tool.getPicUrl(info.getFirst_image(), 0), (ImageView) findViewById(R.id.barter_image));
                // Replaces the empty starting list with the comments from the response.
                adapter.setData(info.getComments());
            }

            @Override
            public void fialed(String resCode, String message) {
                // On failure only a toast is shown, and the views keep their layout defaults.
                ToastUtil.showToast(message);
            }
        }));
    }
}
