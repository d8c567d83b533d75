/*
 * Shows the result of a finished payment. onCreate binds the layout itself when no HasViews
 * subclass is running, then posts a close_Activity event. initView splits the saved "orderInfo"
 * string on ';' and shows fields 1 to 3 as order number, time and amount. done only closes this
 * screen.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.intefaces.RefreshListener;
import com.melralia.mallapp.utils.SecurePreferences;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.view.HasViews;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_success_order)
public class SuccessOrderActivity extends BaseActivity {
    @ViewById(R.id.success_order_no)
    TextView success_order_no;
    @ViewById(R.id.success_order_time)
    TextView success_order_time;
    @ViewById(R.id.success_order_amount)
    TextView success_order_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also opened by this name, without SuccessOrderActivity_: then it binds itself.
        if (!(this instanceof HasViews)) {
            setContentView(R.layout.activity_success_order);
            success_order_no = findViewById(R.id.success_order_no);
            success_order_time = findViewById(R.id.success_order_time);
            success_order_amount = findViewById(R.id.success_order_amount);
            findViewById(R.id.success_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    done();
                }
            });
            // Called by hand here because, without the subclass, nothing else runs the @AfterViews
            // method.
            initView();
        }
        // the paid order's detail, and the screen that holds it, close behind this one
        EventBus.getDefault().post(new RefreshListener(true, "close_Activity"));
    }

    @AfterViews
    void initView() {
        // Fields 1 to 3 are read, so the stored value needs at least three ';' separators. The
        // limit -1 keeps trailing empty fields, so the default ";;;" yields four empty strings and
        // the labels show with nothing after them. For "a;b;c;d" the screen shows b, c and d.
        String[] info = SecurePreferences.getInstance().getString("orderInfo", ";;;").split(";", -1);
        success_order_no.setText("订单编号:" + info[1]);
        success_order_time.setText("下单时间:" + info[2]);
        success_order_amount.setText("支付金额:" + info[3]);
    }

    @Click(R.id.success_done)
    void done() {
        finish();
    }
}
