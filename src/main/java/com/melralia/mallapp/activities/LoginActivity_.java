/*
 * Subclass that binds LoginActivity's nav bar and input fields and links the login button to
 * login(), then runs initView. onCreate registers this instance with its own notifier around the
 * parent's onCreate. It then sets the layout, and setContentView notifies that notifier, which
 * calls onViewChanged.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melralia.mallapp.R;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this instance's notifier in place during super.onCreate and keeps the old one to
        // restore afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged after the layout is inflated, so the lookups below return real
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBarBack) hasViews.findViewById(R.id.mNavbar));
        login_phone = ((EditText) hasViews.findViewById(R.id.login_phone));
        login_password = ((EditText) hasViews.findViewById(R.id.login_password));
        View view_login_button = hasViews.findViewById(R.id.login_button);
        // If the layout has no login button, nothing is linked and tapping cannot call login().
        if (view_login_button != null) {
            view_login_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.login();
                }
            });
        }
        // Runs after the fields and the click listener are set, so the nav bar title can be
        // applied.
        initView();
    }
}
