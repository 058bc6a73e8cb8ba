/*
 * Builds each tab as a focusable, centred TextView in code and binds it to a Title.DataBean's
 * name; its starting colour, size and padding are set here.
 */
package com.github.dalveto.presenter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.boosoo.kcktv.R;
import com.github.dalveto.bean.Title;
import com.github.dalveto.utils.FontDisplayUtil;

/**
 * 首页标签栏中的一个标签。视图本身就是 R.id.tv_main_title，颜色和加粗由 MainActivity 按焦点切换。
 */
public class TitlePresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        TextView title = new TextView(context);
        title.setId(R.id.tv_main_title);
        title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Pads the text by 6 dp, converted to pixels, on every side.
        int padding = FontDisplayUtil.dip2px(context, 6);
        title.setPadding(padding, padding, padding, padding);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // color16 is only the starting colour and stays until the focus handling changes it.
        title.setTextColor(ContextCompat.getColor(context, R.color.color16));
        // Focusable, also in touch mode, so the tab row can take D-pad focus.
        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
        return new Presenter.ViewHolder(title);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Any other item type leaves the view's previous text in place, which on a recycled view
        // is an older tab's name.
        if (item instanceof Title.DataBean) {
            ((TextView) viewHolder.view).setText(((Title.DataBean) item).getName());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
