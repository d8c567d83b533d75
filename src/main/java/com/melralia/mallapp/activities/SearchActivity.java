package com.melralia.mallapp.activities;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.adapters.HomeLikeAdapter;
import com.melralia.mallapp.intefaces.AdapterClickListener;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.GoodsmsgModel;
import com.melralia.mallapp.networks.PosetSubscriber;
import com.melralia.mallapp.networks.responses.GoodsmsgResponse;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.utils.Tool;
import com.melralia.mallapp.view.widget.NavBarBack;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.search_edit)
    EditText search_edit;
    @ViewById(R.id.search_list)
    RecyclerView search_list;
    @ViewById(R.id.search_empty)
    TextView search_empty;
    private List<GoodsmsgModel> goods = new ArrayList<>();
    private HomeLikeAdapter adapter;

    @AfterViews
    void initView() {
        mNavbar.setRightTxtIsVisible(false);
        mNavbar.setLeftMenuIcon(R.drawable.back_black);
        mNavbar.setMiddleTitleColor(R.color.black);
        mNavbar.setMiddleTitle("搜索");
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        search_edit.setText(getIntent().getStringExtra("SearchName"));
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
        search_list.setLayoutManager(new GridLayoutManager(this, 2));
        search_list.setAdapter(adapter = new HomeLikeAdapter(this, goods, new AdapterClickListener<GoodsmsgModel>() {
            @Override
            public void setOnItemClickListener(int position, GoodsmsgModel goodsmsgModel) {
                startActivity(new Intent(getActivity(), ProductDetailActivity_.class).putExtra("product_id", goodsmsgModel.getId()));
            }

            @Override
            public void setOnViewClickListener(GoodsmsgModel goodsmsgModel) {
            }
        }));
    }

    @Click(R.id.search_button)
    void search() {
        Tool.hideInputMethod(this, search_edit);
        UserManager.GoodsList("", search_edit.getText().toString().trim(), 0, 0, "", "", 1, "", "false", false, "", 1,
                new PosetSubscriber<GoodsmsgResponse>().getSubscriber(new ResponseResultListener<GoodsmsgResponse>() {
                    @Override
                    public void success(GoodsmsgResponse returnMsg) {
                        goods.clear();
                        goods.addAll(returnMsg.getRows());
                        adapter.notifyDataSetChanged();
                        search_empty.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                        search_list.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void fialed(String resCode, String message) {
                        ToastUtil.showToast(message);
                    }
                }));
    }
}
