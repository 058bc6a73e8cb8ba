/*
 * Shows recommendation covers in a FancyCoverFlow carousel with a page indicator, backed by
 * CoverFlowAdapter. initView styles the carousel and wires the selection and click listeners, and
 * setData hands the list to the adapter and indicator. Selecting an item moves the indicator,
 * draws a padded blue frame around the selected child (except on the very first selection) and
 * clears it from the others. It also points downward focus at the RecommendView item whose id is
 * RecommendView.mId. Clicking an item opens that recommendation's song list.
 */
package com.dalmetec.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.activity.SongListOfRecommendActivity;
import com.boosoo.kcktv.R;
import com.model.entity.RecommendInfo;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pc.chui.widget.ImageCoverFlow.FancyCoverFlow;
import com.pc.chui.widget.indicator.Circleindicator;
import com.dalmetec.adapter.CoverFlowAdapter;

import java.util.ArrayList;

public class BannerView extends BaseLinearLayout {
	
	private FancyCoverFlow mCoverFlow;
	private Circleindicator mLinePageIndicator;
	ArrayList<RecommendInfo> mDataSource;
	private CoverFlowAdapter mAdapter;
	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BannerView(Context context) {
		super(context);
	}
	
	@Override
	protected void initData(Context context) {
	}

	@Override
	protected void initListener() {
	}
	
	/**
	 * Child most recently reported by onItemSelected; it gets a focus listener that toggles its
	 * frame.
	 */
	View mSelectView;
	/**
	 * Cleared by the first onItemSelected call, so the initial selection, such as the one setData
	 * triggers, is drawn without a frame.
	 */
	boolean mIsFirstLoad = true;
	int mPosition;
	boolean isLast;
	int mBgPadding;
	@Override
	protected void initView(Context context) {
		mBgPadding = (int) getResources().getDimension(R.dimen.coverflow_item_view_margin);
		mLinePageIndicator = (Circleindicator) findViewById(R.id.indicator_view);
		
		mCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);
		mCoverFlow.setReflectionEnabled(false);
		
		 //透明度处理
        mCoverFlow.setUnselectedAlpha(0.5f);
        mCoverFlow.setUnselectedSaturation(0.5f);
        mCoverFlow.setUnselectedScale(0.8f);
        // 相邻项重叠三分之一宽度
        int spacing = (int) mContext.getResources().getDimension(R.dimen.coverflow_item_view_w);
        // Negative spacing makes neighbours overlap; with an item width of 300 px the spacing is
        // -100, so each neighbour covers a third of the item.
        mCoverFlow.setSpacing(-(spacing/3));
        mCoverFlow.setMaxRotation(0);
        mCoverFlow.setScaleDownGravity(0.5f);
        mCoverFlow.setActionDistance(Integer.MAX_VALUE);
        mAdapter = new CoverFlowAdapter(mContext);
        mCoverFlow.setAdapter(mAdapter);
		mCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	mLinePageIndicator.setCurrentPage(position);
            	mSelectView = view;
                mPosition = position;
                // Pressing down from the carousel lands on the first tile of RecommendView, which
                // takes this id.
                view.setNextFocusDownId(RecommendView.mId);
                for (int i = 0; i < parent.getChildCount(); i++) {
					View child = parent.getChildAt(i);
					if (child == view) {
		            	if (mIsFirstLoad) {
							mIsFirstLoad = false;
		            		setSelectItemBackground(child, false);
						} else {
		            		setSelectItemBackground(child, true);
						}
					} else {
						setSelectItemBackground(child, false);
					}
				}
                // isLast is true only when the selected position is the final entry, and false
                // while no data is set.
                if (mDataSource != null && position == mDataSource.size() - 1) {
					isLast = true;
				} else {
					isLast = false;
				}
                // Replaces any earlier focus listener on this view, so the frame follows focus:
                // shown on gain, removed on loss.
                mSelectView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						setSelectItemBackground(v, hasFocus);
					}
				});
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                
            }
        });
	    mCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RecommendInfo recommendInfo = mDataSource.get(position);
				if (recommendInfo != null) {
					SongListOfRecommendActivity.startMe(mContext, recommendInfo.ktv_front_cover, recommendInfo.name, recommendInfo.id);
				}
			}
		});
	}
	

	/**
	 * Frames or unframes one item by finding its layout_all_coverflow child. Framing sets
	 * coverflow_item_view_margin padding on all sides with a blue background; unframing sets zero
	 * padding with a transparent one.
	 */
	public void setSelectItemBackground(View parent, boolean visiable){
		View currentView = parent.findViewById(R.id.layout_all_coverflow);
		if (visiable) {
			currentView.setPadding(mBgPadding, mBgPadding, mBgPadding, mBgPadding);
			currentView.setBackgroundColor(getResources().getColor(R.color.banner_bg_color_blue));
		} else {
			currentView.setPadding(0, 0, 0, 0);
			currentView.setBackgroundColor(getResources().getColor(R.color.transparent));
		}
	}
	
	public void setData(ArrayList<RecommendInfo> dataSource){
		// A null or empty list leaves mDataSource, the adapter and the indicator unchanged.
		if (dataSource != null && dataSource.size() > 0) {
			mDataSource = dataSource;
			mAdapter.setImageList(dataSource);
			mLinePageIndicator.setPageTotalCount(mDataSource.size());
			// With two or more items the carousel starts on index 1 rather than 0.
			if (mDataSource.size() > 1) {
				mCoverFlow.setSelection(1);
			}
		}
	}
	
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    
	@Override
	protected int getLayoutResId() {
		return R.layout.banner_view;
	}

}
