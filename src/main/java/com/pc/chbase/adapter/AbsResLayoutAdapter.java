/*
 * Generic BaseAdapter over an ArrayList that leaves three decisions to subclasses: the row layout,
 * how to build a holder from a freshly inflated row, and how to fill a holder with an item.
 * setData swaps in a whole list and triggers a redraw. getItem checks bounds, so bindView receives
 * null for a position outside the list.
 */
package com.pc.chbase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 用布局资源做条目的通用Adapter
 * <p/>
 * Each row is inflated from provideLayoutResId() once; its holder from newHolder is kept in the
 * row's tag and handed to bindView on every reuse.
 */
public abstract class AbsResLayoutAdapter<T, VH> extends BaseAdapter {
    protected Context mContext;
    protected ArrayList<T> mDataSource = new ArrayList<T>();
    private final LayoutInflater mInflater;

    public AbsResLayoutAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null list empties the adapter.
     */
    public void setData(ArrayList<T> data) {
        // Keeps the caller's list itself rather than a copy. Later changes to that list appear
        // after the next notifyDataSetChanged.
        mDataSource = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public ArrayList<T> getData() {
        return mDataSource;
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < mDataSource.size() ? mDataSource.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            // Passing the parent supplies layout params, and attachToRoot false leaves adding the
            // row to the list view.
            convertView = mInflater.inflate(provideLayoutResId(), parent, false);
            // newHolder runs only for freshly inflated rows and receives the position of the first
            // item that row shows.
            holder = newHolder(position, convertView);
            convertView.setTag(holder);
        } else {
            // A reused row gets back the holder stored at inflation, so newHolder is skipped and
            // only bindView runs.
            holder = (VH) convertView.getTag();
        }
        bindView(holder, getItem(position), position, convertView);
        return convertView;
    }

    protected abstract VH newHolder(int position, View convertView);

    protected abstract void bindView(VH holder, T item, int position, View convertView);

    protected abstract int provideLayoutResId();
}
