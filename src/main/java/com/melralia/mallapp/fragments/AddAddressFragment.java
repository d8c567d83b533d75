/*
 * Shows a form for one delivery address, either a new one or, when the arguments carry an
 * AddressDetailResponse under "ARGUS", an existing one with its fields filled in. Tapping the
 * region label opens a city picker. The save button checks the fields in a fixed order and stops
 * at the first failure with a toast. With no stored Authorization value, the address is kept on
 * the device through AddressJsonUtil and posted on the EventBus; otherwise it goes to
 * UserManager.addressSave, and a successful save posts an event chosen by the "type" argument
 * before the fragment closes.
 */
package com.melralia.mallapp.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.fragments.base.BaseFragment;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.AddressEditFinishEvent;
import com.melralia.mallapp.networks.requests.AddressSaveRequest;
import com.melralia.mallapp.networks.responses.AddressDetailResponse;
import com.melralia.mallapp.utils.AddressJsonUtil;
import com.melralia.mallapp.utils.RegexUtils;
import com.melralia.mallapp.utils.SecurePreferences;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.utils.Tool;
import com.melralia.mallapp.view.widget.ItemView2;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_addaddress)
public class AddAddressFragment extends BaseFragment {
    private static final String TAG = "AddAddressFragment";

    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.itemView1)
    ItemView2 itemViewName;
    @ViewById(R.id.itemView2)
    ItemView2 itemViewPhone;
    @ViewById(R.id.tv_city)
    TextView tv_city;
    @ViewById(R.id.txtAddressInfo)
    EditText txtAddressInfo;

    /**
     * Null for a new address. In edit mode it holds the address from "ARGUS", and a save sends
     * back that address's id and default flag.
     */
    private AddressDetailResponse addressDetailResponse = null;
    /**
     * Read from the "type" argument. A value of 1 makes a successful server save post the saved
     * address itself; any other value posts an AddressEditFinishEvent instead.
     */
    private int type = 0;

    @AfterViews
    void initView() {

        // getInt returns 0 when "type" is absent, so the default of 0 also applies then.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        // A missing "ARGUS" entry gives null, which selects add mode below.
        addressDetailResponse = (AddressDetailResponse) getArguments().getSerializable("ARGUS");
        mNavbar.setLeftMenuIcon(R.drawable.back_black);
        mNavbar.setRightTxtIsVisible(false);
        mNavbar.setMiddleTitle("添加新地址");
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finishFragment();
            }
        });
        itemViewName.setTxtLeft("收货人");
        itemViewName.setRightHint("请输入姓名");
        itemViewName.setTxtLeftColor("#434343");

        itemViewPhone.setTxtLeft("联系电话");
        itemViewPhone.setRightHint("请输入手机号");
        // The phone field is capped at 11 characters and uses the phone input type.
        itemViewPhone.setMaxLeng(11);
        itemViewPhone.getEdittext().setInputType(InputType.TYPE_CLASS_PHONE);
        itemViewPhone.setTxtLeftColor("#434343");

        txtAddressInfo.setHint("请填写详细地址，不少于5个字");
        txtAddressInfo.requestFocus();// 初始加载页面时让输入框获取焦点
        txtAddressInfo.setFocusable(true);
        txtAddressInfo.setFocusableInTouchMode(true);
        // Edit mode copies the stored values into the form and keeps the stored province, city and
        // area ids, so saving without picking a new region sends the old ids together with the old
        // region text.
        if (addressDetailResponse == null) {
            mNavbar.setMiddleTitle("添加新地址");
            itemViewName.setTxtLeft("收货人");
            itemViewPhone.setTxtLeft("联系电话");
        } else {
            mNavbar.setMiddleTitle("编辑地址");
            itemViewName.setEdtRight(addressDetailResponse.getShip_to());
            itemViewPhone.setEdtRight(addressDetailResponse.getPhone());
            tv_city.setText(addressDetailResponse.getRegion_name());
            txtAddressInfo.setText(addressDetailResponse.getAddress());

            provinceId = addressDetailResponse.getProvince_id();
            cityId = addressDetailResponse.getCity_id();
            countyId = addressDetailResponse.getArea_id();

        }
    }


    @Click(R.id.tv_city)
    void selectCity() {


        Tool.hideInputMethod(getActivity(), tv_city);

        // The chosen city text replaces the region label and is also committed to
        // SecurePreferences under "ADDRESS_ONE".
        getCityInfo(new CityListener() {
            @Override
            public void isChooseCity(String city) {
                tv_city.setText(city);
                SecurePreferences.getInstance().edit().putString("ADDRESS_ONE", city).commit();
            }
        });


    }


    /**
     * Checks the name, then the phone, then the region, then the detail. The first failure shows a
     * toast and returns, so nothing is sent.
     */
    @Click(R.id.btn_save)
    void savaAddress() {

        String name = itemViewName.getRightTxt();
        final String phone = itemViewPhone.getRightTxt();
        // Only the region text is trimmed. The detail is not, so spaces count toward the
        // five-character minimum: "ab" followed by three spaces has length 5 and passes.
        String tv_address = tv_city.getText().toString().trim();
        String tv_addressinfo = txtAddressInfo.getText().toString();


        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("收货人不能为空");
            return;
        }

        // isMobile stays false for an empty phone, so the next check rejects both an empty number
        // and a malformed one with a single message.
        boolean isMobile = false;
        if (!TextUtils.isEmpty(phone)) {
            isMobile = RegexUtils.isMobileSimple(phone);
        }

        if (TextUtils.isEmpty(phone) || !isMobile) {
            ToastUtil.showToast("联系号码有误或未填写");
            return;
        }

        // A label that still shows the placeholder "请选择" means no region was picked. Any other
        // text is accepted as the region name.
        if (tv_address.equals("请选择")) {
            ToastUtil.showToast("请选择地区");
            return;
        }

        if (TextUtils.isEmpty(tv_addressinfo)) {
            ToastUtil.showToast("详情地址不能为空");
            return;
        }
        // length() counts UTF-16 chars, so five Chinese characters are enough.
        if (tv_addressinfo.length() < 5) {
            ToastUtil.showToast("详情地址不少于5个字");
            return;
        }

        // The region ids come from the current province, city and county id fields, not from the
        // region text.
        final AddressSaveRequest addressSaveRequest = new AddressSaveRequest();
        addressSaveRequest.setAddress(tv_addressinfo); //详情地址
        addressSaveRequest.setRegion_name(tv_address); //地区
        addressSaveRequest.setPhone(phone); //电话
        addressSaveRequest.setShip_to(name); //收货人
        addressSaveRequest.setArea_id(countyId);
        addressSaveRequest.setCity_id(cityId);
        addressSaveRequest.setProvince_id(provinceId);

        // Only edit mode sets the id and keeps the current default flag. A new address leaves both
        // unset.
        if (addressDetailResponse != null) {

            addressSaveRequest.setId(addressDetailResponse.getId());
            addressSaveRequest.setIs_default(addressDetailResponse.isIs_default());
        }

        // An empty or absent Authorization value takes the local path, which never calls the
        // server.
        String Authorization = SecurePreferences.getInstance().getString("Authorization", "");
        if (TextUtils.isEmpty(Authorization)) {

            // The local copy carries only the fields the form collected, with no id and no default
            // flag, even in edit mode.
            AddressDetailResponse addressDetailResponse = new AddressDetailResponse();
            addressDetailResponse.setAddress(addressSaveRequest.getAddress());
            addressDetailResponse.setRegion_name(addressSaveRequest.getRegion_name());
            addressDetailResponse.setPhone(addressSaveRequest.getPhone());

            addressDetailResponse.setShip_to(addressSaveRequest.getShip_to());
            addressDetailResponse.setArea_id(addressSaveRequest.getArea_id());

            addressDetailResponse.setCity_id(addressSaveRequest.getCity_id());
            addressDetailResponse.setProvince_id(addressSaveRequest.getProvince_id());

            AddressJsonUtil.saveAddressResult(addressDetailResponse);

            // Subscribers get the address object itself, which is the same kind of event a server
            // save posts when type is 1.
            EventBus.getDefault().post(addressDetailResponse);

            finishFragment();

        } else {
            // The fragment closes only after a successful save has posted its event. A failure,
            // or a save that the server answers with false, shows a message, and the form stays
            // open with its input.
            UserManager.addressSave(addressSaveRequest, new ResponseResultListener<Boolean>() {
                @Override
                public void success(Boolean result) {
                    Log.d(TAG, "success: ");
                    if (!result) {
                        ToastUtil.showToast("保存失败");
                        return;
                    }
                    // type 1 posts an address built from the request, with no server id. Other
                    // types post an AddressEditFinishEvent, which makes a registered
                    // AddressFragment clear its rows and reload them.
                    if (type == 1) {
                        AddressDetailResponse addressDetailResponse = new AddressDetailResponse();
                        addressDetailResponse.setAddress(addressSaveRequest.getAddress());
                        addressDetailResponse.setRegion_name(addressSaveRequest.getRegion_name());
                        addressDetailResponse.setPhone(addressSaveRequest.getPhone());

                        addressDetailResponse.setShip_to(addressSaveRequest.getShip_to());
                        addressDetailResponse.setArea_id(addressSaveRequest.getArea_id());

                        addressDetailResponse.setCity_id(addressSaveRequest.getCity_id());
                        addressDetailResponse.setProvince_id(addressSaveRequest.getProvince_id());

                        EventBus.getDefault().post(addressDetailResponse);
                    } else {
                        AddressEditFinishEvent addressEditFinishEvent = new AddressEditFinishEvent();
                        EventBus.getDefault().post(addressEditFinishEvent);
                    }

                    finishFragment();
                }

                @Override
                public void fialed(String code, String message) {
                    Log.d(TAG, "fialed: ");
                    // The server's message is shown as it arrives.
                    ToastUtil.showToast(message);
                }
            });
        }
    }

}
