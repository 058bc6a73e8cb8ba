/*
 * Activity base that lets a subclass swap one data view for loading, empty or error views. It
 * builds a VaryViewHelper around the view from provideDataView during initOtherView, then
 * implements IVaryView by passing each call to that helper, resolving string ids with getString
 * and using null for missing tips or listeners. onDestroy releases the helper's kept views.
 */
package com.pc.chui.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.pc.chui.support.varyHelp.IVaryView;
import com.pc.chui.support.varyHelp.VaryViewHelper;

public abstract class BaseVaryActivity extends BaseActivity implements IVaryView {
    protected VaryViewHelper mVaryViewHelper;

    @Override
    protected void initOtherView(Bundle savedInstanceState) {
        super.initOtherView(savedInstanceState);
        // provideDataView runs after the content view is set and initView has run, so it can
        // return a view from the inflated layout; the helper does not exist before this point, so
        // show calls made in initView would reach a null field.
        View dataView = provideDataView();
        mVaryViewHelper = new VaryViewHelper(dataView);
    }

    /**
     * 说明: 获取数据View。
     */
    public abstract View provideDataView();


    /**
     * 说明: 显示数据View。
     */
    @Override
    public void showDataView() {
        mVaryViewHelper.showDataView();
    }

    /**
     * 说明: 显示加载布局。
     */
    @Override
    public void showLoadingView() {
        // A null tip keeps whatever text the loading view already shows.
        showLoadingView(null);
    }

    /**
     * 说明: 加载布局 tips。
     */
    @Override
    public void showLoadingView(String loadingTips) {
        mVaryViewHelper.showLoadingView(loadingTips);
    }

    /**
     * 说明: 显示加载布局。
     */
    @Override
    public void showLoadingViewCustom(View loadingView) {
        mVaryViewHelper.showLoadingViewCustom(loadingView);
    }

    /**
     * 说明: 显示加载布局。
     */
    @Override
    public void showLoadingViewCustom(int layoutId) {
        mVaryViewHelper.showLoadingViewCustom(layoutId);
    }

    /**
     * 说明: 显示空布局。
     */
    @Override
    public void showEmptyView() {
        // Null for both means no text change and no new click listener.
        showEmptyView(null, null);
    }

    /**
     * 说明: 空布局 tips。
     */
    @Override
    public void showEmptyView(String emptyTips) {
        showEmptyView(emptyTips, null);
    }

    /**
     * 说明: 空布局 tips。
     */
    @Override
    public void showEmptyView(int strId) {
        // getString resolves the resource id and throws for an id that does not exist.
        showEmptyView(getString(strId), null);
    }

    /**
     * 说明: 空布局 tips。
     */
    @Override
    public void showEmptyView(int strId, View.OnClickListener emptyLisenter) {
        showEmptyView(getString(strId), emptyLisenter);
    }

    /**
     * 说明: 空布局 tips。
     */
    @Override
    public void showEmptyView(String emptyTips, View.OnClickListener emptyLisenter) {
        mVaryViewHelper.showEmptyView(emptyTips, emptyLisenter);
    }

    /**
     * 说明: 显示空布局。
     */
    @Override
    public void showEmptyViewCustom(View emptyView, View.OnClickListener emptyLisenter) {
        mVaryViewHelper.showEmptyViewCustom(emptyView, emptyLisenter);
    }

    /**
     * 说明: 显示空布局。
     */
    @Override
    public void showEmptyViewCustom(int layoutId, View.OnClickListener emptyLisenter) {
        mVaryViewHelper.showEmptyViewCustom(layoutId, emptyLisenter);
    }

    /**
     * 说明: 显示错误布局。
     */
    @Override
    public void showErrorView() {
        showErrorView(null, null);
    }

    /**
     * 说明: 错误布局 tips。
     */
    @Override
    public void showErrorView(String errorTips) {
        showErrorView(errorTips, null);
    }

    /**
     * 说明: 错误布局 tips。
     */
    @Override
    public void showErrorView(int strId) {
        showErrorView(getString(strId), null);
    }

    /**
     * 说明: 显示错误布局。
     */
    @Override
    public void showErrorView(View.OnClickListener errorLisenter) {
        // Only the listener is applied; the error text stays as it was.
        showErrorView(null, errorLisenter);
    }

    /**
     * 说明: 错误布局 tips。
     */
    @Override
    public void showErrorView(int strId, View.OnClickListener errorLisenter) {
        showErrorView(getString(strId), errorLisenter);
    }

    /**
     * 说明: 错误布局 tips。
     */
    @Override
    public void showErrorView(String errorTips, View.OnClickListener errorLisenter) {
        mVaryViewHelper.showErrorView(errorTips, errorLisenter);
    }

    /**
     * 说明: 显示错误布局。
     */
    @Override
    public void showErrorViewCustom(View errorView, View.OnClickListener errorLisenter) {
        mVaryViewHelper.showErrorViewCustom(errorView, errorLisenter);
    }

    /**
     * 说明: 显示错误布局。
     */
    @Override
    public void showErrorViewCustom(int layoutId, View.OnClickListener errorLisenter) {
        mVaryViewHelper.showErrorViewCustom(layoutId, errorLisenter);
    }

    /**
     * 说明: 设置是否为替换布局设置点击监听。
     */
    @Override
    public void setInterceptIntercept(boolean intercept) {
        // Affects only show calls made after this one.
        mVaryViewHelper.setInterceptIntercept(intercept);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where the helper was never created, for example when onCreate did not
        // reach initOtherView.
        if (null != mVaryViewHelper) {
            mVaryViewHelper.onDestroy();
        }
    }
}
