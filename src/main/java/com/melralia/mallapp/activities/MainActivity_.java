/*
 * Subclass that links MainActivity's five buttons to cart, orders, address, merchants and verify,
 * then calls initView. onCreate registers this instance with its own notifier around the parent's
 * onCreate. It then sets the layout, and setContentView notifies that notifier, which calls
 * onViewChanged to find each button and attach its listener.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.view.View;

import com.melralia.mallapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier in place before is saved here and restored once the parent's onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This call triggers onViewChanged, so the click links are made right after the layout is
        // inflated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_main_cart = hasViews.findViewById(R.id.main_cart);
        // Each button is linked only if the layout contains it, so a missing view just leaves that
        // action without a trigger instead of throwing.
        if (view_main_cart != null) {
            view_main_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.cart();
                }
            });
        }
        // Tapping the orders button starts the order list screen through orders().
        View view_main_orders = hasViews.findViewById(R.id.main_orders);
        if (view_main_orders != null) {
            view_main_orders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.orders();
                }
            });
        }
        // The address and merchants buttons below open fragments, not activities, through their
        // methods in MainActivity.
        View view_main_address = hasViews.findViewById(R.id.main_address);
        if (view_main_address != null) {
            view_main_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.address();
                }
            });
        }
        View view_main_merchants = hasViews.findViewById(R.id.main_merchants);
        if (view_main_merchants != null) {
            view_main_merchants.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.merchants();
                }
            });
        }
        View view_main_verify = hasViews.findViewById(R.id.main_verify);
        if (view_main_verify != null) {
            view_main_verify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.verify();
                }
            });
        }
        // Runs after all listeners are attached, and it adds the home fragment only if the
        // container does not hold one yet.
        initView();
    }
}
