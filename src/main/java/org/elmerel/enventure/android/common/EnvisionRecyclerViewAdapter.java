/*
 * RecyclerView adapter base that adds an optional header view at position 0 and an optional footer
 * view at the last position around the subclass's items. Subclasses supply the count, view
 * creation and binding with indexes that leave the header out. totalItemCount is set in
 * getItemCount and read by getItemViewType and onBindViewHolder. For example, with three items
 * plus a header and a footer, the total is 5: position 0 is the header, 4 is the footer, and
 * positions 1 to 3 bind items 0 to 2.
 */
package org.elmerel.enventure.android.common;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Implementation of the {@link RecyclerView.Adapter} class
 */
public abstract class EnvisionRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    /**
     * These values sit at the top of the int range, so subclass view types from getItemType must
     * differ from them.
     */
    protected static final int TYPE_HEADER = Integer.MAX_VALUE;
    protected static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected Resources resources;
    protected View headerView, footerView;
    /**
     * Cached by getItemCount; the position checks rely on RecyclerView calling getItemCount before
     * binding or asking for types.
     */
    int totalItemCount;


    public EnvisionRecyclerViewAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        resources = mContext.getResources();
    }

    /**
     * Default is a single item type, 0; the position passed in has no header offset.
     */
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    public void onClick(View view) {

    }

    protected abstract RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    protected abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    protected abstract int getItemsCount();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows hold fixed views and need no binding
        if (footerView != null && position == totalItemCount - 1) {

        } else if (headerView != null) {
            // Position 0 is the header, so later positions move back by one to give item indexes.
            if (position == 0) {

            } else
                onBindView(holder, position - 1);
        } else
            onBindView(holder, position);
    }

    @Override
    public final int getItemCount() {
        totalItemCount = getItemsCount();
        // Adds one row each for a header and a footer, when present.
        if (headerView != null) totalItemCount++;
        if (footerView != null) totalItemCount++;
        return totalItemCount;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_HEADER == viewType) {
            // Wraps the same header or footer view object each time a holder is created.
            return new ViewHolder(headerView);
        } else if (TYPE_FOOTER == viewType) {
            return new ViewHolder(footerView);
        } else {
            return onCreateView(parent, viewType);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer check comes first, so with only a footer the last position is never passed to
        // getItemType.
        if (footerView != null && position == totalItemCount - 1)
            return TYPE_FOOTER;
        else if (headerView != null) {
            if (position == 0)
                return TYPE_HEADER;
            else
                return getItemType(position - 1);
        } else
            return getItemType(position);
    }

    public final View getHeaderView() {
        return headerView;
    }

    public final void setHeaderView(View view) {
        // Changing the header or footer changes positions, so callers need to notify the adapter
        // afterwards.
        headerView = view;
    }

    public final View getFooterView() {
        return footerView;
    }

    public final void setFooterView(View view) {
        footerView = view;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
