/*
 * Paged goods list for one category, passed in as the serializable "object" extra. It starts as a
 * two-column grid that opens product details on tap. initView reads the category, sets the title,
 * attaches the adapter and loads page 1. Pull-down resets CURTURNPAGE to 1 and load-more raises it
 * by one, and each query result is added to the shared goods list, which page 1 clears first.
 * Subclasses change the list by overriding createAdapter and query.
 */
package com.melralia.mallapp.activities;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.adapters.HomeLikeAdapter;
import com.melralia.mallapp.intefaces.AdapterClickListener;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.GoodsmsgModel;
import com.melralia.mallapp.networks.PosetSubscriber;
import com.melralia.mallapp.networks.responses.CategorysResponse;
import com.melralia.mallapp.networks.responses.GoodsmsgResponse;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.melralia.mallapp.view.widget.pullview.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity(R.layout.activity_goods_list)
public class PreferenceActivity extends BaseActivity implements PullRecyclerView.OnPullListener {
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.goods_list)
    PullRecyclerView recyclerView;
    CategorysResponse category;
    /**
     * The 1-based page that the next query asks for. Refresh and load-more change it before they
     * call getGoods.
     */
    int CURTURNPAGE = 1;
    /**
     * The adapter holds this same list, so changes made here appear after notifyDataSetChanged.
     */
    List<GoodsmsgModel> goods = new ArrayList<>();
    RecyclerView.Adapter adapter;

    @AfterViews
    void initView() {
        // Without the "object" extra the category is null and the next line fails.
        category = (CategorysResponse) getIntent().getSerializableExtra("object");
        backBar(mNavbar, category.getName());
        initList();
        getGoods();
    }

    void initList() {
        recyclerView.setOnPullListener(this);
        // The adapter is kept so showGoods can notify it after each page arrives.
        recyclerView.setAdapter(adapter = createAdapter());
        recyclerView.enableLoadMore(true);
    }

    RecyclerView.Adapter createAdapter() {
        // The layout manager is set inside createAdapter, so an override can set its own before
        // the adapter is attached.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        return new HomeLikeAdapter(this, goods, new AdapterClickListener<GoodsmsgModel>() {
            @Override
            public void setOnItemClickListener(int position, GoodsmsgModel goodsmsgModel) {
                // The product id goes to ProductDetailActivity_ under "product_id", as the id
                // value itself and not as a string.
                startActivity(new Intent(getActivity(), ProductDetailActivity_.class).putExtra("product_id", goodsmsgModel.getId()));
            }

            @Override
            public void setOnViewClickListener(GoodsmsgModel goodsmsgModel) {
            }
        });
    }

    void query(Subscriber subscriber) {
        // Reads CURTURNPAGE at call time, so it fetches whichever page refresh or load-more just
        // chose.
        UserManager.GoodsList("", "", 0, 0, "" + category.getId(), "", 2, "", "false", false, "", CURTURNPAGE, subscriber);
    }

    @Override
    public void onRefresh(RecyclerView refreshView) {
        // Going back to page 1 makes the next success clear the old rows.
        CURTURNPAGE = 1;
        getGoods();
    }

    @Override
    public void onLoadMore(RecyclerView loadmoreView) {
        // The page is raised before the request is sent, and a failure does not lower it again.
        CURTURNPAGE++;
        getGoods();
    }

    void showGoods() {
        adapter.notifyDataSetChanged();
    }

    void getGoods() {
        query(new PosetSubscriber<GoodsmsgResponse>().getSubscriber(new ResponseResultListener<GoodsmsgResponse>() {
            @Override
            public void success(GoodsmsgResponse returnMsg) {
                // Passes true while the reported page total is at least the page just fetched, so
                // a total of 3 with page 2 gives true.
                recyclerView.finishLoad(returnMsg.getTotal_pages() >= CURTURNPAGE);
                // Only page 1 replaces the list, so later pages are appended to the rows already
                // shown.
                if (CURTURNPAGE == 1) {
                    goods.clear();
                }
                goods.addAll(returnMsg.getRows());
                showGoods();
            }

            @Override
            public void fialed(String resCode, String message) {
                // stops loading more until a pull-down starts again from page 1
                recyclerView.finishLoad(false);
                ToastUtil.showToast(message);
            }
        }));
    }
}
