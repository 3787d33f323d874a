/*
 * Base RecyclerView adapter over its own item list, implementing LoadMoreAdapter with footer
 * methods that do nothing. onBindViewHolder casts each holder to VH and hands it to bindItem; the
 * edit methods change the list and send the matching change notifications.
 */
package com.pelrirex.listgroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * adapter for recycle view
 *
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter implements LoadMoreAdapter<T> {

    protected Context context;

    protected List<T> items;

    public RecyclerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VH) holder,position);
    }

    public abstract void bindItem(VH holder, int position);


    @Override
    public void setItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Elements are copied into the adapter's own list, so later changes to the passed list are
        // not seen.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position < this.items.size()) {
            // Rows are counted through getItemCount so a subclass footer is included: removing the
            // only item of a footer list drops rows from 2 to 0, so two rows are reported removed.
            int rows = getItemCount();
            items.remove(position);
            // A footer row that goes with the last item is removed with it.
            notifyItemRangeRemoved(position, rows - getItemCount());
            if (position != items.size() - 1) {
                // Rebinds rows after the removed one so they see their new positions; with 5
                // items, removing position 1 leaves 4 and rebinds positions 1 to 3.
                notifyItemRangeChanged(position, items.size() - position);
            }
        }
    }

    public void setItem(int position, T item) {
        if (this.items.size() - 1 >= position ) {
            items.set(position, item);
            notifyItemChanged(position);
            if (position != items.size() - 1) {
                notifyItemRangeChanged(position, items.size() - position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Footer calls do nothing here; LoadMoreRecycleAdapter overrides them.
     */
    @Override
    public void showLoadMore() {

    }

    @Override
    public void showLoadMoreOver() {

    }

    @Override
    public void hideLoadMore() {
    }

    @Override
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void showLoadMoreError(int errorCode) {
    }

    protected static abstract class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected RecyclerViewHolder() {
            super(null);
        }

    }
}
