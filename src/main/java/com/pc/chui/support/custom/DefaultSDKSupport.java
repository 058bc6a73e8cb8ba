/*
 * Default ISDKSupport that shows progress with SimpleProgressDialog or its middle variant, and
 * sends both tips and errors to ToastUtils.show, so the two look alike.
 */
package com.pc.chui.support.custom;

import android.content.Context;

import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.widget.dialog.SimpleProgressDialog;
import com.pc.chui.widget.dialog.SimpleProgressDialogMiddle;

/**
 * 默认的SDK支持接口实现
 */
public class DefaultSDKSupport implements ISDKSupport {

    @Override
    public void showProgress(Context context) {


        SimpleProgressDialog.show(context);
    }

    @Override
    public void hideProgress(Context context) {


        // Dismisses through a static call, so the context is not used.
        SimpleProgressDialog.dismiss();
    }

    @Override
    public void showTip(Context context, String msg) {

        ToastUtils.show(msg);
    }

    @Override
    public void showError(Context context, String msg) {

        // The context is ignored; only the message reaches the toast.
        ToastUtils.show(msg);
    }


    public void showProgressMiddle(Context context) {
        SimpleProgressDialogMiddle.show(context);
    }

    public void hideProgressMiddle(Context context) {
        SimpleProgressDialogMiddle.dismiss();
    }
}
