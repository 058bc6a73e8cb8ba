/*
 * Home-page topic card. initView binds the container, the icon and the name. setData shows the
 * name, loads spreadimg through ImageLoader when it is non-empty, and installs a focus listener
 * that keeps the name selected while the card has focus. On one screen configuration, the icon
 * width is replaced, with a different dimension when is2Variety is set.
 */
package com.prineVex.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.fouse.HomeItemContainer;
import com.prineVex.model.SpecialItemInfo;
import com.utils.MyUtil;
import com.utils.OtherUtil;

import lptv.view.imageloader.core.ImageLoader;

/**
 * 首页专题控件
 */
public class SpecialItemView1 extends SpecialItemViewBase {
    ImageView mIcon;
    TextView mName;
    int mSingerType = -1;
    /**
     * Read only in initView, so it takes effect only when set before that runs; SpecialItemView2
     * sets it from its own initView.
     */
    private boolean is2Variety = false;

    public SpecialItemView1(Context context) {
        super(context);
    }

    public SpecialItemView1(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SpecialItemView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.special_item_view1;
    }


    @Override
    protected void initView(Context context) {
        mLayoutAll = (HomeItemContainer) findViewById(R.id.layout_all_singer);
        mIcon = (ImageView) findViewById(R.id.icon);
        mName = (TextView) findViewById(R.id.name);
        // The width change applies only when getScreenInch returns exactly 4.1 and the width is
        // 1280. The context must be an Activity for this cast.
        if (MyUtil.getScreenInch((Activity) context) == 4.1 && OtherUtil.getwidth() == 1280) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIcon.getLayoutParams();
            if (is2Variety) {
                // The sorts_recylview_h width is used when is2Variety is set; otherwise the card
                // gets bug_top_w.
                params.width = (int) getResources().getDimension(R.dimen.sorts_recylview_h);
            } else {
                params.width = (int) getResources().getDimension(R.dimen.bug_top_w);
            }
            mIcon.setLayoutParams(params);
        }
    }

    public void setIs2Variety(boolean is2Variety) {
        this.is2Variety = is2Variety;
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener() {

    }


    public void setData(SpecialItemInfo info) {
        if (info == null) return;
        mName.setText(info.name);
        // A null or empty spreadimg leaves the icon showing whatever it had before.
        if(info.spreadimg != null && !info.spreadimg.equals("")){
            ImageLoader.getInstance().displayImage(info.spreadimg, mIcon);
        }
        // The focus listener is installed only once setData has run with non-null info.
        setListener();
    }

    protected void setListener() {
        mLayoutAll.setOnFocusChangeListener(onFocusChangeListener);
    }

    OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The name is selected when the card gains focus and unselected when it loses it.
            if (hasFocus) {
                if (mName != null){
                    mName.setSelected(true);
                }
            } else {
                if (mName != null){
                    mName.setSelected(false);
                }
            }
        }
    };

    /**
     * Clicks are taken by the container, not by the whole view.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        mLayoutAll.setOnClickListener(listener);
    }

    public void setSingerType(int type) {
        mSingerType = type;
    }


}
