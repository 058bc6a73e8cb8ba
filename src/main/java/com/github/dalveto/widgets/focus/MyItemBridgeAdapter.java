/*
 * Extends leanback's ItemBridgeAdapter so that each created item view becomes focusable and gets a
 * click handler. On each click the handler fetches the current listener and passes it the clicked
 * view, the presenter's view holder and the bound item.
 */
package com.github.dalveto.widgets.focus;

import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

/**
 * ItemBridgeAdapter 加上条目点击回调：子类重写 getOnItemViewClickedListener() 返回监听器。
 */
public class MyItemBridgeAdapter extends ItemBridgeAdapter {

    public MyItemBridgeAdapter(ObjectAdapter adapter) {
        super(adapter);
    }

    /**
     * Asked on every click, so the listener may change between clicks. Null means clicks do
     * nothing.
     */
    public OnItemViewClickedListener getOnItemViewClickedListener() {
        return null;
    }

    @Override
    protected void onCreate(final ItemBridgeAdapter.ViewHolder viewHolder) {
        super.onCreate(viewHolder);
        // Making the view focusable lets D-pad navigation land on the item, so the select key can
        // trigger its click handler.
        viewHolder.itemView.setFocusable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewHolder.getItem() is also read at click time, so a recycled holder reports
                // the item bound to it now, not the one bound at creation.
                OnItemViewClickedListener listener = getOnItemViewClickedListener();
                if (listener != null) {
                    listener.onItemClicked(v, viewHolder.getViewHolder(), viewHolder.getItem());
                }
            }
        });
    }

    public interface OnItemViewClickedListener {
        void onItemClicked(View itemView, Presenter.ViewHolder itemViewHolder, Object item);
    }
}
