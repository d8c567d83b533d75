/*
 * Asks the user to confirm paying with points, shows the required and available amounts, and
 * reports the confirm tap to the listener.
 */
package com.melralia.mallapp.view.widget.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melralia.mallapp.R;

public class PayIntegralWindow extends DimPopupWindow {
    public PayIntegralWindow(Activity activity, final OnPopwindownClickListener listener, int type, int integral, int mallIntegral) {
        super(activity, R.layout.pop_pay_integral);
        ((TextView) getContentView().findViewById(R.id.pop_text)).setText("需支付 " + integral + " 积分\n可用积分 " + mallIntegral);
        getContentView().findViewById(R.id.pop_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window stays open here, so the listener decides what follows, and the
                // listener must not be null.
                listener.pay_sure();
            }
        });
    }

    public interface OnPopwindownClickListener {
        void pay_sure();
    }
}
