/*
 * Keeps one progress dialog in a static field. showDialog and dismissDialog hold the logic, so
 * SimpleProgressDialogMiddle can reuse it with its own field and no dimming.
 */
package com.pc.chui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 全局的加载框，同一时间只显示一个
 * <p/>
 * A spinner in the middle of a dimmed, transparent dialog. show() replaces a dialog still open
 * from another screen; dismiss() closes whichever one is open.
 */
public class SimpleProgressDialog {
    private static Dialog sDialog;

    public static void show(Context context) {
        sDialog = showDialog(sDialog, context, true);
    }

    public static void dismiss() {
        sDialog = dismissDialog(sDialog);
    }

    static Dialog showDialog(Dialog current, Context context, boolean dim) {
        // A null context, or an activity that is finishing, shows nothing and leaves the current
        // dialog as it was.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return current;
        }
        // Calling show twice for the same screen keeps the open dialog instead of stacking a
        // second one.
        if (current != null && current.isShowing() && current.getContext() == context) {
            return current;
        }
        dismissDialog(current);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // The back key and taps outside cannot close it; only dismiss() does.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            if (!dim) {
                window.setDimAmount(0f);
            }
        }
        dialog.show();
        return dialog;
    }

    static Dialog dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                //所在的Activity已经销毁
            }
        }
        // Always returns null, so callers clear their static reference by assigning the result.
        return null;
    }
}
