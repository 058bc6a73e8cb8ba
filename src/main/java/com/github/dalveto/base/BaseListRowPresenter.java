/*
 * Holds one item click listener and hands it to each row view holder as the row is attached to the
 * window, taking it back off on detach, so only attached rows report clicks. With no listener set,
 * holders are left untouched on attach and on detach.
 */
package com.github.dalveto.base;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

/**
 * ListRow的Presenter，进行Item点击事件分发
 * 配合BaseOnItemViewClickedListener使用
 */
public class BaseListRowPresenter extends ListRowPresenter {

    private BaseOnItemViewClickedListener onItemViewClickedListener;

    @Override
    protected void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewAttachedToWindow(vh);
        if (getOnItemViewClickedListener() != null) {
            vh.setOnItemViewClickedListener(getOnItemViewClickedListener());//缺省情况，每个行都有相同的监听事件
        }
    }

    @Override
    protected void onRowViewDetachedFromWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewDetachedFromWindow(vh);
        // Cleared only when a listener is set, matching the attach side.
        if (getOnItemViewClickedListener() != null) {
            vh.setOnItemViewClickedListener(null);
        }
    }

    public void setOnItemViewClickedListener(BaseOnItemViewClickedListener onItemViewClickedListener) {
        this.onItemViewClickedListener = onItemViewClickedListener;
    }

    public BaseOnItemViewClickedListener getOnItemViewClickedListener() {
        return onItemViewClickedListener;
    }

    /**
     * Only delegates; row selection has no link to the click listener.
     */
    @Override
    protected void onRowViewSelected(RowPresenter.ViewHolder vh, boolean selected) {
        super.onRowViewSelected(vh, selected);
    }

}
