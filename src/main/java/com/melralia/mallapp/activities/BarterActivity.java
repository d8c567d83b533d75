/*
 * Shows the goods of one category as a single-column list instead of the parent's two-column grid,
 * and opens a detail screen on tap. It reuses the parent's paging, refresh and data handling and
 * changes only the adapter and the query.
 */
package com.melralia.mallapp.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.adapters.BarterAdapter;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.GoodsmsgModel;

import java.util.List;

import org.androidannotations.annotations.EActivity;

import rx.Subscriber;

@EActivity(R.layout.activity_goods_list)
public class BarterActivity extends PreferenceActivity {

    @Override
    RecyclerView.Adapter createAdapter() {
        // The layout manager is set here because initList calls createAdapter before attaching the
        // adapter, and this replaces the parent's grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return new BarterAdapter(this, (List) goods, new AdapterListener() {
            @Override
            public void setItemClickListener(Object o, int position) {
                // The id is sent as a string under "mProductID", the key BarterDetailsActivity
                // reads back with getStringExtra.
                startActivity(new Intent(getActivity(), BarterDetailsActivity.class).putExtra("mProductID", "" + ((GoodsmsgModel) o).getId()));
            }
        });
    }

    @Override
    void query(Subscriber subscriber) {
        // Uses the same paging counter as the parent, so refresh and load-more work without
        // changes here.
        UserManager.GoodsList("3", "", 0, 0, "" + category.getId(), "", 4, "", "false", false, "", CURTURNPAGE, subscriber);
    }
}
