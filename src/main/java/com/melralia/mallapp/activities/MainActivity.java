/*
 * Home screen that puts the home fragment in its container and sends five buttons either to other
 * screens or to fragments through showFragment. Cart and verify open plain activities. Orders
 * opens OrderActivity_, which binds OrderActivity's views before it runs.
 */
package com.melralia.mallapp.activities;

import android.app.Fragment;
import android.content.Intent;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.fragments.AddressFragment_;
import com.melralia.mallapp.fragments.HomeFragment_;
import com.melralia.mallapp.fragments.MineSHFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @AfterViews
    void initView() {
        // After a recreation the fragment manager may already hold the home fragment, so one is
        // built and added only if none is found, which avoids stacking two.
        Fragment home = getFragmentManager().findFragmentById(R.id.home_container);
        if (home == null) {
            home = HomeFragment_.builder().build();
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            getFragmentManager().beginTransaction().add(R.id.home_container, home).commitAllowingStateLoss();
        }
        // Marks the home fragment as visible to the user whether it was just added or found again.
        home.setUserVisibleHint(true);
    }

    @Click(R.id.main_cart)
    void cart() {
        startActivity(new Intent(this, ShoppingTrolleyActivity.class));
    }

    @Click(R.id.main_orders)
    void orders() {
        // Starts the OrderActivity_ subclass, because plain OrderActivity would not bind its views
        // or call initView.
        startActivity(new Intent(this, OrderActivity_.class));
    }

    @Click(R.id.main_address)
    void address() {
        showFragment(AddressFragment_.builder().build());
    }

    @Click(R.id.main_merchants)
    void merchants() {
        showFragment(MineSHFragment_.builder().build());
    }

    @Click(R.id.main_verify)
    void verify() {
        startActivity(new Intent(this, VerifyActivity.class));
    }
}
