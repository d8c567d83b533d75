/*
 * Shows the courier company, the tracking number and the status of one order. The order comes in
 * as the serialized "model" argument, and the three labels are filled once the views are bound.
 */
package com.melralia.mallapp.fragments;

import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.OrderActivity;
import com.melralia.mallapp.fragments.base.BaseFragment;
import com.melralia.mallapp.networks.responses.OrderDetailResponse;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_order_logistics)
public class OrderLogisticsFragment extends BaseFragment {
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.logistics_company)
    TextView logistics_company;
    @ViewById(R.id.logistics_no)
    TextView logistics_no;
    @ViewById(R.id.logistics_state)
    TextView logistics_state;

    @AfterViews
    void initView() {
        backBar(mNavbar, "物流信息");
        // The argument must be present and must be an OrderDetailResponse; otherwise the cast or
        // the getters below fail.
        OrderDetailResponse model = (OrderDetailResponse) getArguments().getSerializable("model");
        logistics_company.setText("物流公司:" + model.getExpress_company());
        logistics_no.setText("运单号:" + model.getExpress_no());
        // The status number is used directly as an index into OrderActivity.STATUS, so it must lie
        // within that array's bounds.
        logistics_state.setText("状态:" + OrderActivity.STATUS[model.getStatus()]);
    }
}
