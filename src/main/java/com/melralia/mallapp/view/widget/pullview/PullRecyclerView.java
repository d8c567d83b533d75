/*
 * A RecyclerView inside a SwipeRefreshLayout that adds page-by-page loading at the bottom and an
 * optional header row. Pulling down calls onRefresh. Scrolling down to the end, or a layout after
 * a page that leaves the end visible, calls onLoadMore. The caller reports each finished request
 * with finishLoad, which stops the spinner, clears the loading guard, records whether more pages
 * exist and arms one layout check. With a header set, the caller's adapter is wrapped so position
 * 0 is the header and every other position shifts by one.
 */
package com.melralia.mallapp.view.widget.pullview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class PullRecyclerView extends FrameLayout {
    /**
     * View type of the header row, so the inner adapter must not use this value.
     */
    private static final int HEADER = -1000;
    private final SwipeRefreshLayout refresh;
    private final RecyclerView list;
    private OnPullListener listener;
    private RecyclerView.Adapter inner;
    private View header;
    /**
     * loading blocks a second load until finishLoad, and loaded asks the next layout pass for one
     * end check.
     */
    private boolean loadMore, hasMore = true, loading, loaded;

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh = new SwipeRefreshLayout(context);
        list = new RecyclerView(context);
        refresh.addView(list, -1, -1);
        addView(refresh, -1, -1);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) listener.onRefresh(list);
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView r, int dx, int dy) {
                // Only downward scrolls can bring the end into view.
                if (dy > 0) loadMoreAtEnd();
            }
        });
        // a loaded page whose rows do not fill the list shows its end already, with nothing to scroll;
        // an emptied list is waiting for its first page
        list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (loaded) {
                    loaded = false;
                    // For example, a first page of 5 short rows leaves the end on screen, so the
                    // next page loads at once, repeating until the list can scroll or hasMore is
                    // false. The adapter must be set by then.
                    if (inner.getItemCount() > 0) loadMoreAtEnd();
                }
            }
        });
    }

    private void loadMoreAtEnd() {
        // All of these must hold: loading is enabled, more pages exist, no load or refresh is
        // running, a listener is set, and there is no room to scroll further down.
        if (loadMore && hasMore && !loading && !refresh.isRefreshing() && listener != null && !list.canScrollVertically(1)) {
            loading = true;
            listener.onLoadMore(list);
        }
    }

    public RecyclerView getRecyclerView() {
        return list;
    }

    public void setOnPullListener(OnPullListener l) {
        listener = l;
    }

    public void setLayoutManager(RecyclerView.LayoutManager lm) {
        list.setLayoutManager(lm);
    }

    public void setAdapter(final RecyclerView.Adapter a) {
        inner = a;
        // Without a header, the adapter is used directly with no position shift.
        if (header == null) {
            list.setAdapter(a);
            return;
        }
        final RecyclerView.Adapter w = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return a.getItemCount() + 1;
            }

            @Override
            public int getItemViewType(int p) {
                return p == 0 ? HEADER : a.getItemViewType(p - 1);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup g, int type) {
                return type == HEADER ? new RecyclerView.ViewHolder(header) {
                } : a.onCreateViewHolder(g, type);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {
                // The header view is already built, so position 0 needs no binding.
                if (p > 0) a.onBindViewHolder(h, p - 1);
            }
        };
        a.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                w.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // Inner positions move down by one to skip the header, so inner rows 2 to 4 become
                // wrapped rows 3 to 5.
                w.notifyItemRangeChanged(start + 1, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                w.notifyItemRangeInserted(start + 1, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                w.notifyItemRangeRemoved(start + 1, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // A move is reported as a full change rather than translated.
                w.notifyDataSetChanged();
            }
        });
        list.setAdapter(w);
    }

    public void setHeaderView(View v) {
        if (v.getLayoutParams() == null) v.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        header = v;
        // Rebuilds the wrapped adapter when an adapter is already set, so the header and the
        // adapter may be set in either order.
        if (inner != null) setAdapter(inner);
    }

    public void enableLoadMore(boolean enable) {
        loadMore = enable;
    }

    public void finishLoad(boolean more) {
        refresh.setRefreshing(false);
        loading = false;
        hasMore = more;
        // Call this after every refresh or page load, or loading stays blocked and the refresh
        // spinner keeps running.
        loaded = true;
    }

    public interface OnPullListener {
        void onRefresh(RecyclerView refreshView);

        void onLoadMore(RecyclerView loadmoreView);
    }
}
