/*
 * A single hot-word entry that inflates the hotword_item_view layout, shows the given text in its
 * label and passes clicks on the whole item to a listener the caller supplies.
 */
package com.quabera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class HotItemView extends BaseLinearLayout {

    public RelativeLayout mLayoutAll;
    TextView mHotWordTx;

    public HotItemView(Context context) {
        super(context);
    }

    public HotItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hotword_item_view;
    }

    @Override
    protected void initView(Context context) {
        // Both views come from the inflated layout, so setData and setOnItemClickListener must not
        // run before initView has filled these fields.
        mLayoutAll = findViewById(R.id.hot_layout_all);
        mHotWordTx = findViewById(R.id.hot_word_tx);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener() {

    }

    public void setData(String type) {
        mHotWordTx.setText(type);

    }

    /**
     * The listener sits on the outer layout, so a click anywhere on the item triggers it, not only
     * a click on the text.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        mLayoutAll.setOnClickListener(onItemClickListener);
    }

}
