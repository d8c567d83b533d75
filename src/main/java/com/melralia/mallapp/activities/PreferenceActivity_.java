/*
 * Subclass of PreferenceActivity that binds the nav bar and the goods list from the layout and
 * then runs initView. onCreate registers this instance with its own notifier around
 * super.onCreate. It then sets the layout, and setContentView notifies that notifier, which calls
 * onViewChanged. The class is not final, so PaineWebberActivity can extend it and keep this
 * binding.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.view.View;

import com.melralia.mallapp.R;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.melralia.mallapp.view.widget.pullview.PullRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class PreferenceActivity_ extends PreferenceActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_goods_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged once the layout exists, so the lookups below find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBarBack) hasViews.findViewById(R.id.mNavbar));
        recyclerView = ((PullRecyclerView) hasViews.findViewById(R.id.goods_list));
        // Starts loading after both fields are set, because initView attaches the adapter and
        // requests page 1.
        initView();
    }
}
