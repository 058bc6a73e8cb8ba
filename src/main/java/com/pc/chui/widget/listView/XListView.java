/*
 * ListView with a text header for pull-to-refresh and a text footer for paging. onTouchEvent shows
 * the header and may start a refresh, while onScroll and footer clicks may start a load-more.
 * These paths and the owner's calls share the flags mRefreshing, mLoadingMore, mPullLoadEnable and
 * mLoadComplete, and updateFooter turns them into the footer's text and visibility. The two
 * actions exclude each other only one way: a load-more won't start during a refresh, but a refresh
 * can start during a load-more.
 */
package com.pc.chui.widget.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 支持下拉刷新和加载更多的ListView
 * <p/>
 * Pulling down from the top past PULL_DISTANCE starts a refresh; reaching the last row (by touch
 * or by the remote's keys) or clicking the footer loads the next page while load-more is enabled.
 * The owner ends each with stopRefresh/stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Measured in raw pixels of finger travel, not scaled by density.
     */
    private static final int PULL_DISTANCE = 120;//px

    private TextView mHeaderView;
    private TextView mFooterView;
    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;

    private boolean mPullLoadEnable;
    private boolean mLoadComplete;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /**
     * −1 means no gesture is in progress.
     */
    private float mDownY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Registers this view with the base class directly, because the overridden
        // setOnScrollListener below only stores the caller's listener; onScroll and
        // onScrollStateChanged then forward events to it.
        super.setOnScrollListener(this);
        mHeaderView = createTipView(context);
        mHeaderView.setVisibility(GONE);
        // Wrapped so the row stays in the list while the TextView inside switches between GONE and
        // VISIBLE; false makes the row unselectable.
        addHeaderView(wrapTipView(mHeaderView), null, false);
        mFooterView = createTipView(context);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    private View wrapTipView(View view) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private TextView createTipView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        //footer必须在setAdapter之前加上
        if (getFooterViewsCount() == 0) {
            addFooterView(wrapTipView(mFooterView), null, false);
        }
        updateFooter();
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /**
     * 是否可以加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        if (enable) {
            // Enabling reopens paging after setLoadComplete; disabling leaves a completed footer
            // showing.
            mLoadComplete = false;
        }
        updateFooter();
    }

    /**
     * 已经加载完全部数据
     */
    public void setLoadComplete() {
        mLoadComplete = true;
        mPullLoadEnable = false;
        mLoadingMore = false;
        updateFooter();
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    public void stopLoadMore() {
        mLoadingMore = false;
        updateFooter();
    }

    private void updateFooter() {
        // The order sets precedence: completed wins over enabled, and enabled wins over hidden.
        if (mLoadComplete) {
            mFooterView.setVisibility(VISIBLE);
            mFooterView.setText("已加载全部");
        } else if (mPullLoadEnable) {
            mFooterView.setVisibility(VISIBLE);
            mFooterView.setText(mLoadingMore ? "正在加载..." : "查看更多");
        } else {
            mFooterView.setVisibility(GONE);
        }
    }

    private void startRefresh() {
        if (mRefreshing || mListener == null) {
            return;
        }
        mRefreshing = true;
        mHeaderView.setText("正在刷新...");
        mHeaderView.setVisibility(VISIBLE);
        mListener.onRefresh();
    }

    private void startLoadMore() {
        // Also stops repeat calls: onScroll fires again and again at the bottom, and only the
        // first call starts a load until stopLoadMore.
        if (!mPullLoadEnable || mLoadingMore || mRefreshing || mListener == null) {
            return;
        }
        mLoadingMore = true;
        updateFooter();
        mListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Handles a move whose DOWN never reached this view; the first move then becomes
                // the start point.
                if (mDownY < 0) {
                    mDownY = ev.getRawY();
                }
                if (!mRefreshing && getFirstVisiblePosition() == 0 && ev.getRawY() - mDownY > 0) {
                    mHeaderView.setText(ev.getRawY() - mDownY > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
                    mHeaderView.setVisibility(VISIBLE);
                }
                break;
            default:
                // Any other action, including UP, CANCEL and a second finger going down, ends the
                // gesture. Example: a touch down at 300 and up at 450 travels 150 > 120 and starts
                // a refresh, while up at 400 only hides the header.
                if (!mRefreshing && mDownY >= 0) {
                    if (getFirstVisiblePosition() == 0 && ev.getRawY() - mDownY > PULL_DISTANCE) {
                        startRefresh();
                    } else {
                        mHeaderView.setVisibility(GONE);
                    }
                }
                mDownY = -1;
                break;
        }
        // Always passed on, so the list still scrolls normally during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //滑到最后一行时自动加载下一页
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
