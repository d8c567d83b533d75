/*
 * Subclass that binds the navigation bar, the left list and the pull-to-refresh goods list into
 * ClassifyActivity's fields, then calls initView. onCreate swaps in this instance's notifier
 * around super.onCreate and registers itself. It then sets the layout, and setContentView fires
 * onViewChanged on that notifier.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melralia.mallapp.R;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.melralia.mallapp.view.widget.pullview.PullRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClassifyActivity_
    extends ClassifyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was in place before is saved here and put back once the parent's
        // onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_classify);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, so every setContentView call binds the fields again and runs
        // initView again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBarBack) hasViews.findViewById(R.id.mNavbar));
        recycler_left = ((RecyclerView) hasViews.findViewById(R.id.recycler_left));
        recyclerView = ((PullRecyclerView) hasViews.findViewById(R.id.recycle_good_list));
        // Runs only after all three fields are set, because initView may touch any of them.
        initView();
    }

}
