/*
 * Lays out a seven-key pad whose clicks report each key's content description, not its visible
 * text, to a KeyboardClickListener. The last clicked key is remembered so focus can return to it
 * later. The focus setters rewire D-pad movement on selected keys so navigation can leave the pad
 * toward views outside it.
 */
package com.pelvivex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.interfaces.KeyboardClickListener;
import com.pc.chui.ui.layout.BaseLinearLayout;

/**
 * 页面数字键盘布局
 */
public class KeyboardCountView extends BaseLinearLayout {

    private KeyboardClickListener mListener;

    /**
     * Ids of the seven keys wired in initView. Each must exist in the layout as a TextView, since
     * the lookups are used without null checks.
     */
    private static int[] mKeyList = new int[]{R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7};
    View mClickView;

    public KeyboardCountView(Context context) {
        super(context);
    }

    public KeyboardCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Context context) {
        int mKeyNum = mKeyList.length;
        for (int i = 0; i < mKeyNum; i++) {
            TextView keyView = findViewById(mKeyList[i]);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Kept so requestClickViewFocus can put focus back on this key; it stays set
                    // until resetData clears it.
                    mClickView = view;
                    // The content description is the value delivered, so a key's label and its
                    // reported value can differ. With no listener set, the click only records the
                    // view.
                    String content = keyView.getContentDescription().toString() + "";
                    if (mListener != null) {
                        mListener.onItemClick(content);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.keyboard_count_view;
    }

    public void setKeyboardClickListener(KeyboardClickListener listener) {
        mListener = listener;
    }

    public void requestCurFocus() {
        findViewById(R.id.key_1).requestFocus();
    }

    public void requestClickViewFocus() {
        if (mClickView != null) {
            mClickView.requestFocus();
        }
    }

    public void resetData() {
        mClickView = null;
    }

    public void setRightFocusId(int id) {
        findViewById(R.id.key_2).setNextFocusRightId(id);
        findViewById(R.id.key_4).setNextFocusRightId(id);
        findViewById(R.id.key_6).setNextFocusRightId(id);
        findViewById(R.id.key_7).setNextFocusRightId(id);
    }

    /**
     * Points right focus of key_2, key_4 and key_6 back at themselves, so pressing right there
     * stays put; key_7 keeps whatever setRightFocusId last gave it.
     */
    public void setRightFocusIdSelf() {
        findViewById(R.id.key_2).setNextFocusRightId(R.id.key_2);
        findViewById(R.id.key_4).setNextFocusRightId(R.id.key_4);
        findViewById(R.id.key_6).setNextFocusRightId(R.id.key_6);
    }

    public void setUpFocusId(int id) {
        findViewById(R.id.key_1).setNextFocusUpId(id);
        findViewById(R.id.key_2).setNextFocusUpId(id);
    }

    public void setDownFocusId(int id) {
        findViewById(R.id.key_7).setNextFocusDownId(id);
    }
}
