/*
 * Shows the three verification images the server already holds. onViewCreated finds the three
 * image views and asks UserManager.getVerified for the stored record. Each of the record's three
 * picture paths goes through Tool.getPicUrl and is loaded into the matching view.
 */
package com.melralia.mallapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.fragments.base.BaseFragment;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.networks.requests.VerifyRequestBody;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;
import com.melralia.mallapp.view.widget.NavBarBack;

public class VerifyInfoReviewFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_review, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backBar((NavBarBack) view.findViewById(R.id.mNavbar), "认证资料");
        final ImageView front = view.findViewById(R.id.review_front);
        final ImageView back = view.findViewById(R.id.review_back);
        final ImageView hand = view.findViewById(R.id.review_hand);
        // The record comes back as a VerifyRequestBody, the same type VerifyFragment sends, and is
        // read here through its three card getters.
        UserManager.getVerified(new ResponseResultListener<VerifyRequestBody>() {
            @Override
            public void success(VerifyRequestBody returnMsg) {
                // Each picture goes to its own view: card_positive to review_front, card_negative
                // to review_back and card_handheld to review_hand.
                ImageLoader.loadImage(Tool.getPicUrl(returnMsg.getCard_positive(), 100), front);
                ImageLoader.loadImage(Tool.getPicUrl(returnMsg.getCard_negative(), 100), back);
                ImageLoader.loadImage(Tool.getPicUrl(returnMsg.getCard_handheld(), 100), hand);
            }

            // Failure is ignored: no message is shown, and the three views keep whatever the
            // layout gives them.
            @Override
            public void fialed(String resCode, String message) {
            }
        });
    }
}
