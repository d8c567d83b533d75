/*
 * Lists the user's delivery addresses in a swipe-menu RecyclerView that sits inside a
 * pull-to-refresh scroll view. The list is loaded through UserManager.getAddress. Each successful
 * load replaces listmodel and builds a new AddressListAdapter over it, so the adapter and the
 * fragment share one list. Row callbacks set the default address, open AddAddressFragment for
 * editing, or post the chosen address on the EventBus and close. A right swipe menu deletes
 * addresses that are not the default, and an AddressEditFinishEvent triggers a reload. The
 * fragment registers on the EventBus in initView and unregisters in onDestroy.
 */
package com.melralia.mallapp.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.adapters.AddressListAdapter;
import com.melralia.mallapp.fragments.base.BaseFragment;
import com.melralia.mallapp.intefaces.AddressAdapterListener;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.AddressEditFinishEvent;
import com.melralia.mallapp.networks.requests.AddressDeleteRequest;
import com.melralia.mallapp.networks.requests.AddressSaveRequest;
import com.melralia.mallapp.networks.responses.AddressDetailResponse;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.view.pulltorefresh.PullToRefreshBase;
import com.melralia.mallapp.view.pulltorefresh.PullToRefreshScrollView;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_address)
public class AddressFragment extends BaseFragment {

