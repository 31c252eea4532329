/*
 * Maps every adapter position to one of three ranges (headers, items, footers) using the current
 * sizes of the three lists. Header and footer views are wrapped as they are, one holder each, and
 * only item rows go to the subclass. Every add or setData call triggers a full refresh.
 */
package com.ralbelix.BaseClass;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that shows its header views first, then one row per item, then its
 * footer views. Subclasses create and bind the item rows only.
 */
public abstract class HeadFootRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A header or footer view type is one of these bases plus the view's index, so each extra view
     * gets its own type and holder. All items share type 0.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private List<T> items = new ArrayList<>();

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    public void setData(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER + position;
        // Example: 2 headers, 3 items and 1 footer give 6 rows. Position 5 yields footer index 5 -
        // 2 - 3 = 0, so type 200000, and positions 2 to 4 fall through to items.
        int footer = position - headers.size() - items.size();
        if (footer >= 0) return TYPE_FOOTER + footer;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer types are tested first because every footer type is also at least TYPE_HEADER.
        if (viewType >= TYPE_FOOTER) return new RecyclerView.ViewHolder(footers.get(viewType - TYPE_FOOTER)) { };
        if (viewType >= TYPE_HEADER) return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER)) { };
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows bind nothing. The subclass gets the item index, which is the
        // position minus the header count.
        int index = position - headers.size();
        if (index >= 0 && index < items.size()) {
            onBindItemViewHolder(holder, index, items.get(index));
        }
    }
}
