/*
 * Subclass that AndroidAnnotations uses for OrderLogisticsFragment. It inflates
 * fragment_order_logistics and, once the view is created, finds the navigation bar and the three
 * logistics labels, then calls initView to fill them. The notifier registered during onCreate and
 * fired from onViewCreated ties these steps together. The builder passes its argument bundle,
 * which holds the "model" entry, on to each new instance.
 */
package com.melralia.mallapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderLogisticsFragment_
    extends OrderLogisticsFragment
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's own notifier current only while init_ and super.onCreate run, so
        // the registration in init_ lands on it. The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no view yet, or one already destroyed, the lookup reports nothing found.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A superclass may supply its own view; the layout is inflated here only when it returns
        // null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_order_logistics, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Forgets the old root so later lookups return null rather than views from the destroyed
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the base class setup is done before the fields are bound and
        // initView reads the arguments.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderLogisticsFragment_ .FragmentBuilder_ builder() {
        return new OrderLogisticsFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every one of these views must be found, because initView calls setText on them without
        // null checks.
        mNavbar = ((NavBarBack) hasViews.findViewById(R.id.mNavbar));
        logistics_company = ((TextView) hasViews.findViewById(R.id.logistics_company));
        logistics_no = ((TextView) hasViews.findViewById(R.id.logistics_no));
        logistics_state = ((TextView) hasViews.findViewById(R.id.logistics_state));
        initView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrderLogisticsFragment_ .FragmentBuilder_, OrderLogisticsFragment>
    {
        @Override
        public OrderLogisticsFragment build() {
            // The returned object is this subclass, typed as OrderLogisticsFragment and carrying
            // the builder's arguments.
            OrderLogisticsFragment_ fragment_ = new OrderLogisticsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
