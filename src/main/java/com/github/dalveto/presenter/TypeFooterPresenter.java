/*
 * Renders the list's end marker as a full-width, 60 dp high, centred TextView that D-pad focus
 * passes over; every Footer item gets the same fixed text.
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
import com.github.dalveto.bean.Footer;
import com.github.dalveto.utils.FontDisplayUtil;

/**
 * 列表尾部：提示已经到底，不可获得焦点。
 */
public class TypeFooterPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        TextView footer = new TextView(context);
        // MATCH_PARENT width centres the text across the whole list, while the height is fixed at
        // 60 dp converted to pixels.
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                FontDisplayUtil.dip2px(context, 60)));
        footer.setGravity(Gravity.CENTER);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        footer.setTextColor(ContextCompat.getColor(context, R.color.color16));
        footer.setFocusable(false);
        return new Presenter.ViewHolder(footer);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Only the type is checked; no field of the Footer is read, so every footer shows the same
        // line.
        if (item instanceof Footer) {
            ((TextView) viewHolder.view).setText("—— 已经到底了 ——");
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
