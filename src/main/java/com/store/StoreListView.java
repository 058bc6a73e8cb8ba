/*
 * Wraps a ViewFlow carousel and a RadioGroup page indicator in one layout. setData accepts either
 * store-list entries or plain image URLs. A non-empty list picks the matching pager adapter and
 * enables looping only for more than one item. It also wires the indicator to follow page switches
 * and starts the carousel far from position zero. Clicks on the container are forwarded to the
 * selected page, and the activities page the carousel directly through the public mViewFlow.
 */
package com.store;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.boosoo.kcktv.R;
import com.model.OkhttpInfo.StoreListInfo;
import com.pc.chui.ui.layout.BaseRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import lptv.fileoperation.LogUtils;
import lptv.view.ViewFlowRotation.ImagePagerAdapter;
import lptv.view.ViewFlowRotation.ImagePagerAdapter1;
import lptv.view.ViewFlowRotation.ViewFlow;

public class StoreListView extends BaseRelativeLayout implements View.OnClickListener {

    /**
     * Public so the activities can page it with setLeft and setright.
     */
    public ViewFlow mViewFlow;
    public RadioGroup indicator;
    public FrameLayout viewFlowContain;

    public StoreListView(Context context) {
        super(context);
    }

    public StoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.store_list_view;
    }

    /**
     * The same three lookups are repeated in both initView overloads and in initData, so the
     * fields are filled whichever of these hooks the base layout calls.
     */
    @Override
    protected void initView(Context context) {
        mViewFlow = (ViewFlow) findViewById(R.id.viewflow1);
        indicator = (RadioGroup) findViewById(R.id.indicator);
        viewFlowContain = (FrameLayout) findViewById(R.id.framelayout);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        mViewFlow = (ViewFlow) findViewById(R.id.viewflow1);
        indicator = (RadioGroup) findViewById(R.id.indicator);
        viewFlowContain = (FrameLayout) findViewById(R.id.framelayout);
    }

    @Override
    protected void initListener() {
        viewFlowContain.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {
        mViewFlow = (ViewFlow) findViewById(R.id.viewflow1);
        indicator = (RadioGroup) findViewById(R.id.indicator);
        viewFlowContain = (FrameLayout) findViewById(R.id.framelayout);
    }

    /**
     * Every path returns the parent handler's result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (viewFlowContain.isFocusable()) {

            if (event.getAction() == 58) {
                return super.onKeyDown(keyCode, event);

            }

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * An empty list is ignored, leaving any earlier adapter and indicator in place.
     */
    public void setData(ArrayList<StoreListInfo.StroeDataInfo> imageUrlList) {
        if (imageUrlList.size() > 0) {
            mViewFlow.setmSideBuffer(imageUrlList.size());
            initBanner(imageUrlList);
        }
    }

    public void setData(List<String> imageUrlList) {
        if (imageUrlList.size() > 0) {
            mViewFlow.setmSideBuffer(imageUrlList.size());
            initBanner(imageUrlList);
        }
    }

    private void initBanner(final ArrayList<StoreListInfo.StroeDataInfo> imageUrlList) {
        // More than one entry loops endlessly and advances on a timer; a single entry does
        // neither.
        if (imageUrlList.size() > 1) {
            mViewFlow.setAdapter(new ImagePagerAdapter(getContext(), imageUrlList).setInfiniteLoop(true));
            mViewFlow.startAutoFlowTimer();
        } else {
            mViewFlow.setAdapter(new ImagePagerAdapter(getContext(), imageUrlList).setInfiniteLoop(false));
            mViewFlow.stopAutoFlowTimer();
        }
        mViewFlow.setmSideBuffer(imageUrlList.size());
        indicator = (RadioGroup) findViewById(R.id.indicator);
        mViewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {
                try {
                    if (indicator != null) {
                        // The modulo maps the large looping position back onto the list: with
                        // three items, position 3001 checks 1.
                        indicator.check(position % imageUrlList.size());
                    }
                } catch (Throwable e) {
                    LogUtils.e(e.toString());
                }

            }

        });
        // The indicator is built with one button per item.
        ViewFlow.setIndicatorIcon1(indicator, imageUrlList.size(), getContext());
        // Interval between automatic page changes, passed as 3000.
        mViewFlow.setTimeSpan(3000);
        // Starting at size × 1000 leaves room to scroll left as well as right, and because that
        // value is a multiple of size it lands on the first item: three items start at 3000, and
        // 3000 % 3 is 0.
        mViewFlow.setSelection(imageUrlList.size() * 1000); // 设置到中间，实现值循环的关键
    }

    private void initBanner(final List<String> imageUrlList) {
        if (imageUrlList.size() > 1) {
            // This overload installs the looping adapter for several images without starting the
            // auto-flow timer; a single image stops the timer.
            mViewFlow.setAdapter(new ImagePagerAdapter1(getContext(), imageUrlList).setInfiniteLoop(true));
        } else {
            mViewFlow.setAdapter(new ImagePagerAdapter1(getContext(), imageUrlList).setInfiniteLoop(false));
            mViewFlow.stopAutoFlowTimer();
        }
        mViewFlow.setmSideBuffer(imageUrlList.size());
        indicator = (RadioGroup) findViewById(R.id.indicator);
        mViewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {
                try {
                    if (indicator != null) {
                        indicator.check(position % imageUrlList.size());
                    }
                } catch (Throwable e) {
                    com.pc.chbase.utils.log.LogUtils.e(e);
                }
            }
        });
        ViewFlow.setIndicatorIcon1(indicator, imageUrlList.size(), getContext());
        mViewFlow.setTimeSpan(3000);
        mViewFlow.setSelection(imageUrlList.size() * 1000); // 设置到中间，实现值循环的关键
    }

    public void onClick(View v) {
        // View.callOnClick exists only from API level 15, hence the version check; any exception,
        // such as there being no selected view, is discarded.
        int version = Integer.valueOf(Build.VERSION.SDK_INT);
        if (version >= 15) {
            try {
                mViewFlow.getSelectedView().callOnClick();
            } catch (Exception e) {
            }
        }
    }

}
