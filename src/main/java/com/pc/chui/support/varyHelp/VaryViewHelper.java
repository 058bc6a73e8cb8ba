/*
 * Swaps a data view for loading, empty or error views through a helper built around that data
 * view, and restores the data view on request. Each of the three views is inflated once and kept
 * in a field, so later calls reuse it, update its tip text and optional click listener, and pass
 * it to the helper to show. onDestroy drops the kept views, so the next show call inflates again.
 */
package com.pc.chui.support.varyHelp;

import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;

/**
 * 替换布局。
 */

public class VaryViewHelper {
    private View mErrorView;
    private View mLoadingView;
    private View mEmptyView;
    /**
     * When false, no show method attaches a click listener, and a listener attached earlier stays
     * on the kept view.
     */
    private boolean mIsIntercept = true;
    private OverlapViewHelper mViewHelper;

    private VaryViewHelper(OverlapViewHelper helper) {
        mViewHelper = helper;
    }

    public VaryViewHelper(View dataView) {
        this(new OverlapViewHelper(dataView));
    }

    /**
     * 说明: 设置是否为替换布局设置点击监听。
     *
     * @param intercept:
     */
    public void setInterceptIntercept(boolean intercept) {
        mIsIntercept = intercept;
    }

    public void showDataView() {
        mViewHelper.restoreLayout();
    }

    public void showLoadingView(String tips) {
        // A view kept by showLoadingViewCustom is reused here too, so with non-null tips it must
        // contain a TextView with the loading_tips id.
        if (mLoadingView == null) {
            mLoadingView = mViewHelper.inflate(R.layout.sdk_vary_loading_view);
        }
        // A null tip leaves whatever text the view already shows, including a tip set by an
        // earlier call.
        if (tips != null) {
            TextView loadingTips = (TextView) mLoadingView.findViewById(R.id.loading_tips);
            loadingTips.setText(tips);
        }
        showCaseLayout(mLoadingView);
    }

    public void showLoadingViewCustom(View loadingView) {
        if (loadingView == null) return;
        // Replaces the kept loading view, so later showLoadingView calls reuse this one instead of
        // the default layout.
        mLoadingView = loadingView;
        showCaseLayout(mLoadingView);
    }

    public void showLoadingViewCustom(int layoutId) {
        // The layout id is used only when no loading view is kept yet; otherwise the kept view is
        // shown and layoutId is ignored.
        if (mLoadingView == null) {
            mLoadingView = mViewHelper.inflate(layoutId);
        }
        showCaseLayout(mLoadingView);
    }

    public void showEmptyView(String tips, final View.OnClickListener emptyLisenter) {
        if (mEmptyView == null) {
            mEmptyView = mViewHelper.inflate(R.layout.sdk_vary_empty_view);
        }
        if (tips != null) {
            TextView emptyTips = (TextView) mEmptyView.findViewById(R.id.empty_tips);
            emptyTips.setText(tips);
        }
        // The listener is attached only when interception is on and a listener is given; a null
        // listener keeps any earlier one.
        if (mIsIntercept && emptyLisenter != null) {
            mEmptyView.setOnClickListener(emptyLisenter);
        }
        showCaseLayout(mEmptyView);
    }

    public void showEmptyViewCustom(View emptyView, final View.OnClickListener emptyLisenter) {
        if (emptyView == null) return;
        mEmptyView = emptyView;
        if (mIsIntercept && emptyLisenter != null) {
            mEmptyView.setOnClickListener(emptyLisenter);
        }
        showCaseLayout(mEmptyView);
    }

    public void showEmptyViewCustom(int layoutId, final View.OnClickListener emptyLisenter) {
        if (mEmptyView == null) {
            mEmptyView = mViewHelper.inflate(layoutId);
        }
        if (mIsIntercept && emptyLisenter != null) {
            mEmptyView.setOnClickListener(emptyLisenter);
        }
        showCaseLayout(mEmptyView);
    }

    public void showErrorView(String tips, final View.OnClickListener errorLisenter) {
        if (mErrorView == null) {
            mErrorView = mViewHelper.inflate(R.layout.sdk_vary_error_view);
        }
        if (tips != null) {
            TextView errorTips = (TextView) mErrorView.findViewById(R.id.error_tips);
            errorTips.setText(tips);
        }
        if (mIsIntercept && errorLisenter != null) {
            mErrorView.setOnClickListener(errorLisenter);
        }
        showCaseLayout(mErrorView);
    }

    public void showErrorViewCustom(int layoutId, final View.OnClickListener errorLisenter) {
        if (mErrorView == null) {
            mErrorView = mViewHelper.inflate(layoutId);
        }
        if (mIsIntercept && errorLisenter != null) {
            mErrorView.setOnClickListener(errorLisenter);
        }
        showCaseLayout(mErrorView);
    }

    public void showErrorViewCustom(View errorView, final View.OnClickListener errorLisenter) {
        if (errorView == null) return;
        mErrorView = errorView;
        if (mIsIntercept && errorLisenter != null) {
            mErrorView.setOnClickListener(errorLisenter);
        }
        showCaseLayout(mErrorView);
    }

    /**
     * Every show path ends here with the chosen view.
     */
    private void showCaseLayout(View view) {
        if (mViewHelper != null) {
            mViewHelper.showCaseLayout(view);
        }
    }

    public void onDestroy() {
        // Dropping the references makes the next show call inflate the default or given layout
        // again.
        mErrorView = null;
        mLoadingView = null;
        mEmptyView = null;
    }

}
