/*
 * Shows the merchants of one grade as a list of rows, each with a photo and a name. Once
 * AndroidAnnotations has bound the views, initView sets the title bar and builds the row adapter.
 * It then asks UserManager.getMerchants for the grade held in the "gradeid" argument. On success
 * the adapter is filled; on failure the message goes into list_empty.
 */
package com.melralia.mallapp.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.adapters.base.BaseRecyclerAdapter;
import com.melralia.mallapp.fragments.base.BaseFragment;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.MerchantModel;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EFragment(R.layout.fragment_list)
public class MechatListFragment extends BaseFragment {
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.list_recycler)
    RecyclerView list_recycler;
    @ViewById(R.id.list_empty)
    TextView list_empty;

    @AfterViews
    void initView() {
        backBar(mNavbar, "商户列表");
        final BaseRecyclerAdapter<MerchantModel, LinearLayout> adapter = new BaseRecyclerAdapter<MerchantModel, LinearLayout>() {
            @Override
            protected LinearLayout onCreateItemView(ViewGroup parent, int viewType) {
                // Rows are built in code rather than inflated. Child 0 is the photo and child 1
                // the name, and onBindView reads them back by those indices, so the order of the
                // two addView calls must not change.
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                // The padding here and the 120 size below are raw pixel values, not dp.
                row.setPadding(40, 20, 40, 20);
                row.addView(new ImageView(parent.getContext()), 120, 120);
                TextView name = new TextView(parent.getContext());
                name.setPadding(30, 0, 0, 0);
                row.addView(name);
                return row;
            }

            @Override
            protected void onBindView(LinearLayout itemView, MerchantModel model, int position) {
                ImageLoader.loadImage(Tool.getPicUrl(model.getPhoto(), 100), (ImageView) itemView.getChildAt(0));
                ((TextView) itemView.getChildAt(1)).setText(model.getName());
            }
        };
        list_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_recycler.setAdapter(adapter);
        // A missing "gradeid" reads as 0, the Bundle default. getArguments() itself must not be
        // null, so the fragment has to be created with an argument bundle.
        UserManager.getMerchants(getArguments().getInt("gradeid"), new ResponseResultListener<List<MerchantModel>>() {
            @Override
            public void success(List<MerchantModel> returnMsg) {
                // The adapter is cleared before the new list goes in, so rows from an earlier load
                // are not kept.
                adapter.clear();
                adapter.addAll(returnMsg);
            }

            @Override
            public void fialed(String resCode, String message) {
                // list_empty is only made visible in this branch; the success branch never touches
                // it.
                list_empty.setText(message);
                list_empty.setVisibility(View.VISIBLE);
            }
        });
    }
}