    private static final String TAG = "AddressFragment";

    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.mSwipeMenuRecycleView)
    SwipeMenuRecyclerView recyclerView;
    @ViewById(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    private AddressListAdapter addressListAdapter;
    /**
     * Shared with the adapter. Removals and default changes edit this list in place and then
     * notify the adapter.
     */
    private List<AddressDetailResponse> listmodel = new ArrayList<>();
    private int CURTURNPAGE = 1;
    private boolean isCreate = false;
    /**
     * Read from the "type" argument. A value of 1 removes the swipe delete menu; the value is also
     * passed to the adapter.
     */
    private int type = 0;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter. It empties the rows at once, then
     * fetches the list again from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEditFinishEvent event) {
        listmodel.clear();
        if (addressListAdapter != null) addressListAdapter.notifyDataSetChanged();
        getAddressMsg();
    }

    @AfterViews
    protected void initView() {
        // Registered before the first load, so an edit form opened from here can reach onEvent
        // when it finishes.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        mNavbar.setMiddleTitle("收货地址");
        mNavbar.setRightTxt("新增");
        mNavbar.setLeftMenuIcon(R.drawable.back_black);
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finishFragment();
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                // The add form opens with no arguments, so it starts in add mode with type 0. A
                // server save there posts an AddressEditFinishEvent, which reloads this list.
                showFragment(getActivity(), AddAddressFragment_.builder().build());
            }
        });


        // Nested scrolling is turned off so the enclosing scroll view does the scrolling for the
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        getAddressMsg();


        // Both pull directions fetch the whole list again. Pulling from the top clears the rows
        // first; pulling from the bottom increases the page counter and then fetches.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                final PullToRefreshBase.Mode mode = refreshView.getCurrentMode();
                if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
                    CURTURNPAGE = 1;
                    listmodel.clear();
                    if (addressListAdapter != null) addressListAdapter.notifyDataSetChanged();
                    getAddressMsg();
                } else {
                    CURTURNPAGE += 1;
                    getAddressMsg();
                }

            }
        });
        isCreate = true;
    }

    private void initRecycle() {
        recyclerView.setAdapter(addressListAdapter);
    }


    OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The menu closes whatever happens next. The bounds check skips positions past the end
            // of the list, and the default address is refused with a toast instead of being
            // deleted.
            closeable.smoothCloseMenu();
            if (adapterPosition < listmodel.size()) {
                final AddressDetailResponse address = listmodel.get(adapterPosition);
                if (address.isIs_default()) {
                    ToastUtil.showToast("默认地址不能删除！");
                } else {
                    deleteAddress(address, adapterPosition);
                }
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // With type 1 no menu item is added, so rows have no delete action. Otherwise only
            // rows of view type 1 get a delete image, sized by the dp_90 dimension for both width
            // and height.
            if (type == 1) {
                return;
            }
            if (viewType == 1) {
                int width = getResources().getDimensionPixelSize(R.dimen.dp_90);
                int height = getResources().getDimensionPixelSize(R.dimen.dp_90);

                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setImage(R.drawable.yhk_sc);
                deleteItem.setHeight(height);
                deleteItem.setWidth(width);
                swipeRightMenu.addMenuItem(deleteItem);

            }
        }


    };

    AddressAdapterListener addressAdapterListener = new AddressAdapterListener() {
        @Override
        public void setOnCheckAddress(int position, boolean checkResult) {
            // Tapping the row that is already the default does nothing. Any other row sends a
            // request to change its default flag.
            AddressDetailResponse response = listmodel.get(position);
            if (response.isIs_default()) {

            } else {
                reviseDefault(response, checkResult, position);
            }
        }

        @Override
        public void setOnEditAddress(int position) {
            // The row's address goes under "ARGUS" with no "type", so the form opens in edit mode
            // and, after a server save, posts an AddressEditFinishEvent.
            AddAddressFragment addAddressFragment = AddAddressFragment_.builder().build();
            Bundle args = new Bundle();
            AddressDetailResponse addressDetailResponse = listmodel.get(position);
            args.putSerializable("ARGUS", addressDetailResponse);

            addAddressFragment.setArguments(args);

            showFragment(getActivity(), addAddressFragment);
        }

        @Override
        public void setSendToOrderSure(int position) {
            // Posts the address object itself so a subscriber waiting for a selection receives it,
            // then closes the list.
            AddressDetailResponse addressDetailResponse = listmodel.get(position);
            EventBus.getDefault().post(addressDetailResponse);
            finishFragment();
        }
    };

    /**
     * Sends the whole address back, with its id, user id and the new default flag. On success the
     * rows are updated locally without a reload: row k becomes the default and every other row is
     * cleared. For example, with rows 0 to 2 and k = 1, only row 1 ends up as the default.
     */
    public void reviseDefault(final AddressDetailResponse response, final boolean checkResult, final int k) {
        AddressSaveRequest addressSaveRequest = new AddressSaveRequest();

        addressSaveRequest.setAddress(response.getAddress());
        addressSaveRequest.setRegion_name(response.getRegion_name());
        addressSaveRequest.setPhone(response.getPhone());

        addressSaveRequest.setShip_to(response.getShip_to());
        addressSaveRequest.setArea_id(response.getArea_id());

        addressSaveRequest.setCity_id(response.getCity_id());
        addressSaveRequest.setProvince_id(response.getProvince_id());

        addressSaveRequest.setId(response.getId());
        addressSaveRequest.setUser_id(response.getUser_id());
        addressSaveRequest.setIs_default(checkResult);

        UserManager.addressSave(addressSaveRequest, new ResponseResultListener<Boolean>() {
            @Override
            public void success(Boolean result) {
                Log.d(TAG, "success: ");
                for (int i = 0; i < listmodel.size(); i++) {
                    if (i == k) {

                        listmodel.get(i).setIs_default(true);
                    } else {
                        listmodel.get(i).setIs_default(false);
                    }
                }
                addressListAdapter.notifyDataSetChanged();

            }

            @Override
            public void fialed(String code, String message) {
                Log.d(TAG, "fialed: ");
                ToastUtil.showToast(message);
            }
        });
    }


    /**
     * The position k is captured when the menu is tapped. A true result removes that index from
     * listmodel; a false result leaves the list as it is.
     */
    private void deleteAddress(final AddressDetailResponse address, final int k) {

        AddressDeleteRequest addressRequest = new AddressDeleteRequest();
        addressRequest.setAddress_id(address.getId());

        UserManager.addressDelete(addressRequest, new ResponseResultListener<Boolean>() {
            @Override
            public void success(Boolean result) {
                if (result) {
                    listmodel.remove(k);
                    addressListAdapter.notifyDataSetChanged();
                    ToastUtil.showToast("删除成功");
                } else {
                    ToastUtil.showToast("删除失败");
                }
            }

            @Override
            public void fialed(String code, String message) {
                Log.d(TAG, "fialed: ");
                ToastUtil.showToast(message);
            }
        });

    }


    /**
     * Replaces the whole list with the server's answer instead of appending to it. A null answer
     * keeps the current rows. Both callbacks end the refresh animation, including on the first
     * load.
     */
    private void getAddressMsg() {

        UserManager.getAddress(new ResponseResultListener<List<AddressDetailResponse>>() {
            @Override
            public void success(List<AddressDetailResponse> addressResponse) {
                if (addressResponse != null) {
                    // A new adapter is set on every load and built over the returned list, so
                    // later in-place edits go through the same list object.
                    listmodel = addressResponse;
                    addressListAdapter = new AddressListAdapter(getActivity(), listmodel, addressAdapterListener, type);
                    initRecycle();
                }
                pullToRefreshScrollView.onRefreshComplete();

            }

            @Override
            public void fialed(String code, String message) {
                Log.d(TAG, "fialed: ");
                pullToRefreshScrollView.onRefreshComplete();
            }
        });


    }


}
