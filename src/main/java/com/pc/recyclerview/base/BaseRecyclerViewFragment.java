/*
 * Fragment base that hosts a pull-to-refresh RecyclerView with load-more paging and runs one
 * request at a time through the abstract requestListData. A refresh resets to page 1 and a
 * load-more advances the page; the subclass then answers with onRequestSuccess or onRequestFailed.
 * These callbacks update the shared data list, the refresh and load-more UI, and the empty or
 * error state. mIsLoading blocks overlapping requests and is cleared only by those two callbacks,
 * so if neither is called, every later refresh or load-more is ignored. The layout manager,
 * adapter, header and footer views, and empty view come from abstract hooks called during
 * initView.
 */
package com.pc.recyclerview.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.boosoo.kcktv.R;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.fragment.BaseVaryFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreUIHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewFragment extends BaseVaryFragment implements PtrHandler, LoadMoreHandler {

    protected CommonRecyclerViewAdapter mAdapter;
    /**
     * This list is handed to the adapter in initView, so the adapter's addAll and the clear call
     * here both edit this one list.
     */
    private List<BaseAdapterModel> mDataSource = new ArrayList<>();

    private View mEmptyView;
    /**
     * Any value of 0 or less means no layout resource is set, and the default empty view is used
     * instead.
     */
    private int mEmptyViewResId = -1;

    /**
     * One-based page number: a refresh sets it to 1, a load-more adds 1, and a failed load-more
     * takes 1 away.
     */
    protected int mPage = 1;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private int mPageSize = 10;
    /**
     * The minimum total number of rows needed before the "no more" footer state is shown.
     */
    private int mShowNoMoreSize = 10;
    private boolean mIsMultiPageState = true;

    /**
     * True for a request started by refresh and false for load-more; it decides whether a success
     * replaces the data or appends to it.
     */
    private boolean mIsRefresh;
    private boolean mIsLoading = false;

    private RecyclerViewPtrFrameLayout mPtrFrameLayout;
    RecyclerView mRecyclerView;

    private RecyclerView.ItemAnimator mItemInsertAnimator;

    @Override
    protected int provideLayoutResId() {
        // 替换的layout
        return R.layout.base_recycler_view_fragment;
    }

    @Override
    public View provideDataView() {
        return mPtrFrameLayout;
    }

    @Override
    protected void initView(View v) {

        mPtrFrameLayout = (RecyclerViewPtrFrameLayout) findViewById(R.id.ptr_frame);
        mPtrFrameLayout.setHeaderViewPrt(initHeaderViewDefault());
        mPtrFrameLayout.setFooderView(initFooterViewDefault());
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        mAdapter = getAdapter();
        mAdapter.updateData(mDataSource);
        mAdapter.setOnDataSourceListener(mDataSourceListener);
        mPtrFrameLayout.setAdapter(mAdapter);

        mRecyclerView = mPtrFrameLayout.getRecyclerView();
        // initConfig runs after mAdapter and mRecyclerView exist, so its addItemDecoration and
        // setItemLoadAnimationCustom calls take effect. It also runs before the animator check
        // below, so an animator set there is applied.
        initConfig();
        mRecyclerView.setLayoutManager(getLayoutManager());

        if (mItemInsertAnimator != null)
            mRecyclerView.setItemAnimator(mItemInsertAnimator);

        // 设置空页面
        mEmptyView = initEmptyView();
        mEmptyViewResId = initEmptyViewResId();
    }

    /**
     * 设置ItemDecoration
     * ItemDecoration,通过这个类可以对 View 做移动，整体绘制。
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (mRecyclerView != null && itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }


    /**
     * 设置RecyclerView的Item添加动画
     *
     * @param itemAnimator
     */
    public void setItemInsertAnimatorCustom(RecyclerView.ItemAnimator itemAnimator) {
        // The animator is only stored here and applied in initView, so setting it after initView
        // has no effect.
        mItemInsertAnimator = itemAnimator;
    }

    /**
     * 设置列表数据加载时动画(对应每个Item的入场动画)
     *
     * @param animation
     */
    public void setItemLoadAnimationCustom(Animation animation) {
        // Ignored before initView, because the adapter does not exist yet.
        if (mAdapter != null) mAdapter.setItemLoadAnimation(animation);
    }

    public void setItemLoadAnimationCustom(int animationId) {
        if (mAdapter != null) mAdapter.setItemLoadAnimation(animationId);
    }

    @Override
    protected void initListener() {
        mPtrFrameLayout.setPtrHandler(this);
        mPtrFrameLayout.setLoadMoreHandler(this);
    }

    @Override
    protected void initData(View v, Bundle savedInstanceState) {
        refreshAll();
    }

    /**
     * 拉动刷新
     */
    public void refreshAll() {
        // 显示加载状态页面
        showLoadingView();
        // Passes a null frame, which onRefreshBegin does not use.
        onRefreshBegin(null);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only when the list cannot scroll up any further, that is,
        // when it sits at the top.
        return mPtrFrameLayout != null &&
                !mPtrFrameLayout.getRecyclerView().canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // While a request is in flight, the pull is ended at once rather than starting a second
        // request.
        if (!mIsLoading) {
            mPage = 1;
            mIsRefresh = true;
            mIsLoading = true;
            requestListData();
        } else {
            // 加载中不刷新
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // There is no else branch: a load-more during a request is dropped and mPage stays the
        // same.
        if (!mIsLoading) {
            mPage++;
            mIsRefresh = false;
            mIsLoading = true;
            requestListData();
        }
    }

    public void onRequestSuccess(List<BaseAdapterModel> newData) {

        showDataView();

        // Old rows are cleared and the adapter notified before the new rows are appended, so after
        // a refresh addAll inserts from index 0.
        if (mIsRefresh) {
            // 刷新
            mDataSource.clear();
            mPtrFrameLayout.refreshComplete();
            mAdapter.notifyDataSetChanged();
        }

        mAdapter.addAll(newData);

        if (mIsRefresh) {
            // 刷新
            if (isDataSourceEmpty()) showEmptyViewCustom();
        }

        // 是否是最后一页
        boolean isLastPage = isLastPage(newData);
        if (mIsMultiPageState) { // 多页
            if (isLastPage) {
                mPtrFrameLayout.setLoadMoreEnable(false); // 加载更多不可用
                // With the default of 10, a single short page of 4 rows turns off load-more
                // without showing the "no more" state.
                if (mDataSource != null && mDataSource.size() >= mShowNoMoreSize) {
                    // 有足够的条目才显示"暂无更多"
                    mPtrFrameLayout.loadMoreFinish();
                }
            } else {
                mPtrFrameLayout.setLoadMoreEnable(true);
            }
        } else { // 单页---> 不显示"暂无更多"
            mPtrFrameLayout.setLoadMoreEnable(false); // 加载更多不可用
            mPtrFrameLayout.setLoadMoreVisable(false); // 加载更多不可见
        }

        mIsLoading = false; // 加载结束
    }

    public void onRequestFailed(int errCode, String errMsg) {

        showDataView();

        // A failed refresh with no rows shows the error view, which retries a full refresh on
        // click; with rows already shown, the rows are kept and the message is toasted.
        if (mIsRefresh) {
            mPtrFrameLayout.refreshComplete();

            if (isDataSourceEmpty()) {
                // 显示失败页面
                showErrorView(null, mRefreshListener);
            } else {
                if (!TextUtils.isEmpty(errMsg))
                    ToastUtils.show(errMsg);
            }
        } else {
            // Undoes the increment from onLoadMore so the next attempt asks for the same page; the
            // guard keeps the page at 1 or above.
            if (mPage > 1) mPage--;
            mPtrFrameLayout.loadMoreError(errCode, null);
        }
        mIsLoading = false;
    }

    /**
     * 判断是否为最后一页数据
     *
     * @param dates
     * @return
     */
    private boolean isLastPage(List dates) {
        // A null, empty or short list counts as the last page; a list exactly mPageSize long does
        // not, so one more request may come back empty.
        return (dates == null || dates.size() <= 0 || dates.size() < mPageSize);
    }

    private boolean isDataSourceEmpty() {
        return mDataSource == null || mDataSource.isEmpty();
    }

    private void showEmptyViewCustom() {
        // Uses the custom view first, then a positive layout resource, then the default empty
        // view; each one retries with a full refresh on click.
        if (mEmptyView != null) {
            // 显示自定义空视图
            showEmptyViewCustom(mEmptyView, mRefreshListener);
        } else {
            // 显示自定义布局资源id
            if (mEmptyViewResId > 0) {
                showEmptyViewCustom(mEmptyViewResId, mRefreshListener);
            } else {
                // 显示默认空视图
                showEmptyView(null, mRefreshListener);
            }
        }
    }

    private View.OnClickListener mRefreshListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            refreshAll();
        }
    };

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setShowNoMoreSize(int showNoMoreSize) {
        mShowNoMoreSize = showNoMoreSize;
    }

    public void setIsMultiPageState(boolean isMultiPageState) {
        mIsMultiPageState = isMultiPageState;
    }

    /**
     * 子类实现此方法实现数据请求，请求到数据之后调
     * onRequestSuccess 或 onRequestFailed 方法
     */
    public abstract void requestListData();

    /**
     * 初始化控件一些配置
     */
    public abstract void initConfig();

    /**
     * RecyclerView Adapter
     *
     * @return
     */
    public abstract CommonRecyclerViewAdapter getAdapter();

    /**
     * 当前显示的Layout
     *
     * @return
     */
    public abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * 初始化头布局
     *
     * @return
     */
    public abstract PtrUIHandler initHeaderViewDefault();

    /**
     * 初始化脚布局
     *
     * @return
     */
    public abstract LoadMoreUIHandler initFooterViewDefault();

    /**
     * 初始化空页面View
     *
     * @return 若为null,则返回默认空页面
     */
    public abstract View initEmptyView();

    /**
     * 初始化空页面View资源id
     *
     * @return 若为-1,则返回默认空页面
     */
    public abstract int initEmptyViewResId();

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        if (mAdapter != null) mAdapter.setOnItemClickListener(onItemClickListener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        if (mAdapter != null) mAdapter.setOnItemLongClickListener(onItemLongClickListener);
    }

    public RecyclerViewPtrFrameLayout getPtrFrameLayout() {
        return mPtrFrameLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    // 让列表滑动到顶部
    public void scrollToTop() {

        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
            // After 200 ms, an immediate scrollToPosition(0) follows the smooth scroll, so the
            // list lands at the top even if the smooth scroll has not finished.
            mRecyclerView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    getRecyclerView().scrollToPosition(0);
                }
            }, 200);
        }
    }

    /**
     * The adapter calls this after removeItem, so removing the last row shows the empty view.
     */
    CommonRecyclerViewAdapter.OnDataSourceListener mDataSourceListener = new CommonRecyclerViewAdapter.OnDataSourceListener() {

        @Override
        public void checkIsEmpty() {
            if (isDataSourceEmpty()) {
                showEmptyViewCustom();
            }
        }
    };
}
