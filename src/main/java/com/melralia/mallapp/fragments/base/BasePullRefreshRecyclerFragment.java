/*
 * Base for screens built around a pull-to-refresh list with the id refresh_recycler.
 * initRecyclerView finds that view and routes a pull-down refresh to the overridable onRefresh. It
 * answers every load-more request with finishLoad(false), then hands the view to the subclass's
 * initView.
 */
package com.melralia.mallapp.fragments.base;

import android.support.v7.widget.RecyclerView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.view.widget.pullview.PullRecyclerView;
import com.melralia.mallapp.view.widget.pullview.PullRefreshRecyclerView;

public abstract class BasePullRefreshRecyclerFragment extends BaseFragment {
    private PullRefreshRecyclerView recyclerView;

    protected abstract void initView(PullRefreshRecyclerView recyclerView);

    /**
     * Empty by default, so a pull does nothing until a subclass overrides it.
     */
    protected void onRefresh(RecyclerView recyclerView) {
    }

    /**
     * Called by the generated subclass once its views are bound.
     */
    protected void initRecyclerView() {
        // getView() must already exist and contain refresh_recycler, so this can only run after
        // onCreateView.
        recyclerView = (PullRefreshRecyclerView) getView().findViewById(R.id.refresh_recycler);
        recyclerView.setOnPullListener(new PullRecyclerView.OnPullListener() {
            @Override
            public void onRefresh(RecyclerView view) {
                // The outer class name is needed because this listener method has the same name as
                // the fragment's onRefresh.
                BasePullRefreshRecyclerFragment.this.onRefresh(view);
            }

            @Override
            public void onLoadMore(RecyclerView view) {
                // Load-more is closed at once and reports no more data, so this list never loads
                // further pages.
                finishLoad(false);
            }
        });
        initView(recyclerView);
    }

    public void finishLoad(boolean hasMore) {
        // recyclerView is set only in initRecyclerView; calling this earlier throws a
        // NullPointerException.
        recyclerView.finishLoad(hasMore);
    }
}
