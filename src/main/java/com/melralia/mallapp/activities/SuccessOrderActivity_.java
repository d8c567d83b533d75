/*
 * Binds SuccessOrderActivity to activity_success_order. Because this subclass is a HasViews, the
 * parent's onCreate skips its own binding but still posts its close event. setContentView then
 * fires the notifier, and onViewChanged fills the three text fields, hooks success_done to done
 * and calls initView.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melralia.mallapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuccessOrderActivity_
    extends SuccessOrderActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made during init_ and the parent's onCreate go to this activity's
        // notifier; the previous notifier is put back once they are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_success_order);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // notifyViewChanged leads to onViewChanged, so the layout must be inflated before this
        // call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        success_order_no = ((TextView) hasViews.findViewById(R.id.success_order_no));
        success_order_time = ((TextView) hasViews.findViewById(R.id.success_order_time));
        success_order_amount = ((TextView) hasViews.findViewById(R.id.success_order_amount));
        View view_success_done = hasViews.findViewById(R.id.success_done);
        if (view_success_done != null) {
            view_success_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SuccessOrderActivity_.this.done();
                }
            });
        }
        // Runs last, so the order fields are bound before initView writes to them.
        initView();
    }
}
