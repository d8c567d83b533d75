/*
 * Submits three verification images and shows the outcome on screen. The image paths come from the
 * "VERIFY_IMAGE" argument list. Each path that names a readable local file is turned into base64
 * text; any other path is sent unchanged. All three go to UserManager.verify in one
 * VerifyRequestBody. Success stores a status value in SecurePreferences and shows a pending
 * message; failure shows the server's message.
 */
package com.melralia.mallapp.fragments;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.fragments.base.BaseFragment;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.networks.requests.VerifyRequestBody;
import com.melralia.mallapp.utils.SecurePreferences;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.view.widget.NavBarBack;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class VerifyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backBar((NavBarBack) view.findViewById(R.id.mNavbar), "提交认证");
        final TextView verify_state = view.findViewById(R.id.verify_state);
        // The list must hold at least three entries, in the order the VerifyRequestBody
        // constructor takes them. With fewer, get throws before any request is sent.
        List<String> paths = getArguments().getStringArrayList("VERIFY_IMAGE");
        // All three files are read and encoded on the calling thread, before the request starts.
        UserManager.verify(new VerifyRequestBody(encode(paths.get(0)), encode(paths.get(1)), encode(paths.get(2))), new ResponseResultListener<Boolean>() {
            @Override
            public void success(Boolean returnMsg) {
                // The value 1 is stored under "USERAUTHSTATUS" only after the server accepts the
                // request. commit writes it synchronously.
                SecurePreferences.getInstance().edit().putInt("USERAUTHSTATUS", 1).commit();
                ToastUtil.showToast("提交成功");
                verify_state.setText("资料已提交，审核中");
            }

            @Override
            public void fialed(String resCode, String message) {
                verify_state.setText(message);
                ToastUtil.showToast(message);
            }
        });
    }

    // A local photo goes as base64 of its bytes; a server path ("photos/...") kept from before goes as it is.
    private static String encode(String path) {
        File file = new File(path);
        // Anything that is not an existing regular file, a directory for example, is passed
        // through as plain text.
        if (!file.isFile()) {
            return path;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // The whole file is read into one array sized from its length. NO_WRAP keeps the
            // output on one line. Every 3 bytes become 4 characters, so a 3000-byte photo gives
            // 4000 characters.
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            // A read error also falls back to the path itself, so the request still goes out.
            return path;
        }
    }
}
