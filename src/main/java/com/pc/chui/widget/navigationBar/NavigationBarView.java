/*
 * Horizontal tab bar built from radio buttons in an inflated layout: checking one button unchecks
 * the others, records mCurrentIndex and reports the new and previous index to a TabSelectListener.
 * setNavigationBarSetting applies a NavigationBarSetting in a fixed order, and the check handler
 * reads mSetting, so a setting must be applied before any tab is checked. Focus handling reads the
 * static sKeyCode to pull focus back to the selected tab or to select the tab that gains it.
 * Subclasses replace init, provideLayoutResId and getIndexFromId to use another layout and button
 * set, and the view takes EventMenu focus targets from EventBus.
 */
package com.pc.chui.widget.navigationBar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.boosoo.kcktv.R;
import com.pc.BaseApplication;
import com.pc.chbase.utils.AndroidUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A row of radio buttons used as a tab navigation bar.
 */
public class NavigationBarView extends LinearLayout implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Number of active tabs; every per-tab loop stops here. It must stay between 1 and
     * mBtnList.length: zero divides by zero in setBottomImage, and a larger value indexes past the
     * array.
     */
    protected int MAX_SIZE = 6;
    /**
     * While true, a newly checked button is unchecked again and the current tab is rechecked, so
     * the selection cannot move.
     */
    protected boolean mLocked;
    /**
     * Index of the currently selected tab
     */
    protected int mCurrentIndex;


    /**
     * Set by setCurrentTab so the RadioGroup callback skips one change; that callback clears it
     * when it fires.
     */
    protected boolean mForNotUserChangeFlag;

    public RadioButton[] mBtnList;

    /**
     * Pixel width of one tab slot, the display width divided by the tab count, used as the slide
     * step.
     */
    protected int mItemWidth;


    protected RelativeLayout mAllLayout;

    NavigationBarSetting mSetting;

    /**
     * Shared by all instances: the last key code, read by onFocusChange but never written in this
     * class.
     */
    public static int sKeyCode;

    protected TabSelectListener mTableChangeLister;

    /**
     * Unlike the two-argument constructor, this one does not register with EventBus;
     * onAttachedToWindow does that.
     */
    public NavigationBarView(Context context) {
        super(context);
        init();
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        EventBus.getDefault().register(this);
    }


    /**
     * Called from the constructors, so an override runs before the subclass's own field
     * initializers. The layout must contain main_bottom and menu0 to menu5, and each button sends
     * its check and focus events to this view.
     */
    protected void init() {
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(provideLayoutResId(), this,
                true);


        mAllLayout = (RelativeLayout) findViewById(R.id.main_bottom);
        mBtnList = new RadioButton[MAX_SIZE];
        mBtnList[0] = (RadioButton) this.findViewById(R.id.menu0);
        mBtnList[1] = (RadioButton) this.findViewById(R.id.menu1);
        mBtnList[2] = (RadioButton) this.findViewById(R.id.menu2);
        mBtnList[3] = (RadioButton) this.findViewById(R.id.menu3);
        mBtnList[4] = (RadioButton) this.findViewById(R.id.menu4);
        mBtnList[5] = (RadioButton) this.findViewById(R.id.menu5);
        for (int i = 0; i < MAX_SIZE; i++) {
            mBtnList[i].setOnCheckedChangeListener(this);
            mBtnList[i].setOnFocusChangeListener(this);
        }
        setBottomImage(MAX_SIZE);


    }

    /**
     * Example: maxSize 4 keeps buttons 0 to 3 visible, sets 4 and 5 to GONE, and on a
     * 1920-pixel-wide display sets mItemWidth to 480.
     */
    public void setMaxSize(final int maxSize) {
        int length = mBtnList.length;
        for (int i = 0; i < length; i++) {
            if (i < maxSize) {
                mBtnList[i].setVisibility(View.VISIBLE);
            } else {
                mBtnList[i].setVisibility(View.GONE);
            }
        }
        this.MAX_SIZE = maxSize;
        setBottomImage(maxSize);
    }

    public void setBottomImage(int bottomCount) {
        mItemWidth = AndroidUtils.getDisplayWidth() / bottomCount;
    }

    public void setTextSize(NavigationBarSetting setting) {
        if (setting.mTextSize > 0) {
            // getDimension returns pixels; the int cast truncates (19.6 becomes 19), and the size
            // is applied in px so it is not scaled again.
            float dimension = (int) BaseApplication.getAppContext().getResources().getDimension(setting.mTextSize);
            for (int i = 0; i < MAX_SIZE; i++) {
                mBtnList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
            }

        }

    }

    /**
     * Only as many tabs as the list has entries are changed; the rest keep their background.
     */
    public void setBgColor(int[] colorList) {
        if (colorList != null && colorList.length > 0) {
            for (int i = 0; i < MAX_SIZE; i++) {
                int tem = i;
                if (tem < colorList.length) {
                    mBtnList[i].setBackgroundResource(colorList[tem]);
                }
            }
        }
    }


    /**
     * Gives every active tab the same background and an elevation of 365; a colorId of 0, the
     * setting's default, clears the backgrounds.
     */
    public void setBgColor(int colorId) {

        for (int i = 0; i < MAX_SIZE; i++) {
            mBtnList[i].setElevation(365f);
            mBtnList[i].setBackgroundResource(colorId);
        }

    }

    public void setIcon(int[] iIdList) {
        if (iIdList != null && iIdList.length > 0) {
            for (int i = 0; i < MAX_SIZE; i++) {
                int tem = i;
                if (tem < iIdList.length) {
                    // Centres the icon in its slot by offsetting its left bound: with 1920 / 6 =
                    // 320 and a 64-pixel icon, marginLeft is (320 - 64) / 2 = 128.
                    int marginLeft = AndroidUtils.getDisplayWidth() / MAX_SIZE
                            - (getResources().getDrawable(iIdList[i])).getIntrinsicWidth();
                    marginLeft = marginLeft / 2;
                    Drawable drawable = getResources().getDrawable(iIdList[i]);
                    drawable.setBounds(marginLeft, 0, marginLeft + drawable.getMinimumWidth(),
                            drawable.getIntrinsicHeight());
                    mBtnList[i].setCompoundDrawables(drawable, null, null, null);
                }

            }
        }
    }


    /**
     * tIdList must not be null when iIdList has entries; setNavigationBarSetting calls here only
     * when both are set.
     */
    public void setIconAndText(int[] iIdList, int[] tIdList) {
        if (iIdList != null && iIdList.length > 0) {
            for (int i = 0; i < MAX_SIZE; i++) {
                int tem = i;
                if (tem < iIdList.length && tem < tIdList.length) {
                    String data = getResources().getString(tIdList[tem]);
                    mBtnList[i].setText(tIdList[tem]);
                    // A tab with empty text gets its icon on the left, centred in a slot of
                    // display width / 11 rather than the per-tab width: 1920 / 11 = 174 and a
                    // 64-pixel icon give (174 - 64) / 2 = 55.
                    if (TextUtils.isEmpty(data)) {
                        int marginLeft = (AndroidUtils.getDisplayWidth() / 11
                                - (getResources().getDrawable(iIdList[i])).getIntrinsicWidth());
                        marginLeft = marginLeft / 2;
                        Drawable drawable = getResources().getDrawable(iIdList[i]);
                        drawable.setBounds(marginLeft, 0, marginLeft + drawable.getMinimumWidth(),
                                drawable.getIntrinsicHeight());
                        mBtnList[i].setCompoundDrawables(drawable, null, null, null);
                    } else {
                        mBtnList[i].setCompoundDrawablesWithIntrinsicBounds(0, iIdList[i], 0, 0);
                    }
                }

            }
        }
    }

    public void setTextColor(int[] cIdList) {
        if (cIdList != null && cIdList.length > 0) {
            for (int i = 0; i < MAX_SIZE; i++) {
                int tem = i;
                if (tem < cIdList.length) {
                    ColorStateList colors = getResources().getColorStateList(cIdList[i]);
                    mBtnList[i].setTextColor(colors);
                }

            }
        }
    }

    /**
     * All four arguments are dimension resource ids, not pixels. A value of 0 or less leaves width
     * or height as it is and makes that margin 0, and the bottom margin is always 0.
     */
    public void setHeightAndWidthAndMargin(int w, int h, int mrl, int mt) {
        for (int i = 0; i < MAX_SIZE; i++) {
            LayoutParams params = (LayoutParams) mBtnList[i].getLayoutParams();

            if (w > 0) {
                params.width = (int) BaseApplication.getAppContext().getResources().getDimension(w);
            }
            if (h > 0) {
                params.height = (int) BaseApplication.getAppContext().getResources().getDimension(h);
            }

            int mr = 0;
            int m = 0;
            if (mrl > 0) {
                mr = (int) BaseApplication.getAppContext().getResources().getDimension(mrl);
            }
            if (mt > 0) {
                m = (int) BaseApplication.getAppContext().getResources().getDimension(mt);
            }
            params.setMargins(mr, m, mr, 0);
        }
    }

    public void setLayoutHeightAndWidthAndMargin(NavigationBarSetting mSetting) {
        LayoutParams params = (LayoutParams) mAllLayout.getLayoutParams();
        if (mSetting.mLayoutH > 0) {
            params.height = (int) BaseApplication.getAppContext().getResources().getDimension(mSetting.mLayoutH);
        }


        int mr = 0;
        int m = 0;
        if (mSetting.mLayoutMaginLR > 0) {
            mr = (int) BaseApplication.getAppContext().getResources().getDimension(mSetting.mLayoutMaginLR);
        }
        if (mSetting.mLayoutMaginT > 0) {
            m = (int) BaseApplication.getAppContext().getResources().getDimension(mSetting.mLayoutMaginT);
        }
        params.setMargins(mr, m, mr, 0);
        if (mSetting.mLayoutBg > 0) {
            mAllLayout.setBackgroundResource(mSetting.mLayoutBg);
        }
        // Weight 1 on each button makes them share the free width equally.
        if (mSetting.mIsWeight) {
            for (int i = 0; i < MAX_SIZE; i++) {
                params = (LayoutParams) mBtnList[i].getLayoutParams();
                params.weight = 1;
            }
        }
    }

    /**
     * Pointing the first tab's left focus and the last tab's right focus at themselves keeps D-pad
     * focus from leaving the bar sideways.
     */
    public void setNextLeftAndRightId() {
        for (int i = 0; i < MAX_SIZE; i++) {
            View menuView = mBtnList[i];
            if (i == 0) {
                menuView.setNextFocusLeftId(menuView.getId());
            }
            if (i == MAX_SIZE - 1) {
                menuView.setNextFocusRightId(menuView.getId());
            }
        }
    }

    public void setTextColor(int cId) {
        if (cId <= 0) {
            return;
        }
        for (int i = 0; i < MAX_SIZE; i++) {
            ColorStateList colors = getResources().getColorStateList(cId);
            mBtnList[i].setTextColor(colors);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The flag swallows exactly one callback and then resets.
        if (mForNotUserChangeFlag) {
            mForNotUserChangeFlag = false;
            return;
        }
        int index = getIndexFromId(checkedId);

        // The listener is called before mCurrentIndex changes, so it receives the previous tab as
        // lastTab.
        changeTopbar(index);

        mCurrentIndex = index;

    }

    private void changeTopbar(int index) {
        if (mTableChangeLister != null) {
            mTableChangeLister.onTabChange(index, mCurrentIndex);
        }

    }

    /**
     * Return the index of the button with the given id.
     */
    protected int getIndexFromId(int checkedId) {
        int index = 0;
        switch (checkedId) {
            case R.id.menu0:
                index = 0;
                break;
            case R.id.menu1:
                index = 1;
                break;
            case R.id.menu2:
                index = 2;
                break;
            case R.id.menu3:
                index = 3;
                break;
            case R.id.menu4:
                index = 4;
                break;
            case R.id.menu5:
                index = 5;
                break;

        }
        return index;
    }

    public void setOnTableChangeListener(TabSelectListener lister) {

        mTableChangeLister = lister;
    }

    public interface TabSelectListener {
        public void onTabChange(int currentTab, int lastTab);
    }

    /**
     * Runs after 100 ms, and only if tab is still the current one and not tab 0, so tab 0 never
     * gets focus from here.
     */
    public void setCurrentFocus(final int tab) {
        mBtnList[tab].postDelayed(new Runnable() {

            @Override
            public void run() {
                if (tab == mCurrentIndex && tab != 0) {
                    mBtnList[tab].requestFocus();
                    mBtnList[tab].requestFocusFromTouch();

                }
            }
        }, 100);
    }

    public void setCurrentTab(final int u) {
        // The flag only silences the RadioGroup callback; setChecked still fires
        // onCheckedChanged(CompoundButton), which notifies the listener and unchecks the other
        // buttons unless mLocked is set.
        mForNotUserChangeFlag = true;
        mBtnList[u].setChecked(true);
        mForNotUserChangeFlag = false;
        mCurrentIndex = u;

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // zn is applied when a button becomes checked and yuan when it is unchecked; both are read
        // from the same dimen here.
        int zn = (int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.kuaichang_textsize_19);
        int yuan = (int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.kuaichang_textsize_19);
        boolean isChangeText = false;
        if ( mSetting.mIsTextZoom) {
            isChangeText = true;
        }
        if (isChecked) {
            if (isChangeText) {
                buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, zn);
            }
            if (!mLocked) {
                // Order matters: notify with the old mCurrentIndex, compute slide offsets from it
                // (tab 1 to tab 3 with 320-pixel slots gives 320 to 960), uncheck the rest, then
                // store the new index.
                int index = getIndexFromId(buttonView.getId());
                changeTopbar(index);
                changeAnimation(mCurrentIndex * mItemWidth, index * mItemWidth);
                for (int i = 0; i < MAX_SIZE; i++) {
                    if (i != index) {
                        // Each uncheck re-enters this handler with isChecked false, which only
                        // resets that button's text size.
                        mBtnList[i].setChecked(false);
                    }
                }
                mCurrentIndex = index;
            } else {
                // While locked, the new check is undone and the current tab is checked again.
                buttonView.setChecked(false);
                mBtnList[mCurrentIndex].setChecked(true);
            }
        } else {
            if (isChangeText) {
                buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, yuan);
            }
        }
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }


    public void changeAnimation(int startIndex, int endIndex) {
        TranslateAnimation animation = new TranslateAnimation(startIndex, endIndex, 0, 0);
        animation.setFillAfter(true); // True: 图片停在动画结束位置
        animation.setDuration(150);
    }

    public void goToFirst() {
        mBtnList[0].setChecked(true);
    }


    @Override
    public void onClick(View v) {


    }

    public int provideLayoutResId() {
        return R.layout.sdk_navbar_view;
    }


    public void setNavigationBarSetting(NavigationBarSetting setting) {
        // A null setting changes nothing.
        if (setting == null) {
            return;
        }
        // mSetting is stored first because every later check change reads it; setMaxSize runs next
        // because the styling loops below are bounded by MAX_SIZE.
        mSetting = setting;
        setMaxSize(setting.mSize);

        int[] cIdList = null;
        int[] tTdList =null;
        int[] iIdList = null;
        // Text and icons are combined only when both lists are present; otherwise icons alone are
        // applied, and setIcon ignores a null list.
        if (setting.mTextList != null && setting.mIconList != null) {
            tTdList = setting.mTextList;
            iIdList = setting.mIconList;
            setIconAndText(iIdList, tTdList);
        } else {
            iIdList = setting.mIconList;
            setIcon(iIdList);
        }
        // A per-tab list wins over the single value, here and for the backgrounds below.
        if (setting.mTextColorList != null) {
            cIdList = setting.mTextColorList;
            setTextColor(cIdList);
        } else {
            setTextColor(setting.mTextColor);
        }


        if (setting.mBgColorList != null) {
            setBgColor(setting.mBgColorList);
        } else {
            setBgColor(setting.mBgColor);
        }


        setTextSize(setting);

        setLayoutHeightAndWidthAndMargin(setting);

        setHeightAndWidthAndMargin(setting.mWidth, setting.mHeight, setting.mMaginLR,
                setting.mMaginT);

        // Runs last so the edge buttons follow the final MAX_SIZE.
        setNextLeftAndRightId();

    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Up on any focus change, or Enter, centre or Back while gaining focus, sends focus back
        // to the current tab and clicks it, so these keys do not move the selection through focus.
        if (sKeyCode == KeyEvent.KEYCODE_DPAD_UP || hasFocus && sKeyCode == KeyEvent.KEYCODE_ENTER || hasFocus && sKeyCode == KeyEvent.KEYCODE_DPAD_CENTER || hasFocus && sKeyCode == KeyEvent.KEYCODE_BACK) {
            mBtnList[mCurrentIndex].requestFocus();
            mBtnList[mCurrentIndex].performClick();
        } else if ((sKeyCode == KeyEvent.KEYCODE_DPAD_LEFT || sKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && hasFocus) {
            try {
                // When neither the current tab nor its neighbour in the pressed direction has
                // focus, focus goes to the current tab instead of v. If the neighbour index falls
                // outside the array, the exception is caught and v is clicked.
                if (hasFocus && sKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (!mBtnList[mCurrentIndex + 1].hasFocus()) && (!mBtnList[mCurrentIndex].hasFocus())) {

                    mBtnList[mCurrentIndex].requestFocus();

                    mBtnList[mCurrentIndex].performClick();
                    return;
                } else if (hasFocus && sKeyCode == KeyEvent.KEYCODE_DPAD_LEFT && (!mBtnList[mCurrentIndex - 1].hasFocus()) && (!mBtnList[mCurrentIndex].hasFocus())) {
                    mBtnList[mCurrentIndex].requestFocus();
                    mBtnList[mCurrentIndex].performClick();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Otherwise the newly focused button is clicked, which selects it.
            v.performClick();
        }

    }

    @Subscribe
    public void onEvent(EventMenu event) {
        // Sends the fifth button's down focus to the posted view id.
        if (mBtnList != null)
            mBtnList[4].setNextFocusDownId(event.id);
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
        // A later attach registers the view again through the isRegistered check.
        EventBus.getDefault().unregister(this);

    }
}
