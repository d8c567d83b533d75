package com.melralia.mallapp.view.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melralia.mallapp.R;

import java.util.List;

public class PaySelectWindow extends PopupWindow {
    private final Activity activity;
    private final List<String> codes;
    private final RadioGroup group;
    private OnPopwindownClickListener listener;

    public PaySelectWindow(final Activity activity, List<String> payCodes) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_pay_select, null), -1, -2, true);
        this.activity = activity;
        codes = payCodes;
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        group = getContentView().findViewById(R.id.pop_list);
        getContentView().findViewById(R.id.pop_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View b = group.findViewById(group.getCheckedRadioButtonId());
                if (b != null) listener.pay_sure((String) b.getTag());
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        group.removeAllViews();
        for (String code : codes) {
            RadioButton b = new RadioButton(activity);
            b.setTag(code);
            b.setText(code.equals("WXPAY_APP") ? "微信支付" : code.equals("ALIPAY_APP") ? "支付宝" : code);
            group.addView(b, -1, -2);
            if (group.getChildCount() == 1) b.setChecked(true);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setPopwindowClickLister(OnPopwindownClickListener l) {
        listener = l;
    }

    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        p.alpha = alpha;
        activity.getWindow().setAttributes(p);
    }

    public interface OnPopwindownClickListener {
        void pay_sure(String paycode);
    }
}
