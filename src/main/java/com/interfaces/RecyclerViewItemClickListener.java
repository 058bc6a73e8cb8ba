/*
 * Single-method callback that gets the clicked row's view and its adapter position.
 */
package com.interfaces;

import android.view.View;

/**
 * RecyclerView 列表项点击回调。
 */
public interface RecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
