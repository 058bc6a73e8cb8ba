/*
 * Routes a fragment's loading, empty, error and data states through one VaryViewHelper built from
 * the view that provideDataView returns. initOtherView creates the helper during BaseFragment's
 * onActivityCreated, and every show method here forwards to it. The shorter overloads pass null
 * for missing text or listener and resolve string resources through getString. Because
 * showLoadingView overrides the base version, loading goes through the helper rather than
 * mLoadView.
 */
package com.pc.chui.ui.fragment;

import android.view.View;

import com.pc.chui.support.varyHelp.IVaryView;
import com.pc.chui.support.varyHelp.VaryViewHelper;

public abstract class BaseVaryFragment extends BaseFragment implements IVaryView {

    /**
     * The helper exists only after initOtherView has run, so the show methods must not be called
     * before onActivityCreated.
     */
    protected VaryViewHelper mVaryViewHelper;

    @Override
    protected void initOtherView(View rootView) {
        super.initOtherView(rootView);
        View provideContentView = provideDataView();
        mVaryViewHelper = new VaryViewHelper(provideContentView);
    }

    public abstract View provideDataView();

    @Override
    public void showDataView() {
        // BaseListViewFragment calls this after every request ends to leave the loading state.
        mVaryViewHelper.showDataView();
    }

    @Override
    public void showLoadingView() {
        // Goes through the one-argument form with null text.
        showLoadingView(null);
    }

    @Override
    public void showLoadingView(String loadingText) {
        mVaryViewHelper.showLoadingView(loadingText);
    }

    @Override
    public void showLoadingViewCustom(View customView) {
        mVaryViewHelper.showLoadingViewCustom(customView);
    }

    @Override
    public void showLoadingViewCustom(int customResId) {
        mVaryViewHelper.showLoadingViewCustom(customResId);
    }

    @Override
    public void showEmptyView() {
        // Passes neither text nor a click listener; the helper receives null for both.
        showEmptyView(null, null);
    }

    @Override
    public void showEmptyView(String emptyText) {
        showEmptyView(emptyText, null);
    }

    @Override
    public void showEmptyView(int emptyTextRes) {
        // String resource overloads need the fragment attached, because getString reads its
        // resources.
        showEmptyView(getString(emptyTextRes), null);
    }

    @Override
    public void showEmptyView(int emptyTextRes, View.OnClickListener onClickListener) {
        showEmptyView(getString(emptyTextRes), onClickListener);
    }

    @Override
    public void showEmptyView(String emptyText, View.OnClickListener onClickListener) {
        mVaryViewHelper.showEmptyView(emptyText, onClickListener);
    }

    @Override
    public void showEmptyViewCustom(View customView, View.OnClickListener onClickListener) {
        mVaryViewHelper.showEmptyViewCustom(customView, onClickListener);
    }

    @Override
    public void showEmptyViewCustom(int customResId, View.OnClickListener onClickListener) {
        mVaryViewHelper.showEmptyViewCustom(customResId, onClickListener);
    }

    @Override
    public void showErrorView() {
        showErrorView(null, null);
    }

    @Override
    public void showErrorView(String errorText) {
        showErrorView(errorText, null);
    }

    @Override
    public void showErrorView(int errorTextRes) {
        showErrorView(getString(errorTextRes), null);
    }

    @Override
    public void showErrorView(View.OnClickListener onClickListener) {
        showErrorView(null, onClickListener);
    }

    @Override
    public void showErrorView(int errorTextRes, View.OnClickListener onClickListener) {
        showErrorView(getString(errorTextRes), onClickListener);
    }

    @Override
    public void showErrorView(String errorText, View.OnClickListener onClickListener) {
        mVaryViewHelper.showErrorView(errorText, onClickListener);
    }

    @Override
    public void showErrorViewCustom(View customView, View.OnClickListener onClickListener) {
        mVaryViewHelper.showErrorViewCustom(customView, onClickListener);
    }

    @Override
    public void showErrorViewCustom(int customResId, View.OnClickListener onClickListener) {
        mVaryViewHelper.showErrorViewCustom(customResId, onClickListener);
    }

    /**
     * 设置是否拦截view点击事件
     *
     * @param isIntercept
     */
    public void setInterceptIntercept(boolean isIntercept) {
        mVaryViewHelper.setInterceptIntercept(isIntercept);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because the helper is created only when onActivityCreated ran,
        // while onDestroy can come without it.
        if (mVaryViewHelper != null) {
            mVaryViewHelper.onDestroy();
        }
    }
}
