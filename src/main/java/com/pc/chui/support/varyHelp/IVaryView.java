package com.pc.chui.support.varyHelp;

import android.view.View;

/**
 * 切换布局接口。
 */
public interface IVaryView {
    /**
     * 说明: 显示数据View。
     *
     */
    void showDataView();

    /**
     * 说明: 显示加载布局。
     *
     */
    void showLoadingView();

    /**
     * 说明: 加载布局 tips。
     *
     */
    void showLoadingView(String loadingTips);

    /**
     * 说明: 显示加载布局。
     *
     */
    void showLoadingViewCustom(View loadingView);

    /**
     * 说明: 显示加载布局。
     *
     */
    void showLoadingViewCustom(int layoutId);

    /**
     * 说明: 显示空布局。
     *
     */
    void showEmptyView();

    /**
     * 说明: 空布局 tips。
     *
     */
    void showEmptyView(String emptyTips);

    /**
     * 说明: 空布局 tips。
     *
     */
    void showEmptyView(int strId);

    /**
     * 说明: 空布局 tips。
     *
     */
    void showEmptyView(int strId, View.OnClickListener emptyLisenter);

    /**
     * 说明: 空布局 tips。
     *
     */
    void showEmptyView(String emptyTips, View.OnClickListener emptyLisenter);

    /**
     * 说明: 显示空布局。
     *
     */
    void showEmptyViewCustom(View emptyView, View.OnClickListener emptyLisenter);

    /**
     * 说明: 显示空布局。
     *
     */
    void showEmptyViewCustom(int layoutId, View.OnClickListener emptyLisenter);

    /**
     * 说明: 显示错误布局。
     *
     */
    void showErrorView();

    /**
     * 说明: 错误布局 tips。
     *
     */
    void showErrorView(String errorTips);

    /**
     * 说明: 错误布局 tips。
     *
     */
    void showErrorView(int strId);

    /**
     * 说明: 错误布局 tips。
     *
     */
    void showErrorView(View.OnClickListener errorLisenter);

    /**
     * 说明: 错误布局 tips。
     *
     */
    void showErrorView(int strId, View.OnClickListener errorLisenter);

    /**
     * 说明: 错误布局 tips。
     *
     */
    void showErrorView(String errorTips, View.OnClickListener errorLisenter);

    /**
     * 说明: 显示错误布局。
     *
     */
    void showErrorViewCustom(View errorView, View.OnClickListener errorLisenter);

    /**
     * 说明: 显示错误布局。
     *
     */
    void showErrorViewCustom(int layoutId, View.OnClickListener errorLisenter);

    /**
     * 说明: 设置是否为替换布局设置点击监听。
     */
    void setInterceptIntercept(boolean isIntercept);
}
