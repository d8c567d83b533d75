package com.melralia.mallapp.view.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melralia.mallapp.R;

public class PayIntegralWindow extends PopupWindow {
    public PayIntegralWindow(final Activity activity, final OnPopwindownClickListener listener, int type, int integral, int mallIntegral) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_pay_integral, null), -1, -2, true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        ((TextView) getContentView().findViewById(R.id.pop_text)).setText("需支付 " + integral + " 积分\n可用积分 " + mallIntegral);
        getContentView().findViewById(R.id.pop_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.pay_sure();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });
    }

    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        p.alpha = alpha;
        activity.getWindow().setAttributes(p);
    }

    public interface OnPopwindownClickListener {
        void pay_sure();
    }
}
