/*
 * Lets the user pick one of a merchant's pickup points from a list and reports the choice over
 * EventBus. getInstance stores the merchant id in the arguments. onViewCreated builds a text-row
 * adapter, loads the points through UserManager.getPositions and fills the list, or shows the
 * error text on failure. Tapping a row posts a SelectStoreWebsiteEvent with that point's name and
 * id, then pops this fragment off the back stack.
 */
package com.melralia.mallapp.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.adapters.base.BaseRecyclerAdapter;
import com.melralia.mallapp.fragments.base.BaseFragment;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.SelectStoreWebsiteEvent;
import com.melralia.mallapp.models.ShippingPositionModel;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class StoreWebsiteListFragemnt extends BaseFragment {

    /**
     * Create the fragment through this method; without the "merchantId" argument, getArguments()
     * is null and onViewCreated fails.
     */
    public static StoreWebsiteListFragemnt getInstance(String merchantId) {
        StoreWebsiteListFragemnt fragment = new StoreWebsiteListFragemnt();
        Bundle args = new Bundle();
        args.putString("merchantId", merchantId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses fragment_list, which supplies the mNavbar, list_recycler and list_empty views
        // looked up below.
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call lets BaseFragment give the view a white background and make it consume
        // touches.
        super.onViewCreated(view, savedInstanceState);
        backBar((NavBarBack) view.findViewById(R.id.mNavbar), "选择自提网点");
        final TextView list_empty = view.findViewById(R.id.list_empty);
        final BaseRecyclerAdapter<ShippingPositionModel, TextView> adapter = new BaseRecyclerAdapter<ShippingPositionModel, TextView>() {
            @Override
            protected TextView onCreateItemView(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(40, 30, 40, 30);
                return row;
            }

            @Override
            protected void onBindView(TextView itemView, final ShippingPositionModel site, int position) {
                // Each row is three lines of text, in this order: shop name, address, phone
                // number.
                itemView.setText(site.getShop_name() + "\n" + site.getAddress() + "\n" + site.getPhone());
                // A listener is set on every bind, so a recycled row replaces the previous point's
                // listener and reports the point it now shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event is posted before the pop, so subscribers get the choice while
                        // this screen is still on the stack. Under EventBus's default posting mode
                        // they run inside post itself.
                        EventBus.getDefault().post(new SelectStoreWebsiteEvent(site.getShop_name(), site.getId()));
                        finishFragment();
                    }
                });
            }
        };
        RecyclerView list = view.findViewById(R.id.list_recycler);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // On success the adapter is cleared and refilled. On failure the message goes into
        // list_empty, which is made visible, and the list stays as it was.
        UserManager.getPositions(getArguments().getString("merchantId"), new ResponseResultListener<List<ShippingPositionModel>>() {
            @Override
            public void success(List<ShippingPositionModel> returnMsg) {
                adapter.clear();
                adapter.addAll(returnMsg);
            }

            @Override
            public void fialed(String resCode, String message) {
                list_empty.setText(message);
                list_empty.setVisibility(View.VISIBLE);
            }
        });
    }
}
