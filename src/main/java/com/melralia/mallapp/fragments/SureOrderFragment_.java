/*
 * Subclass that AndroidAnnotations uses for SureOrderFragment, the screen laid out by
 * fragment_ordersure. Once the view exists, onViewChanged assigns the bound fields from the
 * layout. It then attaches click listeners that forward to SureOrderFragment's handlers, and only
 * after that calls initView. onCreate registers this object with its own notifier and
 * onViewCreated fires it, so binding always follows inflation. The builder creates instances
 * carrying the builder's arguments.
 */
package com.melralia.mallapp.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SureOrderFragment_
    extends SureOrderFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-fragment notifier. It reaches onViewChanged only because init_ registers this fragment
     * on it during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The root view from onCreateView. findViewById searches below it, and it is null whenever no
     * view exists.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier current and returns the old one. The old one is
        // restored after super.onCreate, so outer registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returning null stops lookups made before onCreateView or after onDestroyView from
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated here only when no superclass has already produced a view.
            contentView_ = inflater.inflate(R.layout.fragment_ordersure, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the framework tears down the view, so stale children are never handed
        // out.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Base-class setup runs before the notify, which binds the fields and calls initView.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SureOrderFragment_ .FragmentBuilder_ builder() {
        return new SureOrderFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when its id is missing from the layout. The click wiring below checks
        // for that, but initView receives the fields as they are.
        bt_sure = ((Button) hasViews.findViewById(R.id.bt_sure));
        order_phone = ((TextView) hasViews.findViewById(R.id.order_phone));
        order_name = ((TextView) hasViews.findViewById(R.id.order_name));
        order_address = ((TextView) hasViews.findViewById(R.id.order_address));
        order_money = ((TextView) hasViews.findViewById(R.id.order_money));
        order_summoney = ((TextView) hasViews.findViewById(R.id.order_summoney));
        order_minue = ((TextView) hasViews.findViewById(R.id.order_minue));
        // Field names and ids differ here: the address_show field holds relativeLayout4, and
        // select_address below holds relativeLayout5.
        address_show = ((RelativeLayout) hasViews.findViewById(R.id.relativeLayout4));
        Logistics_way_info_rl = ((RelativeLayout) hasViews.findViewById(R.id.Logistics_way_info_rl));
        select_address = ((RelativeLayout) hasViews.findViewById(R.id.relativeLayout5));
        order_money_name = ((TextView) hasViews.findViewById(R.id.order_money_name));
        mNavbar = ((NavBarBack) hasViews.findViewById(R.id.mNavbar));
        integration_tv = ((TextView) hasViews.findViewById(R.id.integration_tv));
        mRecycler = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        in = ((ImageView) hasViews.findViewById(R.id.imageView_in));
        select_iv = ((ImageView) hasViews.findViewById(R.id.integration_select));
        integration = ((RelativeLayout) hasViews.findViewById(R.id.integration));
        ll_to_store_way = ((LinearLayout) hasViews.findViewById(R.id.ll_to_store_way));
        tv_to_store_way = ((TextView) hasViews.findViewById(R.id.tv_to_store_way));
        tv_way = ((TextView) hasViews.findViewById(R.id.tv_way));
        ll_product_total_price_and_integer = ((LinearLayout) hasViews.findViewById(R.id.ll_product_total_price_and_integer));
        line = ((View) hasViews.findViewById(R.id.line));
        // A listener is attached only if its view exists, and each one forwards to a handler on
        // SureOrderFragment. SureOrderFragment_.this names the fragment from inside the anonymous
        // listener.
        if (Logistics_way_info_rl != null) {
            Logistics_way_info_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SureOrderFragment_.this.selectDeliveryWay();
                }
            });
        }
        if (ll_to_store_way != null) {
            ll_to_store_way.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SureOrderFragment_.this.selectStoreAddress();
                }
            });
        }
        // The tap target for integration_Select is the select_iv image, not the integration layout
        // around it.
        if (select_iv != null) {
            select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SureOrderFragment_.this.integration_Select();
                }
            });
        }
        if (select_address != null) {
            select_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SureOrderFragment_.this.select_address();
                }
            });
        }
        // This view has the id address_show and is looked up without being stored. It is not the
        // address_show field above, which holds relativeLayout4. Taps here go to change_address,
        // while taps on relativeLayout5 go to select_address.
        View view_address_show = hasViews.findViewById(R.id.address_show);
        if (view_address_show != null) {
            view_address_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SureOrderFragment_.this.change_address();
                }
            });
        }
        if (bt_sure != null) {
            bt_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SureOrderFragment_.this.bt_sure();
                }
            });
        }
        // initView runs only after every field is set and every listener attached, so it can rely
        // on both.
        initView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SureOrderFragment_ .FragmentBuilder_, SureOrderFragment>
    {

        @Override
        public SureOrderFragment build() {
            // The builder's arguments are attached before the fragment is returned, typed as
            // SureOrderFragment.
            SureOrderFragment_ fragment_ = new SureOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
