/*
 * Offers a 0–9 pad that appends the pressed digit's text to a TextView bound with setEditTv. A
 * close key hides the pad and then notifies the host through the listener type shared with
 * KeyboardEnglishView.
 */
package com.pelvivex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class KeyboardNumView extends BaseLinearLayout {

    /**
     * Ten digit ids. Each click handler reads its key's current text, so the label decides what is
     * typed.
     */
    private static int[] mKeyList = new int[]{R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8
            , R.id.key_9};

    public KeyboardNumView(Context context) {
        super(context);
    }

    public KeyboardNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        int mKeyNum = mKeyList.length;
        for (int i = 0; i < mKeyNum; i++) {
            TextView keyTextView = (TextView) findViewById(mKeyList[i]);
            keyTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a bound TextView, digit presses are ignored; for example, "12" plus
                    // key 7 yields "127".
                    if (mEditText != null) {
                        String text = mEditText.getText().toString() + keyTextView.getText();
                        mEditText.setText(text);
                    }

                }
            });
        }
        mBtnCloseNum = (TextView) findViewById(R.id.key_close);
        mBtnCloseNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pad is hidden before the callback, so a host that reacts by showing another
                // pad or moving focus does so with this one already gone.
                setVisibility(GONE);
                if (mOnNumClickListener != null) {
                    mOnNumClickListener.onClick();
                }
            }
        });

    }

    private TextView mBtnCloseNum;
    private TextView mEditText;

    public void setEditTv(TextView editText) {
        mEditText = editText;
    }

    /**
     * Focuses key_1 rather than key_0, looking it up on each call, so it works only once the
     * layout is in place.
     */
    public void requestCurFocus() {
        findViewById(R.id.key_1).requestFocus();
    }

    private KeyboardEnglishView.OnNumClickListener mOnNumClickListener;

    public void setOnNumClickListener(KeyboardEnglishView.OnNumClickListener onNumClickListener) {
        mOnNumClickListener = onNumClickListener;
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.keyboard_num_view;
    }

}
