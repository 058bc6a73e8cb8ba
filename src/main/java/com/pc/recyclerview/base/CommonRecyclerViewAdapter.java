/*
 * Typed adapter over a list of BaseAdapterModel rows. Each row's getType picks its view type,
 * initAdapterItem builds a RecyclerViewAdapterItem holder for that type, and binding passes the
 * row and its index to the holder. insert, addAll and removeItem edit the list and send matching
 * notifications, shifted past the header. An optional load Animation plays when binding reaches a
 * position beyond the furthest one animated so far.
 */
package com.pc.recyclerview.base;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class CommonRecyclerViewAdapter<T extends BaseAdapterModel> extends BaseRecyclerViewAdapter {

    /**
     * The list is stored by reference from the constructor or updateData, so the caller and this
     * adapter share one list.
     */
    private List<T> mDataSource;
    private OnDataSourceListener mOnDataSourceListener;

    protected Context mContext;

    /**
     * The highest position animated so far; only positions above it animate, so with the default
     * of 5, positions 0 to 5 are not animated.
     */
    private int mShowAnimationLastPosition = 5;

    private Animation mAnimation;

    /**
     * A zero-length array used as the monitor for insert, addAll and removeItem.
     */
    private byte[] mLockTag = new byte[0];

    public CommonRecyclerViewAdapter(Context ctx) {
        mContext = ctx;
        mDataSource = new ArrayList<>();
    }

    public CommonRecyclerViewAdapter(Context ctx, List<T> dataSource) {
        mContext = ctx;
        mDataSource = dataSource;
    }

    public void updateData(List<T> datas) {
        mDataSource = datas;
        notifyDataSetChanged();
    }

    /**
     * 设置数据集合监听
     *
     * @param listener
     */
    public void setOnDataSourceListener(OnDataSourceListener listener) {
        mOnDataSourceListener = listener;
    }

    @Override
    public int getAdapterItemCount() {
        return mDataSource != null && mDataSource.size() > 0 ? mDataSource.size() : 0;
    }

    @Override
    public int getAdapterItemType(int pos) {
        return mDataSource.get(pos).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(int viewType) {
        return initAdapterItem(viewType);
    }

    public abstract RecyclerViewAdapterItem initAdapterItem(int viewType);

    @Override
    public void onBindItemHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        // The cast requires every data holder to come from initAdapterItem.
        final RecyclerViewAdapterItem adapterItem = (RecyclerViewAdapterItem) holder;
        adapterItem.setData(mDataSource.get(pos), pos);
        // 数据加载时显示的动画
        setAnimation(adapterItem.itemView, pos);
    }

    /**
     * The footer gets only the load animation, and pos here is an adapter position, not a data
     * index.
     */
    @Override
    public void onBindFooterHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // 数据加载时显示的动画
        setAnimation(holder.itemView, pos);
    }

    public void insert(T item) {
        synchronized (mLockTag) {
            mDataSource.add(item);
            // The appended item's index is size minus 1; the base insert shifts it past the
            // header.
            insert(mDataSource.size() - 1);
        }
    }

    /**
     * 插入固定位置
     *
     * @param item
     * @param index
     */
    public void insert(T item, int index) {
        synchronized (mLockTag) {
            mDataSource.add(index, item);
            insert(index);
        }
    }

    public void addAll(Collection<? extends T> infos) {
        synchronized (mLockTag) {
            int start = mDataSource.size();
            // Example: with 8 rows, adding 10 notifies an insert at data index 8 for 10 items,
            // which is adapter position 9 when a header exists.
            mDataSource.addAll(start, infos);
            insert(start, infos.size());
        }
    }

    public void removeItem(BaseAdapterModel item) {
        synchronized (mLockTag) {
            if (item != null && mDataSource.size() > 0) {
                // Matches by equals and removes only the first match.
                int delPos = mDataSource.indexOf(item);
                if (delPos >= 0) {
                    mDataSource.remove(delPos);
                    notifyItemRemoved(mHeaderView != null ? delPos + 1 : delPos);
                    if (mOnDataSourceListener != null) {
                        // When empty-hiding is off and a header is set, the empty check is
                        // skipped.
                        if (mIsHasHeadViewShowEmpty) {
                            mOnDataSourceListener.checkIsEmpty();
                        } else {
                            if (mHeaderView == null) {
                                mOnDataSourceListener.checkIsEmpty();
                            }
                        }
                    }
                }
            }
        }
    }

    public void clear() {
        int size = mDataSource.size();
        mDataSource.clear();
        notifyItemRangeRemoved(mHeaderView != null ? 1 : 0, size);
    }

    /**************************** 定义动画 ***********************************/

    /**
     * 根据指定的位置设置动画
     *
     * @param viewToAnimate
     * @param position
     */
    public void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (mAnimation != null && position > mShowAnimationLastPosition) {
            // 避免view为空
            if (viewToAnimate != null) {
                viewToAnimate.startAnimation(mAnimation);
            }
            mShowAnimationLastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (mAnimation != null && holder.itemView != null) {
            // Stops any load animation still running on the view as it leaves the window.
            holder.itemView.clearAnimation();
        }
    }

    /**
     * 设置行至哪个位置后显示动画
     *
     * @param position
     */
    public void setShowAnimationLastPosition(int position) {
        // For example, -1 makes every position animate the first time it is bound.
        mShowAnimationLastPosition = position;
    }

    public void setItemLoadAnimation(Animation animation) {
        mAnimation = animation;
    }

    public void setItemLoadAnimation(int animationId) {
        mAnimation = AnimationUtils.loadAnimation(mContext, animationId);
    }

    public interface OnDataSourceListener {

        void checkIsEmpty();
    }
}
