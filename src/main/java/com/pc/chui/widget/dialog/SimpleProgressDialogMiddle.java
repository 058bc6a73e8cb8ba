/*
 * A second, independent progress dialog with its own static slot, shown without dimming; showing
 * it does not close the dimmed one.
 */
package com.pc.chui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 页面中间的加载框，不遮暗背景
 */
public class SimpleProgressDialogMiddle {
    private static Dialog sDialog;

    public static void show(Context context) {
        sDialog = SimpleProgressDialog.showDialog(sDialog, context, false);
    }

    public static void dismiss() {
        sDialog = SimpleProgressDialog.dismissDialog(sDialog);
    }
}
