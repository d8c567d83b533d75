/*
 * Picks which verification fragment to open from a single server call. The activity has no layout
 * of its own, so the fragment added through showFragment is all it shows.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;

import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.fragments.VerifyPicFragment;
import com.melralia.mallapp.fragments.VerifyStatusFragment;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.networks.requests.VerifyRequestBody;
import com.melralia.mallapp.utils.SecurePreferences;
import com.melralia.mallapp.utils.ToastUtil;

/**
 * The 认证 entry: asks the server for the user's review state, keeps it as "USERAUTHSTATUS", then
 * shows the photo screen when nothing was sent, else the state screen.
 */
public class VerifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment already added, so the request
        // is not sent again.
        if (savedInstanceState != null) {
            return;
        }
        UserManager.getVerified(new ResponseResultListener<VerifyRequestBody>() {
            @Override
            public void success(VerifyRequestBody returnMsg) {
                SecurePreferences.getInstance().edit().putInt("USERAUTHSTATUS", returnMsg.getStatus()).commit();
                // Status 0 opens VerifyPicFragment, and any other value, for example 1, opens
                // VerifyStatusFragment. The status is committed to storage before the fragment is
                // added.
                showFragment(returnMsg.getStatus() == 0 ? new VerifyPicFragment() : new VerifyStatusFragment());
            }

            @Override
            public void fialed(String resCode, String message) {
                // On failure the server's message is shown and the activity closes, since it has
                // no screen of its own to fall back to.
                ToastUtil.showToast(message);
                finish();
            }
        });
    }
}
