/*
 * GridLayoutManager whose header and footer positions in the given HeaderViewAdapter span the full
 * row. Every other position uses the span size of the layout's own default lookup.
 */
package com.github.dalveto.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager 配合 HeaderViewAdapter 使用：头部和尾部各占满一整行。
 */
public class HeaderViewGridLayoutManager extends GridLayoutManager {

    public HeaderViewGridLayoutManager(Context context, int spanCount, final HeaderViewAdapter adapter) {
        super(context, spanCount);
        // Taken before replacement. The default lookup gives each item one span, and it receives
        // the wrapper position, not the inner one.
        final SpanSizeLookup innerLookup = getSpanSizeLookup();
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter != null && adapter.isHeaderOrFooter(position)) {
                    return getSpanCount();
                }
                return innerLookup.getSpanSize(position);
            }
        });
    }
}
