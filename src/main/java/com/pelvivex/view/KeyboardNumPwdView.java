/*
 * Collects up to six digits into a fixed slot array for PIN-style input and passes the whole array
 * to a KeyboardPwdClickListener after every change. Digit keys fill the first empty slot, the back
 * key clears the last filled one, and the delete key clears every slot. A slot counts as empty
 * when it is null or "", because TextUtils.isEmpty treats both alike.
 */
package com.pelvivex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.interfaces.KeyboardPwdClickListener;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class KeyboardNumPwdView extends BaseLinearLayout {

    private static int[] mKeyList = new int[]{R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8
            , R.id.key_9};
    /**
     * Six slots, all null at first; the array length sets the maximum code length.
     */
    private String[] mCotentString = new String[6];
    private LinearLayout mBtnBack;
    private LinearLayout mBtnDel;

    public KeyboardNumPwdView(Context context) {
        super(context);
    }

    public KeyboardNumPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardNumPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        int mKeyNum = mKeyList.length;
        for (int i = 0; i < mKeyNum; i++) {
            TextView keyTextView = findViewById(mKeyList[i]);
            keyTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tempString = keyTextView.getText().toString();
                    delContent(tempString);
                }
            });
        }
        mBtnBack = findViewById(R.id.key_back);
        mBtnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delContent(false);
            }
        });
        mBtnDel = findViewById(R.id.key_del);
        mBtnDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delContent(true);
            }
        });
    }

    public void delContent(boolean isAll) {
        // Scans from the end so a single back press removes the most recently entered digit; for
        // example, {"1","2","3",null,null,null} becomes {"1","2","",null,null,null}.
        for (int i = mCotentString.length - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(mCotentString[i])) {
                mCotentString[i] = "";
                if (!isAll)
                    break;
            }
        }
        onkeyboardListener();
    }

    public void delContent(String content) {
        int mNum = mCotentString.length;
        for (int i = 0; i < mNum; i++) {
            // When every slot is filled the digit is ignored, yet the listener below is still
            // called with the unchanged array.
            if (TextUtils.isEmpty(mCotentString[i])) {
                mCotentString[i] = content;
                break;
            }
        }
        onkeyboardListener();
    }

    public void onkeyboardListener() {
        if (mKeyboardListener != null) {
            // The listener gets this view's own array, not a copy, so it sees later edits, and any
            // change it makes alters the stored code.
            mKeyboardListener.onItemClick(mCotentString);
        }
    }

    KeyboardPwdClickListener mKeyboardListener;

    public void setKeyboardListener(KeyboardPwdClickListener keyboardListener) {
        mKeyboardListener = keyboardListener;
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.keyboard_num_pwd_view;
    }

}
