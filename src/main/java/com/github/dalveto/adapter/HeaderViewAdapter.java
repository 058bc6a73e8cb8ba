/*
 * Lays out positions as headers first, then the inner adapter's items, then footers. Every
 * position and view type is translated between the two adapters. The observer shifts the inner
 * adapter's change notifications by the header count. Negative view-type ranges tell header and
 * footer views apart from inner types. Binding and holder lifecycle calls reach the inner adapter
 * only for holders it created, never for FixedViewHolder.
 */
package com.github.dalveto.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装另一个 RecyclerView.Adapter，在它的条目前后加入头部和尾部 View。
 * 内部 Adapter 可以为空，此时只显示头部和尾部。
 */
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i uses view type HEADER_VIEW_TYPE + i and footer i FOOTER_VIEW_TYPE + i, far below the
     * small non-negative types that inner adapters use.
     */
    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE / 2 = -1073741824, so header types cannot reach the footer range below
     * about 2^30 headers.
     */
    private static final int FOOTER_VIEW_TYPE = Integer.MIN_VALUE / 2;

    /**
     * Position i among the headers shows mHeaderViews.get(i); footers use mFooterViews the same
     * way after the inner items.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    /**
     * May be null, which the count and id methods treat as zero inner items.
     */
    private RecyclerView.Adapter mAdapter;

    /**
     * Changes in the inner adapter are passed on, moved down by the number of headers.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A full change of the inner data refreshes the whole wrapper, headers and footers
            // included.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // With 2 headers, a change at inner position 0 is reported at wrapper position 2.
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Each item of the moved range is reported as its own single move, shifted by the
            // header count.
            int headers = getHeadersCount();
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + headers + i, toPosition + headers + i);
            }
        }
    };

    public HeaderViewAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregisters from the old adapter first so its later changes no longer reach this
        // wrapper.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerAdapterDataObserver(mObserver);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

    private int getInnerCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // The new header is last among headers, just before the first inner item.
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    public boolean removeHeaderView(View view) {
        int index = mHeaderViews.indexOf(view);
        if (index < 0) {
            return false;
        }
        mHeaderViews.remove(index);
        // A header's list index equals its wrapper position, since headers come first.
        notifyItemRemoved(index);
        return true;
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        // getItemCount already includes the new footer, so the last position is the one inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    public boolean removeFooterView(View view) {
        int index = mFooterViews.indexOf(view);
        if (index < 0) {
            return false;
        }
        mFooterViews.remove(index);
        // Footer index is offset by all headers and inner items.
        notifyItemRemoved(getHeadersCount() + getInnerCount() + index);
        return true;
    }

    /**
     * True for positions that hold a header or footer view rather than an inner item.
     */
    public boolean isHeaderOrFooter(int position) {
        // With 1 header, 3 inner items and 1 footer, positions 0 and 4 are true and 1–3 are false.
        return position < getHeadersCount() || position >= getHeadersCount() + getInnerCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getInnerCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeadersCount();
        if (position < headers) {
            return HEADER_VIEW_TYPE + position;
        }
        int inner = getInnerCount();
        if (position < headers + inner) {
            // Inner view types pass through unchanged, so they must not fall into either negative
            // range.
            return mAdapter.getItemViewType(position - headers);
        }
        // With 1 header and 3 inner items, position 5 gives FOOTER_VIEW_TYPE + 1, the second
        // footer.
        return FOOTER_VIEW_TYPE + position - headers - inner;
    }

    @Override
    public long getItemId(int position) {
        int headers = getHeadersCount();
        // When mAdapter is null the inner count is 0 and every position counts as header or
        // footer, so the inner adapter is never touched.
        if (!isHeaderOrFooter(position) && mAdapter.hasStableIds()) {
            return mAdapter.getItemId(position - headers);
        }
        return RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps the type back to a list index, e.g. HEADER_VIEW_TYPE + 2 selects the third header.
        if (viewType >= HEADER_VIEW_TYPE && viewType < HEADER_VIEW_TYPE + getHeadersCount()) {
            return new FixedViewHolder(mHeaderViews.get(viewType - HEADER_VIEW_TYPE));
        }
        if (viewType >= FOOTER_VIEW_TYPE && viewType < FOOTER_VIEW_TYPE + getFootersCount()) {
            return new FixedViewHolder(mFooterViews.get(viewType - FOOTER_VIEW_TYPE));
        }
        // Any type outside both ranges belongs to the inner adapter.
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are not bound; their views are shown as they were added.
        if (!isHeaderOrFooter(position)) {
            mAdapter.onBindViewHolder(holder, position - getHeadersCount());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!isHeaderOrFooter(position)) {
            mAdapter.onBindViewHolder(holder, position - getHeadersCount(), payloads);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Filtering by holder class keeps the inner adapter from seeing header or footer holders.
        if (!(holder instanceof FixedViewHolder)) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            return mAdapter.onFailedToRecycleView(holder);
        }
        // Reports false for header and footer holders.
        return false;
    }

    /**
     * Holds a header or footer view; there is nothing to bind. It is never recycled, because the
     * same view object is handed out again for its view type.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
        }
    }
}
