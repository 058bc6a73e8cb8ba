/*
 * Switches between three input pads (letters, strokes and digits) that share one text field, and
 * reports the field's content to a callback after every key press. Choosing a pad tab clears the
 * field, shows only that pad's layout and rebinds click handlers for its keys. Each handler is
 * tagged with a mode number that decides which callback method receives the text. An EventClearT9
 * posted on the default EventBus empties the field from elsewhere, with registration kept in step
 * with window attachment.
 */
package com.pelvivex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventClearT9;
import com.pc.chui.ui.layout.BaseLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KeyboardT26View extends BaseLinearLayout implements View.OnClickListener {
    /**
     * The letter pad keys plus its delete and back keys. This is also the set wired at startup, so
     * letters are the initial mode.
     */
    public static int[] mKeyABCList = new int[]{R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6
            , R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_10, R.id.key_11, R.id.key_12, R.id.key_13, R.id.key_14
            , R.id.key_15, R.id.key_16, R.id.key_17, R.id.key_18, R.id.key_19, R.id.key_20
            , R.id.key_21, R.id.key_22, R.id.key_23, R.id.key_24, R.id.key_25, R.id.key_26
            , R.id.key_ABC_del, R.id.key_ABC_back};

    public static int[] mKeyStorkesList = new int[]{R.id.key_heng, R.id.key_shu, R.id.key_pie, R.id.key_dian, R.id.key_yi
            , R.id.key_stores_del, R.id.key_stores_back};

    /**
     * The order here only sets array position; each key types its own label, so the listing order
     * does not affect input.
     */
    public static int[] mKeyNumList = new int[]{R.id.key_num0, R.id.key_num1, R.id.key_num2, R.id.key_num3, R.id.key_num4
            , R.id.key_num8, R.id.key_num7, R.id.key_num6, R.id.key_num5, R.id.key_num9
            , R.id.key_num_del, R.id.key_num_back};

    private TextView tvABC, tvStores, tvNum;
    private LinearLayout abclayout, storeslayout, numlayout;
    /**
     * Holds only the views of the most recently wired pad; it is replaced each time a pad is
     * selected.
     */
    TextView[] ListTextview;
    private TextView mEditText;
    public KeyboardT9View.myGetSelectKeyInterface MySelectKey;
    public View mClickView;

    public KeyboardT26View(Context context) {
        super(context);
    }

    public KeyboardT26View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initView(Context context) {
        tvABC = (TextView) findViewById(R.id.tv_ABC);
        tvABC.setOnClickListener(this);
        tvStores = (TextView) findViewById(R.id.tv_Stroke);
        tvStores.setOnClickListener(this);
        tvNum = (TextView) findViewById(R.id.tv_Num);
        tvNum.setOnClickListener(this);
        abclayout = (LinearLayout) findViewById(R.id.letter_layout);
        storeslayout = (LinearLayout) findViewById(R.id.strokes_layout);
        numlayout = (LinearLayout) findViewById(R.id.num_layout);
        // The field is found inside this layout, unlike the other keyboards, which get theirs from
        // setEditTv.
        mEditText = (TextView) findViewById(R.id.edit_tx);
        findViewID(mKeyABCList.length, mKeyABCList, 1);
    }


    /**
     * Attaches one handler per key: back keys drop the last character, delete keys empty the
     * field, and any other key appends its label. Modes 1 and 3 report through GetSelectKey and
     * mode 2 through GetStrokeSelectKey, so the stroke pad uses a different callback from the
     * others.
     */
    private void findViewID(final int listLength, final int keyList[], final int model) {
        ListTextview = new TextView[listLength];
        for (int i = 0; i < listLength; i++) {
            ListTextview[i] = (TextView) findViewById(keyList[i]);
            ListTextview[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickView = view;
                    String tempString = ((TextView) view).getText().toString();
                    String textValue = mEditText.getText().toString();
                    if (view.getId() == R.id.key_ABC_back || view.getId() == R.id.key_stores_back || view.getId() == R.id.key_num_back) {
                        if (!TextUtils.isEmpty(textValue)) {
                            // Guarded by the emptiness check, since substring(0, -1) on an empty
                            // string would throw; for example, "abc" becomes "ab".
                            String end = textValue.substring(0, textValue.length() - 1);
                            mEditText.setText(end);
                        }
                    } else if (view.getId() == R.id.key_ABC_del || view.getId() == R.id.key_stores_del || view.getId() == R.id.key_num_del) {
                        mEditText.setText("");
                    } else {
                        mEditText.setText(mEditText.getText().toString() + tempString);
                    }
                    if (model == 1) {
                        // Called on every press, including back and delete, so the callback also
                        // learns when the text shrinks or becomes empty. MySelectKey must be set
                        // before any key is pressed.
                        MySelectKey.GetSelectKey(mEditText.getText().toString());
                    } else if (model == 2) {
                        MySelectKey.GetStrokeSelectKey(mEditText.getText().toString());
                    } else {
                        MySelectKey.GetSelectKey(mEditText.getText().toString());
                    }

                }
            });
        }
    }


    @Override
    protected void initData(Context context) {
        // Registering here and again in onAttachedToWindow works because the attach path checks
        // isRegistered first.
        EventBus.getDefault().register(this);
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }


    @Subscribe
    public void onEvent(EventClearT9 eventkeyBoardKeydown) {
        if (!mEditText.getText().toString().equals("") && mEditText.getText().toString() !=null){
            mEditText.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ABC:
                SetIMELayout(mKeyABCList.length, mKeyABCList, 1);
                break;
            case R.id.tv_Stroke:
                SetIMELayout(mKeyStorkesList.length, mKeyStorkesList, 2);
                break;
            case R.id.tv_Num:
                SetIMELayout(mKeyNumList.length, mKeyNumList, 3);
                break;
        }
    }

    //设置显示的输入布局, model: 1.字母 2.笔画 3.数字
    private void SetIMELayout(int listLength, int[] keyList, int model) {
        // Clearing first means a pad switch always starts from an empty field, and the callback is
        // not told about this reset.
        mEditText.setText("");
        abclayout.setVisibility(View.GONE);
        storeslayout.setVisibility(View.GONE);
        numlayout.setVisibility(View.GONE);
        if (model == 1) {
            abclayout.setVisibility(View.VISIBLE);
        } else if (model == 2) {
            storeslayout.setVisibility(View.VISIBLE);
        } else {
            numlayout.setVisibility(View.VISIBLE);
        }
        findViewID(listLength, keyList, model);
    }


    public void setmyOnGetSelectKeyInterface(KeyboardT9View.myGetSelectKeyInterface myOn) {
        MySelectKey = myOn;
    }

    public interface myGetSelectKeyInterface {
        void GetSelectKey(String SelectKeys);

        void GetStrokeSelectKey(String SelectKeys);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.keyboard_t26_view;
    }
}
