/*
 * Shows the logged-in user's merchant grades as a pull-to-refresh list under a back-navigation
 * bar, and opens a merchant list for the grade tapped. initView sets up the bar, asks for the
 * grades and installs the adapter; onRefresh clears the held list and asks again. Each answer
 * reaches callback_grades, which ends the loading state and, on success, replaces the adapter's
 * contents with the returned grades.
 */
package com.melralia.mallapp.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melralia.mallapp.R;
import com.melralia.mallapp.adapters.BenefitAdapter;
import com.melralia.mallapp.fragments.base.BasePullRefreshRecyclerFragment;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.GradesModel;
import com.melralia.mallapp.networks.PosetSubscriber;
import com.melralia.mallapp.utils.SecurePreferences;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.melralia.mallapp.view.widget.pullview.PullRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EFragment(R.layout.fragment_minesh)
public class MineSHFragment extends BasePullRefreshRecyclerFragment {

    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    /**
     * Replaced outright by each successful response rather than appended to.
     */
    List<GradesModel>gradeList=new ArrayList<>();
    private BenefitAdapter adapter_benefit;
    @Override
    protected void initView(PullRefreshRecyclerView recyclerView) {
        mNavbar.setMiddleTitle("我的商户");
        mNavbar.setRightTxtIsVisible(false);
        mNavbar.setLeftMenuIcon(R.drawable.back_black);
        mNavbar.setMiddleTitleColor(R.color.black);
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // Tapping the back icon closes this screen.
                finishFragment();
            }
        });
        MineSHList();
        recyclerView.setWightHeighMWLI();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter_benefit = new BenefitAdapter(adapterListener));
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        gradeList.clear();
        MineSHList();
    }

    public void MineSHList(){
        // An empty string comes back when no token is stored under the Authorization key.
        String tok=SecurePreferences.getInstance().getString("Authorization", "");
        // Only request the grade list when a login token is stored; without one the pull ends here
        if("".equals(tok)){
            finishLoad(true);
            return;
        }
        // Builds a subscriber around callback_grades and hands it to UserManager for the grade
        // request.
        Subscriber subscriber = new PosetSubscriber<List<GradesModel>>().getSubscriber(callback_grades);
        UserManager.getGradeModel(subscriber);
    }

    ResponseResultListener<List<GradesModel>> callback_grades = new ResponseResultListener<List<GradesModel>>(){
        @Override
        public void success(List<GradesModel> returnMsg) {
            // finishLoad receives false only here on success; the empty-token and failure paths
            // pass true.
            finishLoad(false);
            gradeList=returnMsg;
            // Clearing before adding means a refresh shows only the latest grades, with no
            // duplicates from earlier loads.
            adapter_benefit.clear();
            adapter_benefit.addAll(gradeList);
        }
        @Override
        public void fialed(String resCode,String message) {
            finishLoad(true);
        }
    };
    AdapterListener adapterListener=new AdapterListener<GradesModel>(){
        @Override
        public void setItemClickListener(GradesModel o, int position) {
            MechatListFragment fragment = MechatListFragment_.builder().build();
            Bundle bundle = new Bundle();
            // The opened fragment receives the tapped grade's id in its arguments under the key
            // gradeid.
            bundle.putInt("gradeid", o.getGrade_id());
            fragment.setArguments(bundle);
            showFragment(getActivity(), fragment);
        }
    };
}
