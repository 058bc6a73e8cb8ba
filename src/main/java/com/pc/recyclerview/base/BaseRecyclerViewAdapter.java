/*
 * Adapter base that wraps a subclass's data rows in an optional header view at position 0 and an
 * optional footer view at the last position. getItemCount, getItemViewType and onBindViewHolder
 * all use the same layout: header if set, then data rows, then footer if set. With a header, each
 * data row's adapter position is its data index plus one. Header and footer get plain holders
 * around the supplied views, while data rows are created and bound through the abstract hooks.
 * Click listeners are attached on every bind and report the data index.
 */
package com.pc.recyclerview.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Setting either view adds one position to the count; holders for these types wrap these same
     * view objects.
     */
    protected View mHeaderView;
    protected View mFooterView;

    protected AdapterView.OnItemClickListener mOnItemClickListener;
    protected AdapterView.OnItemLongClickListener mOnItemLongClickListener;

    /**
     * When true (the default), an empty data list also hides the header and footer, because the
     * count becomes 0.
     */
    protected boolean mIsHasHeadViewShowEmpty = true;

    @Override
    public int getItemCount() {
        int count = 0;

        if (mHeaderView != null) {
            count++;
        }

        if (mFooterView != null) {
            count++;
        }

        int adapterItemCount = getAdapterItemCount();

        // 列表为空时, 强制不显示
        if (mIsHasHeadViewShowEmpty && adapterItemCount == 0) {
            return 0;
        } else {
            return count + adapterItemCount;
        }
    }

    /**
     * Only one header is kept, and the whole list is refreshed because every data position shifts.
     */
    public void addHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        notifyDataSetChanged();
    }

    public void addFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 101 and 102 map to header and footer only while that view is set; a data row
        // returning one of these types while the view is set would receive the header or footer
        // holder.
        if (viewType == RecyclerHeadFootType.TYPE_RECYCLER_HEADER && mHeaderView != null) {
            return new SimpleViewHolder(mHeaderView);
        }

        if (viewType == RecyclerHeadFootType.TYPE_RECYCLER_FOOTER && mFooterView != null) {
            return new SimpleViewHolder(mFooterView);
        }

        return onCreateItemHolder(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header carries no data, so nothing is bound to it.
        if (mHeaderView != null && position == 0) {
            return;
        }

        // The footer check runs before the data path; in a staggered grid the footer is set to
        // span all columns.
        if (mFooterView != null && position == getItemCount() - 1) {

            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }

            onBindFooterHolder(holder, position);
        } else {
            // Converts the adapter position to a data index; for example, with a header, position
            // 3 binds data index 2.
            if (mHeaderView != null) {
                position--;
            }

            final int pos = position;
            onBindItemHolder(holder, pos);

            // Listeners are replaced on every bind. They pass a null parent and give the captured
            // data index as both position and id.
            if (mOnItemClickListener != null) {

                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(null, holder.itemView, pos, pos);
                    }
                });
            }
            if (mOnItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        return mOnItemLongClickListener.onItemLongClick(null, holder.itemView, pos, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (mHeaderView != null && position == 0) {
            return RecyclerHeadFootType.TYPE_RECYCLER_HEADER;
        }

        if (mFooterView != null && position == getItemCount() - 1) {
            return RecyclerHeadFootType.TYPE_RECYCLER_FOOTER;
        }

        if (mHeaderView != null) {
            // Subtracts one for the header so the subclass always receives data indices.
            return getAdapterItemType(position - 1);
        } else {
            return getAdapterItemType(position);
        }
    }

    /**
     * 返回正常item数
     *
     * @return
     */
    public abstract int getAdapterItemCount();

    /**
     * create itemviewholder
     *
     * @param viewType
     * @return
     */
    public abstract RecyclerView.ViewHolder onCreateItemHolder(int viewType);

    /**
     * 绑定列表数据
     *
     * @param holder
     * @param pos
     */
    public abstract void onBindItemHolder(@NonNull RecyclerView.ViewHolder holder, final int pos);

    public abstract int getAdapterItemType(int pos);

    public abstract void onBindFooterHolder(@NonNull RecyclerView.ViewHolder holder, final int pos);

    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Takes a data index and shifts it past the header so the notification targets the adapter
     * position.
     */
    public void insert(int pos) {
        notifyItemInserted(mHeaderView != null ? pos + 1 : pos);
    }

    public void insert(int pos, int itemCount) {
        notifyItemRangeInserted(mHeaderView != null ? pos + 1 : pos, itemCount);
    }

    /*************************** 监听相关 *******************************/

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * 位置是否为脚布局
     *
     * @param pos
     * @return
     */
    public boolean isFooterPostion(int pos) {
        return mFooterView != null && pos == getItemCount() - 1;
    }

    /**
     * 设置第一个head视图在数据为空时显示与否
     *
     * @param isHasHeadViewShowEmpty
     */
    public void setIsHasHeadViewEmpty(boolean isHasHeadViewShowEmpty) {
        // This flag is read by getItemCount and by CommonRecyclerViewAdapter.removeItem's empty
        // check.
        mIsHasHeadViewShowEmpty = isHasHeadViewShowEmpty;
    }
}
