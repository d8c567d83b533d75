/*
 * Binds SearchActivity to activity_search. The notifier installed during onCreate fires when
 * setContentView inflates the layout. onViewChanged then fills mNavbar, search_edit, the
 * goods_list PullRecyclerView and search_empty, hooks search_button to search, and calls initView.
 * initView starts the list, so the inherited recyclerView must be bound before it runs, and the
 * call order here ensures that.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.melralia.mallapp.view.widget.pullview.PullRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_ extends SearchActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate has returned, so SearchActivity's view fields are still null
        // during any work the parent chain does in onCreate.
        setContentView(R.layout.activity_search);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBarBack) hasViews.findViewById(R.id.mNavbar));
        search_edit = ((EditText) hasViews.findViewById(R.id.search_edit));
        recyclerView = ((PullRecyclerView) hasViews.findViewById(R.id.goods_list));
        search_empty = ((TextView) hasViews.findViewById(R.id.search_empty));
        // search_button only gets a handler; without that id in the layout, the keyboard action is
        // the only way to start a search.
        View view_search_button = hasViews.findViewById(R.id.search_button);
        if (view_search_button != null) {
            view_search_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchActivity_.this.search();
                }
            });
        }
        initView();
    }
}
