/*
 * Builds a horizontal row of RecommendItemView tiles from a RecommendInfo list, one tile per entry
 * with a cover URL, and ties their focus into the surrounding screen. setData rebuilds the row
 * from scratch and gives each tile a click that opens that recommendation's song list.
 */
package com.dalmetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.activity.SongListOfRecommendActivity;
import com.boosoo.kcktv.R;
import com.model.entity.RecommendInfo;
import com.pc.chui.ui.layout.BaseLinearLayout;

import java.util.ArrayList;

public class RecommendView extends BaseLinearLayout {
	/**
	 * A string resource id reused as a view id. BannerView points its downward focus here, and
	 * setData gives it to the first tile's container.
	 */
	static int mId = R.string.recommend_item_id_1;
	private LinearLayout mLayoutContainer;
	
	public RecommendView(Context context) {
		super(context);
	}
	
	public RecommendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RecommendView(Context context, AttributeSet attrs) {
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
		mLayoutContainer = (LinearLayout) findViewById(R.id.layout_container);
	}
	
	public void setData(ArrayList<RecommendInfo> dataSource){
		if (dataSource != null && dataSource.size() > 0) {
			// A null or empty list keeps the tiles already shown; otherwise the old tiles are
			// removed before the new ones are added.
			mLayoutContainer.removeAllViews();
			int length = dataSource.size();
			for (int i = 0; i < length; i++) {
				final RecommendInfo recommendInfo = dataSource.get(i);
				final String url = recommendInfo.ktv_front_cover;
				if (url != null) {
					RecommendItemView recommendItemView = new RecommendItemView(mContext);
					recommendItemView.setData(url);
					mLayoutContainer.addView(recommendItemView);
					// The first tile goes left to menu0 and the last goes right to layout_all;
					// every tile goes down to SortsView.mId.
					if (i == 0) {
						recommendItemView.mLayoutAll.setNextFocusLeftId(R.id.menu0);
						recommendItemView.mLayoutAll.setId(mId);
					}
					if (i == length - 1) {
						recommendItemView.mLayoutAll.setNextFocusRightId(R.id.layout_all);
					}
					recommendItemView.mLayoutAll.setNextFocusDownId(SortsView.mId);
					recommendItemView.setOnItemClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							SongListOfRecommendActivity.startMe(mContext, url, recommendInfo.name, recommendInfo.id);
						}
					});
				}
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.recommend_view;
	}
}
