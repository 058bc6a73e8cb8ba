/*
 * A vertical grid whose real adapter is always a HeaderViewAdapter holding header and footer views
 * around the caller's adapter. Each constructor installs that wrapper. After that, setAdapter and
 * getAdapter work on the wrapped adapter, and the header and footer calls go to the wrapper. A
 * plain GridLayoutManager is swapped for a HeaderViewGridLayoutManager with the same span count,
 * which is given the wrapper.
 */
package com.github.dalveto.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dalveto.adapter.HeaderViewAdapter;
import com.github.dalveto.adapter.HeaderViewGridLayoutManager;

public class HeaderRecyclerView extends VerticalGridView {

    private HeaderViewAdapter mAdapter;

    public HeaderRecyclerView(Context context) {
        super(context);
        wrapHeaderAdapter();
    }

    public HeaderRecyclerView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        wrapHeaderAdapter();
    }

    public HeaderRecyclerView(Context context,
                              AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        wrapHeaderAdapter();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The shift keeps the size clear of the top two bits, where MeasureSpec stores the mode.
        // With AT_MOST and this huge bound, the grid measures its height from its content rather
        // than from the parent's limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // A GridLayoutManager that is not already a HeaderViewGridLayoutManager is replaced by one
        // with the same span count. Any other layout manager, or one already of that type, is set
        // unchanged.
        if (layout instanceof GridLayoutManager) {
            if (!(layout instanceof HeaderViewGridLayoutManager)) {
                super.setLayoutManager(new HeaderViewGridLayoutManager(getContext(),
                        ((GridLayoutManager) layout).getSpanCount(),
                        mAdapter));
                return;
            }
        }
        super.setLayoutManager(layout);
    }

    /**
     * The argument must be a GridLayoutManager or the cast throws ClassCastException. Only its
     * span count is used.
     */
    public void initLayoutManager(RecyclerView.LayoutManager layout) {
        setLayoutManager(new HeaderViewGridLayoutManager(getContext(),
                ((GridLayoutManager) layout).getSpanCount(),
                mAdapter));
    }

    private void wrapHeaderAdapter() {
        mAdapter = new HeaderViewAdapter(super.getAdapter());
        super.setAdapter(mAdapter);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The HeaderViewAdapter stays attached as this view's adapter; only the adapter it wraps
        // is replaced.
        mAdapter.setAdapter(adapter);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter.getAdapter();
    }

    public int getHeadersCount() {
        return mAdapter.getHeadersCount();
    }

    public int getFootersCount() {
        return mAdapter.getFootersCount();
    }

    public void addHeaderView(View view) {
        mAdapter.addHeaderView(view);
    }

    public boolean removeHeaderView(View header) {
        return mAdapter.removeHeaderView(header);
    }

    public void addFooterView(View view) {
        mAdapter.addFooterView(view);
    }

    public boolean removeFooterView(View footer) {
        return mAdapter.removeFooterView(footer);
    }
}
