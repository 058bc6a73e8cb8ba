/*
 * Loads list data page by page and keeps the list, the load-more switch and the empty, error and
 * data views in step with each request. A refresh (first load, pull-down or retry click) resets to
 * page 1, and a load-more advances the page. Both call requestListData, whose implementation must
 * report back through onRequestSuccess or onRequestFailed. mIsLoading lets one request run at a
 * time and is cleared only by those two callbacks, while mIsRefresh decides whether results
 * replace or extend mDataSource.
 */
package com.pc.chui.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.widget.listView.XListView;

import java.util.ArrayList;

public abstract class BaseListViewFragment<T> extends BaseVaryFragment implements XListView.IXListViewListener {

    /**
     * Hides BaseFragment's mContext; this field is set in initOtherView.
     */
    protected Context mContext;
    protected XListView mListView;
    protected BaseAdapter mAdapter;

    protected int mPage = 1;
    protected ArrayList<T> mDataSource = new ArrayList<>();
    /**
     * A page with fewer items than this counts as the last one.
     */
    public int mPageSize = 10;

    boolean mIsRefresh;
    // 是否有多页请求
    boolean mIsMultiPageState = true;
    boolean mIsLoading = false;

    private View mEmptyView;

    @Override
    protected void initOtherView(View rootView) {
        // These fields are set before super, which builds the vary-view helper, and before
        // initListener, which needs mListView.
        mContext = getActivity();
        mListView = (XListView) rootView.findViewById(provideListView());
        mEmptyView = initEmptyView();
        mIsMultiPageState = initMultiPageState();
        super.initOtherView(rootView);
    }

    @Override
    protected void initListener() {
        initListViewListener();
    }


    private void initListViewListener() {
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.setXListViewListener(this);

        mAdapter = initAdapter();
        if (mAdapter == null) {
            // An adapter is required; a null one stops setup here with an exception.
            throw new NullPointerException("adpter must not be null.");
        }
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initListViewOnItemClick(parent, view, position, id);
            }
        });
    }

    protected void initListViewOnItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        refreshAll();
    }

    /**
     * 获取listview控件id
     *
     * @return
     */
    public abstract int provideListView();

    /**
     * 获取适配器
     *
     * @return
     */
    public abstract BaseAdapter initAdapter();

    /**
     * 返回是否是多页面的状态
     *
     * @return ture 时，页面可以加载更多
     */
    public abstract boolean initMultiPageState();

    /**
     * 请求接口数据
     */
    public abstract void requestListData();

    public abstract View initEmptyView();

    @Override
    public void onRefresh() {
        // mIsLoading drops overlapping calls; a refresh during load-more is ignored, not queued,
        // and its refresh header is stopped.
        if (!mIsLoading) {
            mPage = 1;
            mIsRefresh = true;
            mIsLoading = true;
            requestListData();
        } else {
            mListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (!mIsLoading) {
            // The page is raised before the request, and onRequestFailed lowers it again so the
            // same page is requested next time.
            mPage++;
            mIsRefresh = false;
            mIsLoading = true;
            requestListData();
        }
    }

    public void onRequestSuccess(ArrayList<T> pList) {
        if (mIsRefresh) {
            mDataSource.clear();
        }
        if (pList != null && pList.size() > 0) {
            mDataSource.addAll(pList);
        }
        mAdapter.notifyDataSetChanged();
        stopLoadView();
        // With mPageSize 10, a page of 10 items is not the last, so load-more stays on; a page of
        // 7 items, or a null page, is the last and turns load-more off.
        boolean isLastPage = isLastPage(pList);

        //更改加载下一页的状态
        if (mIsMultiPageState && !isLastPage) {
            mListView.setPullLoadEnable(true);
        } else {
            mListView.setPullLoadEnable(false);
        }

        if (mIsRefresh) {
            if (isDataSourceEmpty()) {
                showEmptyViewCustom();
            }
        } else {
            // The list is marked complete only by a load-more that hit the last page with at least
            // one full page loaded; for example, 10 + 4 items gives 14, so setLoadComplete runs.
            if (mIsMultiPageState && isLastPage && mDataSource != null && mDataSource.size() >= mPageSize) {
                mListView.setLoadComplete();
            }
        }
        // Cleared last, so a new request can start only after this result is applied.
        mIsLoading = false;
    }

    public void onRequestFailed(String msg) {
        stopLoadView();
        if (mIsRefresh) {
            if (isDataSourceEmpty()) {
                // With nothing on screen, the error view replaces the list and its click retries
                // through refreshAll; with old data still showing, a toast is enough.
                showErrorView(null, mRefreshListener);
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg);
            }
        } else {
            if (mPage > 1) {
                // For example, if a load-more for page 3 fails, mPage goes back to 2 and the next
                // load-more asks for page 3 again.
                mPage -= 1;
            }
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg);
            }
        }
        mIsLoading = false;
    }

    //是否已经到了最后一页
    private boolean isLastPage(ArrayList pList) {
        return (pList == null || pList.size() <= 0 || pList.size() < mPageSize) ? true : false;
    }


    private boolean isDataSourceEmpty() {
        return mDataSource == null || mDataSource.size() == 0;
    }


    /**
     * Stops whichever indicator matches the request type and switches to the data view even after
     * a failure; any empty or error view is shown after this.
     */
    private void stopLoadView() {
        if (mIsRefresh) {
            mListView.stopRefresh();
        } else {
            mListView.stopLoadMore();
        }
        showDataView();
    }

    /**
     * Shared retry handler for the empty and error views.
     */
    private View.OnClickListener mRefreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshAll();
        }
    };

    /**
     * A view from initEmptyView is preferred; without one, the helper's empty view is shown with
     * null text.
     */
    protected void showEmptyViewCustom() {
        if (mEmptyView != null) {
            showEmptyViewCustom(mEmptyView, mRefreshListener);
        } else {
            showEmptyView(null, mRefreshListener);
        }
    }

    public void refreshAll() {
        // If a load is already running, onRefresh only stops the refresh header; the loading view
        // stays until that request ends and stopLoadView shows the data.
        showLoadingView();
        onRefresh();
    }

    /**
     * Changes the threshold that isLastPage and the complete check compare against.
     */
    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }
}
