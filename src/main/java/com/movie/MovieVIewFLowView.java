/*
 * Image carousel built on the store_list_view layout. initView looks up the ViewFlow, the
 * RadioGroup indicator and the frame container, and setData relies on those fields being set.
 * setData installs a BannerAdapter whose huge item count, folded back by modulo, lets the flow
 * scroll round and round. The switch listener keeps the indicator in step with the page on show. A
 * click on the container is forwarded to the selected page's own listener, which reads the item id
 * from the page's tag and opens the song list activity.
 */
package com.movie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.activity.SongListOfMusciMagazineActivity1;
import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseRelativeLayout;
import com.prineVex.model.SpecialItemInfo;

import java.util.ArrayList;

import lptv.view.ViewFlowRotation.ViewFlow;
import lptv.view.imageloader.core.ImageLoader;

/**
 * 影视专题页顶部的轮播图（SpecialSearchInfo.childrens1 的 spreadimg），
 * 与商城的 StoreListView 同一套布局；点击当前图片进入该专题的歌单页。
 */
public class MovieVIewFLowView extends BaseRelativeLayout implements View.OnClickListener {

    public ViewFlow viewFlow;
    public RadioGroup indicator;
    public FrameLayout viewFlowContain;

    public MovieVIewFLowView(Context context) {
        super(context);
    }

    public MovieVIewFLowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.store_list_view;
    }

    @Override
    protected void initView(Context context) {
        viewFlow = (ViewFlow) findViewById(R.id.viewflow1);
        indicator = (RadioGroup) findViewById(R.id.indicator);
        viewFlowContain = (FrameLayout) findViewById(R.id.framelayout);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // The attribute path does the same view lookups as the plain path and reads no attributes.
        initView(context);
    }

    @Override
    protected void initListener() {
        // The listener is set on the container rather than on the pages, and onClick forwards the
        // click to whichever page is shown.
        viewFlowContain.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {
    }

    /**
     * 多于一张时循环并自动翻页（3 秒一张），只有一张时不循环。空列表保持原样。
     */
    public void setData(final ArrayList<SpecialItemInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Each call installs a new adapter that holds the given list itself, replacing the one
        // from any earlier call.
        viewFlow.setAdapter(new BannerAdapter(list));
        viewFlow.setmSideBuffer(list.size());
        viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {
                if (indicator != null) {
                    // Flow positions run far past the list size, so modulo turns them back into an
                    // indicator index. For example, with 3 items, position 3001 checks 1.
                    indicator.check(position % list.size());
                }
            }
        });
        ViewFlow.setIndicatorIcon1(indicator, list.size(), getContext());
        viewFlow.setTimeSpan(3000);
        // Starting at size × 1000, a multiple of the size, makes position % size equal 0, so the
        // first item shows first. For example, 4 items start at 4000.
        if (list.size() > 1) {
            // 从中间开始，左右都能循环
            viewFlow.setSelection(list.size() * 1000);
            viewFlow.startAutoFlowTimer();
        } else {
            // With one item, getCount returns 1, so there is nothing to flip and the timer is
            // stopped.
            viewFlow.stopAutoFlowTimer();
        }
    }

    /**
     * 转给当前显示的图片，打开对应专题。
     */
    @Override
    public void onClick(View v) {
        // Null when nothing is selected yet, for example before setData has run with a non-empty
        // list.
        View selected = viewFlow.getSelectedView();
        if (selected != null) {
            // Runs the listener that getView set on that page, which is BannerAdapter.onClick.
            selected.callOnClick();
        }
    }

    /**
     * Adapter that shows one spreadimg per page, stores each item's id in the page's tag and opens
     * that item's song list when a page is clicked.
     */
    private class BannerAdapter extends BaseAdapter implements View.OnClickListener {
        private final ArrayList<SpecialItemInfo> mList;

        BannerAdapter(ArrayList<SpecialItemInfo> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // A single item yields a count of 1, so the flow cannot scroll. Otherwise
            // Integer.MAX_VALUE gives an endless strip, and getItem folds positions back into the
            // list.
            return mList.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            // For example, with 3 items, position 3002 maps to item 2.
            return mList.get(position % mList.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.run_store_banner, null);
            }
            SpecialItemInfo info = (SpecialItemInfo) getItem(position);
            // The id is kept in the view's tag under info_tag_id, so onClick needs only the
            // clicked view.
            convertView.setTag(R.id.info_tag_id, info.id);
            // One adapter instance serves as the listener for every page, including reused ones.
            convertView.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(info.spreadimg,
                    (ImageView) convertView.findViewById(R.id.banner_image));
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Reads the id that getView stored and opens the song list page for it, using the
            // outer view's mContext.
            SongListOfMusciMagazineActivity1.startMe(mContext, (String) v.getTag(R.id.info_tag_id));
        }
    }
}
