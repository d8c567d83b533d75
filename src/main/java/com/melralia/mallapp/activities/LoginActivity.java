/*
 * Sign-in screen that checks the phone and password fields and sends them to UserManager.login. On
 * success it saves the returned token under the "Authorization" key in SecurePreferences, shows a
 * toast and closes itself. On failure it shows the server message and stays open.
 */
package com.melralia.mallapp.activities;

import android.text.TextUtils;
import android.widget.EditText;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.utils.SecurePreferences;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.login_phone)
    EditText login_phone;
    @ViewById(R.id.login_password)
    EditText login_password;

    @AfterViews
    void initView() {
        backBar(mNavbar, "登录");
    }

    @Click(R.id.login_button)
    void login() {
        // The phone number is trimmed but the password is not, so leading or trailing spaces in
        // the password are sent as typed.
        String phone = login_phone.getText().toString().trim();
        String password = login_password.getText().toString();
        // An empty field stops the request before any network call, and a toast asks for both
        // values.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入手机号和密码");
            return;
        }
        UserManager.login(phone, password, new ResponseResultListener<String>() {
            @Override
            public void success(String token) {
                // commit writes the token before finish runs, so later screens can read it at
                // once.
                SecurePreferences.getInstance().edit().putString("Authorization", token).commit();
                ToastUtil.showToast("登录成功");
                finish();
            }

            @Override
            public void fialed(String resCode, String message) {
                // The screen stays open with the entered values so the user can try again.
                ToastUtil.showToast(message);
            }
        });
    }
}
