/*
 * Five-tab variant of NavigationBarView: it inflates its own layout, binds buttons tab_menu0 to
 * tab_menu4 and maps their ids back to indexes, while selection, listener calls and styling stay
 * in the parent. Because the parent constructor calls init(), this override runs during super(...)
 * and replaces the six-button setup. The first three buttons can also show a count in their
 * labels. Its focus rule is simpler than the parent's: there is no DPAD_CENTER case and no
 * neighbour check on left or right.
 */
package com.pc.chui.widget.navigationBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.boosoo.kcktv.R;

public class HorizNavigationBarView extends NavigationBarView {


    public HorizNavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizNavigationBarView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(provideLayoutResId(), this,
                true);
        mAllLayout = (RelativeLayout) findViewById(R.id.main_bottom);
        // MAX_SIZE must be set before the array is sized and the loops run, or the parent's value
        // of 6 would size both.
        MAX_SIZE = 5;
        mBtnList = new RadioButton[MAX_SIZE];
        mBtnList[0] = (RadioButton) findViewById(R.id.tab_menu0);
        mBtnList[1] = (RadioButton) findViewById(R.id.tab_menu1);
        mBtnList[2] = (RadioButton) findViewById(R.id.tab_menu2);
        mBtnList[3] = (RadioButton) findViewById(R.id.tab_menu3);
        mBtnList[4] = (RadioButton) findViewById(R.id.tab_menu4);
        for (int i = 0; i < MAX_SIZE; i++) {
            mBtnList[i].setOnCheckedChangeListener(this);
            mBtnList[i].setOnFocusChangeListener(this);
        }

        setBottomImage(MAX_SIZE);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Up on any focus change, or Enter or Back while gaining focus, sends focus back to the
        // current tab and clicks it; left or right while gaining focus clicks the newly focused
        // button, which selects it.
        if (sKeyCode == KeyEvent.KEYCODE_DPAD_UP || hasFocus && sKeyCode == KeyEvent.KEYCODE_ENTER || hasFocus && sKeyCode == KeyEvent.KEYCODE_BACK) {
            mBtnList[mCurrentIndex].requestFocus();

            mBtnList[mCurrentIndex].performClick();
        } else if ((sKeyCode == KeyEvent.KEYCODE_DPAD_LEFT || sKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && hasFocus) {
            v.performClick();
        }

    }

    @Override
    public int provideLayoutResId() {
        return R.layout.sdk_navbar_view_hori;
    }


    public void setTextSize1(int count) {
        // With count 3 the label is the literal prefix followed by "(3)"; a count of zero or less
        // falls back to the string resource.
        if (count > 0) {
            mBtnList[0].setText("\u5df2\u70b9\u6b4c\u66f2(" + count + ")");
        } else {
            mBtnList[0].setText(R.string.sdk_selected_1);
        }
    }

    public void setTextSize2(int count) {
        if (count > 0) {
            mBtnList[1].setText("\u5df2\u5531\u6b4c\u66f2(" + count + ")");
        } else {
            mBtnList[1].setText(R.string.sdk_selected_2);
        }
    }


    public void setTextSize3(int count) {
        if (count > 0) {
            mBtnList[2].setText("\u6211\u7684\u6536\u85cf(" + count + ")");
        } else {
            mBtnList[2].setText(R.string.sdk_selected_3);
        }
    }

    @Override
    protected int getIndexFromId(int checkedId) {
        // Ids not listed fall through to index 0.
        int index = 0;
        switch (checkedId) {
            case R.id.tab_menu0:
                index = 0;
                break;
            case R.id.tab_menu1:
                index = 1;
                break;
            case R.id.tab_menu2:
                index = 2;
                break;
            case R.id.tab_menu3:
                index = 3;
                break;
            case R.id.tab_menu4:
                index = 4;
                break;
        }
        return index;
    }

}
