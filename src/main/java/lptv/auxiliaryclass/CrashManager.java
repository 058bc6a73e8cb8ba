/*
 * Changes a view's margins in place and asks for a new layout pass.
 */
package lptv.auxiliaryclass;

import android.view.View;
import android.view.ViewGroup;

/**
 * 界面辅助方法
 */
public class CrashManager {

    /**
     * 设置控件的外边距（像素），布局参数不是 MarginLayoutParams 时不处理
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Editing the params object alone does not move the view; requestLayout makes the
            // parent measure and place it again.
            view.requestLayout();
        }
    }
}
