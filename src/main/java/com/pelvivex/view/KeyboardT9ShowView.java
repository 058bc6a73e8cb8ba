/*
 * Pops up a four-way chooser around a centre key. setData splits a comma-separated string into up
 * to four choices and labels the right, top, left and bottom keys with entries 0 to 3. A direction
 * can be picked by click, by D-pad key or by an EventkeyBoardKeydown from the default EventBus.
 * The pick appends that entry to the bound TextView, reports the new text through
 * GetSelectKeyInterface, hides the chooser and returns focus to the view that opened it.
 */
package com.pelvivex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pelvivex.view.eventbus.EventkeyBoardKeydown;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KeyboardT9ShowView extends BaseLinearLayout implements View.OnClickListener {

    private TextView mEditText;
    private TextView mKeyL;
    private TextView mKeyR;
    private TextView mKeyT;
    private TextView mKeyB;
    private TextView mKeyM;
    /**
     * Choices parsed by the last setData call: index 0 is right, 1 top, 2 left and 3 bottom.
     */
    private String[] mDataList;
    /**
     * The key that opened the chooser; it is focused again once a choice is made.
     */
    private View mClickView;

    public KeyboardT9ShowView(Context context) {
        super(context);
    }

    public KeyboardT9ShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {

    }


    @Subscribe
    public void onEvent(EventkeyBoardKeydown eventkeyBoardKeydown) {
        // Uses the same direction-to-index mapping as onKeyDown, so posted key events act like
        // physical presses.
        if (eventkeyBoardKeydown.KeyEvent == KeyEvent.KEYCODE_DPAD_UP) {
            setSelectKey(1);
        }
        if (eventkeyBoardKeydown.KeyEvent == KeyEvent.KEYCODE_DPAD_DOWN) {
            setSelectKey(3);
        }
        if (eventkeyBoardKeydown.KeyEvent == KeyEvent.KEYCODE_DPAD_LEFT) {
            setSelectKey(2);
        }
        if (eventkeyBoardKeydown.KeyEvent == KeyEvent.KEYCODE_DPAD_RIGHT) {
            setSelectKey(0);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == mKeyR) {
            setSelectKey(0);
        } else if (v == mKeyT) {
            setSelectKey(1);
        } else if (v == mKeyL) {
            setSelectKey(2);
        } else if (v == mKeyB) {
            setSelectKey(3);
        }

    }

    /**
     * An index past the parsed choices, such as 3 when only "a,b,c" was given, appends nothing and
     * skips the callback. The chooser still hides and restores focus, so an empty direction acts
     * as a cancel.
     */
    public void setSelectKey(int position) {
        if (mEditText != null && mDataList != null && position < mDataList.length) {
            mEditText.getText().toString();
            Log.e("mDataList[index]", mDataList[position]);
            mEditText.setText(mEditText.getText().toString() + mDataList[position]);
            // MySelectKey must be set by this point, since it is used whenever a valid choice is
            // made.
            MySelectKey.GetSelectKey("" + mEditText.getText().toString());
        }

        setVisibility(GONE);
        if (mClickView != null) {
            mClickView.requestFocus();
        }
    }


    public GetSelectKeyInterface MySelectKey;

    public void setEditTv(TextView editText) {
        mEditText = editText;
    }


    public void setOnGetSelectKeyInterface(GetSelectKeyInterface on) {
        MySelectKey = on;
    }

    public interface GetSelectKeyInterface {
        void GetSelectKey(String SelectKeys);
    }


    @Override
    protected void initView(Context context) {
        EventBus.getDefault().register(this);
        mKeyL = (TextView) findViewById(R.id.key_l);
        mKeyL.setOnClickListener(this);

        mKeyR = (TextView) findViewById(R.id.key_r);
        mKeyR.setOnClickListener(this);

        mKeyT = (TextView) findViewById(R.id.key_t);
        mKeyT.setOnClickListener(this);

        mKeyB = (TextView) findViewById(R.id.key_b);
        mKeyB.setOnClickListener(this);
        mKeyM = (TextView) findViewById(R.id.key_m);
    }

    public void setData(String dataContent, View clickView) {
        // Empty content or a null view leaves the chooser hidden and the previous choices in
        // place.
        if (!TextUtils.isEmpty(dataContent) && clickView != null) {
            mClickView = clickView;
            mDataList = dataContent.split(",");
            setBtnText(mKeyR, 0);
            setBtnText(mKeyT, 1);
            setBtnText(mKeyL, 2);
            setBtnText(mKeyB, 3);
            setVisibility(VISIBLE);
            // The centre key takes focus so the next D-pad press picks a direction.
            mKeyM.requestFocus();
        }
    }

    private void setBtnText(TextView btnT, int index) {
        // Also requires mEditText, so setEditTv must be called before setData, or every key is
        // left blank.
        if (mEditText != null && mDataList != null && index < mDataList.length) {
            btnT.setText(mDataList[index]);
        } else {
            btnT.setText("");
        }
    }

    /**
     * Returns true for the four D-pad directions to mark them handled after choosing; any other
     * key goes to the superclass handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            setSelectKey(1);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            setSelectKey(3);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            setSelectKey(2);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            setSelectKey(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.keyboard_t9_show_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
