/*
 * Lets the user choose one payment method from a list of codes and reports the chosen code on
 * confirm. The radio buttons are rebuilt from the codes on each showAtLocation, so the list on
 * screen matches the codes at that moment.
 */
package com.melralia.mallapp.view.widget.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melralia.mallapp.R;

import java.util.List;

public class PaySelectWindow extends DimPopupWindow {
    private final Activity activity;
    private final List<String> codes;
    private final RadioGroup group;
    private OnPopwindownClickListener listener;

    public PaySelectWindow(final Activity activity, List<String> payCodes) {
        super(activity, R.layout.pop_pay_select);
        this.activity = activity;
        codes = payCodes;
        group = getContentView().findViewById(R.id.pop_list);
        getContentView().findViewById(R.id.pop_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View b = group.findViewById(group.getCheckedRadioButtonId());
                // With no codes nothing is checked and the tap does nothing. Otherwise the
                // listener, which must be set by then, receives the code stored as the button's
                // tag.
                if (b != null) listener.pay_sure((String) b.getTag());
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        group.removeAllViews();
        for (String code : codes) {
            RadioButton b = new RadioButton(activity);
            b.setTag(code);
            // Two known codes get display labels, and any other code is shown as it is.
            b.setText(code.equals("WXPAY_APP") ? "微信支付" : code.equals("ALIPAY_APP") ? "支付宝" : code);
            group.addView(b, -1, -2);
            // The first button starts checked, so confirming without a choice picks the first
            // code.
            if (group.getChildCount() == 1) b.setChecked(true);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setPopwindowClickLister(OnPopwindownClickListener l) {
        listener = l;
    }

    public interface OnPopwindownClickListener {
        void pay_sure(String paycode);
    }
}
