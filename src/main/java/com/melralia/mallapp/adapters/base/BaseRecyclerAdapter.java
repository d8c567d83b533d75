/*
 * Base for adapters whose rows are a single custom View. Subclasses create the view and bind one
 * model of type T to it, while this class owns the list and wraps each view in a plain holder.
 * clear and addAll change the list and refresh every row.
 */
package com.melralia.mallapp.adapters.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, V extends View> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> list_object = new ArrayList<>();

    public BaseRecyclerAdapter() {
    }

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    protected abstract void onBindView(V itemView, T model, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        V view = onCreateItemView(parent, viewType);
        // Views built in code often have no layout params, so rows get full width and wrapped
        // height unless the subclass set params itself.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder wrapping a V.
        onBindView((V) holder.itemView, list_object.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list_object.size();
    }

    public void clear() {
        list_object.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        // The elements are copied into the internal list, so the caller's list is not kept and
        // later changes to it are not seen.
        list_object.addAll(list);
        notifyDataSetChanged();
    }
}
