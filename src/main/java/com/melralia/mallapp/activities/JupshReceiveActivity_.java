/*
 * Subclass that fills JupshReceiveActivity's three view fields from the layout and then runs its
 * initView. onCreate installs this instance's notifier around the parent's onCreate so
 * registration goes to it. It then sets the layout, and setContentView notifies that notifier,
 * which calls onViewChanged.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JupshReceiveActivity_ extends JupshReceiveActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the notifier in place so it can be put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_message);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens here, after the views exist, so findViewById in onViewChanged can find
        // them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBarBack) hasViews.findViewById(R.id.mNavbar));
        message_list = ((ListView) hasViews.findViewById(R.id.message_list));
        message_empty = ((TextView) hasViews.findViewById(R.id.message_empty));
        // Called last so the list, empty view and nav bar are non-null when the adapter and empty
        // view are set.
        initView();
    }
}
