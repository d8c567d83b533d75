/*
 * Builds BalanceTitleViewHold rows that inflate their own layout and look up balance_name; build
 * triggers that step as soon as the row is created.
 */
package com.melralia.mallapp.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import com.melralia.mallapp.R;

public final class BalanceTitleViewHold_ extends BalanceTitleViewHold {
    private boolean alreadyInflated_ = false;

    public BalanceTitleViewHold_(Context context) {
        super(context);
    }

    public static BalanceTitleViewHold build(Context context) {
        BalanceTitleViewHold_ instance = new BalanceTitleViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice, because build calls onFinishInflate
        // and the framework may call it again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_balance_title, this);
            balance_name = ((TextView) findViewById(R.id.balance_name));
        }
        super.onFinishInflate();
    }
}
