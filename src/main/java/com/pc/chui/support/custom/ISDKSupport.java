package com.pc.chui.support.custom;

import android.content.Context;

/**
 * SDK需要将一些操作交给宿主APP实现的接口。如下提示框。
 */
public interface ISDKSupport {
    /**
     * 显示进度
     *
     * @param activity
     */
    void showProgress(Context activity);

    /**
     * 隐藏进度。
     *
     * @param context
     */
    void hideProgress(Context context);


    /**
     * 显示信息
     *
     * @param msg
     */
    void showTip(Context context, String msg);

    /**
     * 显示错误信息
     *
     * @param context
     * @param msg
     */
    void showError(Context context, String msg);


}
