package com.melralia.mallapp.activities;

import android.view.View;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_message)
public class JupshReceiveActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;

    @AfterViews
    void initView() {
        mNavbar.setRightTxtIsVisible(false);
        mNavbar.setLeftMenuIcon(R.drawable.back_black);
        mNavbar.setMiddleTitleColor(R.color.black);
        mNavbar.setMiddleTitle("消息");
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
    }
}
