/*
 * A title bar built entirely in code from three TextViews, aligned left, centre and right within
 * this RelativeLayout. All three share this view as their click listener, and onClick tells them
 * apart by identity to call the matching ISDKTitleBar method.
 */
package com.pc.chui.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左边按钮、中间标题、右边按钮，点击交给ISDKTitleBar
 * <p/>
 * Declared in layouts with the id sdk_titlebar; the activity or fragment that finds it registers
 * itself as the listener.
 */
public class SDKTitleBar extends RelativeLayout implements View.OnClickListener {
    private TextView mLeftView;
    private TextView mTitleView;
    private TextView mRightView;
    private ISDKTitleBar mListener;

    public SDKTitleBar(Context context) {
        this(context, null);
    }

    public SDKTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The items are added in this order, so where they overlap the right item draws on top of
        // the title.
        mLeftView = addItem(context, RelativeLayout.ALIGN_PARENT_LEFT);
        mTitleView = addItem(context, RelativeLayout.CENTER_IN_PARENT);
        mRightView = addItem(context, RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    private TextView addItem(Context context, int rule) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(this);
        // Each item takes the full bar height and a width that fits its text, so the whole height
        // of the item is tappable.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public void setSDKTitlebarListener(ISDKTitleBar listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setLeftText(CharSequence text) {
        mLeftView.setText(text);
    }

    public void setRightText(CharSequence text) {
        mRightView.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set, or after it is set to null, are dropped.
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClicked();
        } else if (v == mTitleView) {
            mListener.onTitleClicked();
        } else if (v == mRightView) {
            mListener.onRightClicked();
        }
    }
}
