/*
 * Lists the user's orders as plain text rows with a status label and an amount, and opens a detail
 * fragment for a tapped order. initView sets up the adapter, registers with EventBus and loads the
 * orders. A CancelOrderEvent on the main thread reloads the whole list. A failed load shows its
 * message in the empty-state view. Registration is undone in onDestroy.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.adapters.base.BaseRecyclerAdapter;
import com.melralia.mallapp.fragments.OrderDetailFragment;
import com.melralia.mallapp.fragments.OrderDetailFragment_;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.CancelOrderEvent;
import com.melralia.mallapp.networks.responses.OrderDetailResponse;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

@EActivity(R.layout.fragment_list)
public class OrderActivity extends BaseActivity {
    /**
     * Looked up by the order's status number, so statuses 1 to 5 get a label and 0 gives an empty
     * string. A value outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] STATUS = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.list_recycler)
    RecyclerView list_recycler;
    @ViewById(R.id.list_empty)
    TextView list_empty;
    private BaseRecyclerAdapter<OrderDetailResponse, TextView> adapter;

    @AfterViews
    void initView() {
        backBar(mNavbar, "我的订单");
        list_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row is a bare TextView built in code, so no row layout file is used.
        list_recycler.setAdapter(adapter = new BaseRecyclerAdapter<OrderDetailResponse, TextView>() {
            @Override
            protected TextView onCreateItemView(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(40, 30, 40, 30);
                return row;
            }

            @Override
            protected void onBindView(TextView itemView, final OrderDetailResponse order, int position) {
                // Order type "3" shows the order amount as whole points, with "120.00" becoming
                // "120积分". Any other type shows the paid amount with a ¥ sign, with "35.5"
                // becoming "¥35.5".
                String amount = "3".equals(order.getOrder_type()) ? order.getOrder_amount().split("\\.")[0] + "积分" : "¥" + order.getPay_amount();
                itemView.setText("订单编号:" + order.getOrder_no() + "\n" + STATUS[order.getStatus()] + "    " + amount);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailFragment fragment = OrderDetailFragment_.builder().build();
                        Bundle bundle = new Bundle();
                        // The order id goes to the fragment as a string argument under "id".
                        bundle.putString("id", "" + order.getId());
                        fragment.setArguments(bundle);
                        showFragment(fragment);
                    }
                });
            }
        });
        // Registered only after the adapter exists, because an event triggers loadOrders and that
        // fills the adapter.
        EventBus.getDefault().register(this);
        loadOrders();
    }

    private void loadOrders() {
        UserManager.getOrders(new ResponseResultListener<List<OrderDetailResponse>>() {
            @Override
            public void success(List<OrderDetailResponse> returnMsg) {
                list_empty.setVisibility(View.GONE);
                // Clears before adding, so a reload after a cancel replaces the rows instead of
                // repeating them.
                adapter.clear();
                adapter.addAll(returnMsg);
            }

            @Override
            public void fialed(String resCode, String message) {
                // The empty view carries the failure message, and rows from an earlier load stay
                // in place.
                list_empty.setText(message);
                list_empty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the reload can touch the views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelOrderEvent event) {
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
