/*
 * Subclass that gives AddAddressFragment its view, field binding and click wiring. onCreate
 * registers this fragment with its own notifier, and onCreateView falls back to inflating
 * fragment_addaddress. onViewCreated then fires the notifier, which calls onViewChanged to look up
 * the views, attach the city and save handlers, and finally run initView. Instances are made
 * through builder(), which creates this subclass and attaches the arguments bundle.
 */
package com.melralia.mallapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.view.widget.ItemView2;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddAddressFragment_
    extends AddAddressFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds to whichever notifier is current, so this
        // fragment's notifier is installed first and the previous one is restored afterwards,
        // leaving other registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // find nothing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the parent's onCreateView takes precedence; the layout is inflated
        // only when the parent returns null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_addaddress, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root releases the old hierarchy and makes findViewById return null until
        // the next onCreateView.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the parent's onViewCreated, so the fields are still null during that
        // call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AddAddressFragment_ .FragmentBuilder_ builder() {
        return new AddAddressFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBarBack) hasViews.findViewById(R.id.mNavbar));
        itemViewName = ((ItemView2) hasViews.findViewById(R.id.itemView1));
        itemViewPhone = ((ItemView2) hasViews.findViewById(R.id.itemView2));
        tv_city = ((TextView) hasViews.findViewById(R.id.tv_city));
        txtAddressInfo = ((EditText) hasViews.findViewById(R.id.txtAddressInfo));
        // A listener is attached only when the id exists in the layout; a missing view leaves its
        // field null without failing.
        if (tv_city != null) {
            tv_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddAddressFragment_.this.selectCity();
                }
            });
        }
        View view_btn_save = hasViews.findViewById(R.id.btn_save);
        if (view_btn_save != null) {
            view_btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddAddressFragment_.this.savaAddress();
                }
            });
        }
        // initView is called last, so every field and click handler above is already in place when
        // it runs.
        initView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<AddAddressFragment_ .FragmentBuilder_, AddAddressFragment>
    {

        @Override
        public AddAddressFragment build() {
            AddAddressFragment_ fragment_ = new AddAddressFragment_();
            // Arguments collected by the builder are attached before the new subclass instance is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
