package lptv.view.listview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for song and singer lists that asks for the next page when its last item shows.
 * <p/>
 * setLoadMoreAdapter sets the adapter; if the adapter implements OnLoadMoreListener it becomes the
 * load-more listener (it knows which request fetched its first page). The listener is called once
 * each time the last item comes into view, and again only after the item count has changed, so a
 * page that is still loading is not asked for twice.
 */
public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * Columns of the grid form (singer avatars).
     */
    public static final int GRID_SPAN_COUNT = 5;

    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Item count at the last load-more call; -1 when none is pending.
     */
    private int mLoadingCount = -1;

    public LoadMoreRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    /**
     * Vertical list.
     */
    public void setManager() {
        setManager(false);
    }

    /**
     * true: grid of GRID_SPAN_COUNT columns; false: vertical list.
     */
    public void setManager(boolean grid) {
        if (grid) {
            setLayoutManager(new GridLayoutManager(getContext(), GRID_SPAN_COUNT));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
    }

    public void setLoadMoreAdapter(Adapter adapter) {
        mLoadingCount = -1;
        mLoadMoreListener = adapter instanceof OnLoadMoreListener ? (OnLoadMoreListener) adapter : null;
        setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void onChildAttachedToWindow(@NonNull android.view.View child) {
        super.onChildAttachedToWindow(child);
        // Rows attach as they scroll in (also when focus moves down without a scroll event).
        if (getChildAdapterPosition(child) == lastPosition()) {
            post(new Runnable() {
                @Override
                public void run() {
                    checkLoadMore();
                }
            });
        }
    }

    private int lastPosition() {
        Adapter adapter = getAdapter();
        return adapter == null ? NO_POSITION : adapter.getItemCount() - 1;
    }

    private void checkLoadMore() {
        Adapter adapter = getAdapter();
        LayoutManager manager = getLayoutManager();
        if (mLoadMoreListener == null || adapter == null || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int count = adapter.getItemCount();
        if (count == 0 || count == mLoadingCount) {
            return;
        }
        if (((LinearLayoutManager) manager).findLastVisibleItemPosition() == count - 1) {
            mLoadingCount = count;
            mLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        /**
         * The last item is showing: fetch and append the next page (nothing to do at the end).
         */
        void onLoadMore();
    }
}
