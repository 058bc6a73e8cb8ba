package com.pc.chui.support.varyHelp;

import android.content.Context;
import android.view.View;

/**
 * 替换布局接口。
 */
public interface ICaseViewHelper {
    /**
     * Case views passed to showCaseLayout replace the data view; restoreLayout brings the data
     * view back.
     */
    Context getContext();

    /**
     * 说明: 获取当前显示的View。
     *
     */
    View getCurrentView();

    /**
     * 说明: 获取当前数据View。
     *
     */
    View getDataView();

    /**
     * 说明: inflate布局。
     *
     */
    View inflate(int layout);

    /**
     * 说明: 恢复原有布局。
     *
     */
    void restoreLayout();

    /**
     * 说明: 显示替换布局。
     *
     */
    void showCaseLayout(View caseView);

    /**
     * 说明: 显示替换布局。
     *
     */
    void showCaseLayout(int layout);
}
