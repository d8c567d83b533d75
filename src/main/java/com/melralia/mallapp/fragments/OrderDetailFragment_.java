/*
 * Subclass of OrderDetailFragment that binds its widgets and button clicks once the view exists,
 * then hands off to initView. onCreate briefly installs this fragment's own OnViewChangedNotifier
 * so that init_ registers the fragment on it. onCreateView keeps the root view in contentView_,
 * which findViewById searches. onViewCreated then fires the notifier, whose onViewChanged callback
 * fills the superclass fields by id. A nested builder creates instances and attaches arguments.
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

public final class OrderDetailFragment_
    extends OrderDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, so listeners registered during onCreate land here and
     * not in whatever notifier was current before.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view hierarchy. It is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one. The old one
        // is restored after super.onCreate, so registrations made in init_ and in the superclass
        // onCreate reach only this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no view, lookups made before onCreateView or after onDestroyView return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins, and fragment_orderdetail is inflated only when
        // it returns null. Passing false leaves attaching the view to the fragment framework.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_orderdetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById stops returning views from the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, so onViewChanged below sees the finished hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderDetailFragment_ .FragmentBuilder_ builder() {
        return new OrderDetailFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById above against contentView_. An id missing from the
        // layout leaves its field null instead of failing.
        mNavbar = ((NavBarBack) hasViews.findViewById(R.id.mNavbar));
        way_go_store_name = ((TextView) hasViews.findViewById(R.id.way_go_store_name));
        way_go_store_address = ((TextView) hasViews.findViewById(R.id.way_go_store_address));
        way_go_store_phone = ((TextView) hasViews.findViewById(R.id.way_go_store_phone));
        order_name = ((TextView) hasViews.findViewById(R.id.order_name));
        order_phone = ((TextView) hasViews.findViewById(R.id.order_phone));
        order_address = ((TextView) hasViews.findViewById(R.id.order_address));
        order_freight = ((TextView) hasViews.findViewById(R.id.freight));
        way_go_home_name = ((TextView) hasViews.findViewById(R.id.way_go_home_name));
        way_go_home_phone = ((TextView) hasViews.findViewById(R.id.way_go_home_phone));
        order_no = ((TextView) hasViews.findViewById(R.id.order_no));
        order_time = ((TextView) hasViews.findViewById(R.id.order_time));
        order_money = ((TextView) hasViews.findViewById(R.id.order_money));
        order_summoney = ((TextView) hasViews.findViewById(R.id.order_summoney));
        mRecycler = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        bt_cancel = ((Button) hasViews.findViewById(R.id.bt_cancel));
        address_show = ((RelativeLayout) hasViews.findViewById(R.id.relativeLayout4));
        select_address = ((RelativeLayout) hasViews.findViewById(R.id.relativeLayout5));
        in = ((ImageView) hasViews.findViewById(R.id.imageView_in));
        way_go_store = ((LinearLayout) hasViews.findViewById(R.id.way_go_store));
        way_go_home = ((LinearLayout) hasViews.findViewById(R.id.way_go_home));
        way_logistics = ((RelativeLayout) hasViews.findViewById(R.id.way_logistics));
        order_minue = ((TextView) hasViews.findViewById(R.id.order_minue));
        textView = ((TextView) hasViews.findViewById(R.id.textView));
        integration = ((RelativeLayout) hasViews.findViewById(R.id.integration));
        integration_tv = ((TextView) hasViews.findViewById(R.id.integration_tv));
        bt_sure = ((Button) hasViews.findViewById(R.id.bt_sure));
        // Click listeners are attached only if the button exists in the layout. Each one forwards
        // to the superclass method of the same name.
        if (bt_sure != null) {
            bt_sure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailFragment_.this.bt_sure();
                }

            });
        }
        if (bt_cancel != null) {
            bt_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailFragment_.this.bt_cancel();
                }

            });
        }
        // Called last so initView can rely on every field above already being assigned.
        initView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrderDetailFragment_ .FragmentBuilder_, OrderDetailFragment>
    {


        @Override
        public OrderDetailFragment build() {
            // Always creates the subclass so that the binding above runs. args is the argument
            // bundle collected by the FragmentBuilder base.
            OrderDetailFragment_ fragment_ = new OrderDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
