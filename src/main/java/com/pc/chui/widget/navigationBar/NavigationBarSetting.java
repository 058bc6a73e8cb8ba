/*
 * Plain holder of display options read by NavigationBarView.setNavigationBarSetting; most ints are
 * resource ids where 0 means leave unchanged, and non-null per-tab arrays win over the single
 * colour values.
 */
package com.pc.chui.widget.navigationBar;

import com.boosoo.kcktv.R;

public class NavigationBarSetting {

    public int mSize;


    public int[] mTextList = null;
    public int[] mIconList;

    public int mTextColor = 0;
    public int mBgColor = 0;

    public int mHeight = 0;

    public int mWidth = 0;

    public int mMaginLR = 0;

    public int mMaginT = 0;

    public int mTextSize = R.dimen.kuaichang_textsize_19;


    public int mLayoutH = 0;
    public int mLayoutMaginT = 0;
    public int mLayoutMaginLR = 0;
    public int mLayoutBg = 0;
    public boolean mIsTextZoom = true;
    public boolean mIsWeight = false;

    public int[] mTextColorList;
    public int[] mBgColorList;
}
