/*
 * Provides an A–Z letter pad that types straight into a TextView supplied from outside, appending
 * the pressed key's own text to what it already shows. A separate key forwards a press to
 * OnNumClickListener so the host can switch to another pad; nothing here changes visibility
 * itself.
 */
package com.pelvivex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class KeyboardEnglishView extends BaseLinearLayout {

    private static int[] mKeyList = new int[]{R.id.key_A, R.id.key_B, R.id.key_C, R.id.key_D, R.id.key_E, R.id.key_F, R.id.key_G, R.id.key_H, R.id.key_I
            , R.id.key_J, R.id.key_K, R.id.key_L, R.id.key_M, R.id.key_N, R.id.key_O, R.id.key_P, R.id.key_Q
            , R.id.key_R, R.id.key_S, R.id.key_T, R.id.key_U, R.id.key_V, R.id.key_W, R.id.key_X, R.id.key_Y, R.id.key_Z};
    private OnNumClickListener mOnNumClickListener;

    public KeyboardEnglishView(Context context) {
        super(context);
    }

    public KeyboardEnglishView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEnglishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnNumClickListener(OnNumClickListener onNumClickListener) {
        mOnNumClickListener = onNumClickListener;
    }

    @Override
    protected void initView(Context context) {
        int mKeyNum = mKeyList.length;
        for (int i = 0; i < mKeyNum; i++) {
            TextView keyTextView = findViewById(mKeyList[i]);
            keyTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until setEditTv is called, letter presses do nothing; for example, text "AB"
                    // plus key C gives "ABC".
                    if (mEditText != null) {
                        String text = mEditText.getText().toString() + keyTextView.getText();
                        mEditText.setText(text);
                    }

                }
            });
        }
        // Kept as a field so requestCurFocus can target it. It is null before initView runs, which
        // is why requestCurFocus checks it.
        mBtnNum = findViewById(R.id.key_num);
        mBtnNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNumClickListener != null) {
                    mOnNumClickListener.onClick();
                }
            }
        });
    }

    private TextView mBtnNum;
    private TextView mEditText;

    public void setEditTv(TextView editText) {
        mEditText = editText;
    }

    public void requestCurFocus() {
        if (mBtnNum != null) {
            mBtnNum.requestFocus();
        }
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.keyboard_view;
    }

    /**
     * Callback fired by the key_num press; KeyboardNumView reuses this type for its close key.
     */
    public interface OnNumClickListener {
        void onClick();
    }

}
