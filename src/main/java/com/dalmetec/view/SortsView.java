/*
 * Fills a container with one SortsItemView for each recommendation that has a cover URL, and wires
 * remote-control focus and clicks between the tiles. setData clears the container, then loads each
 * cover and adds the tile. It points every tile's up focus at RecommendView.mId and the first
 * tile's left focus at menu0. A click opens SongListOfRecommendActivity with that entry's cover
 * URL, name and id.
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

public class SortsView extends BaseLinearLayout {

	private LinearLayout mLayoutContainer;
	/**
	 * Resource id given to the first tile's container. It is static and package-visible, in the
	 * same way this class reads RecommendView.mId for its up focus.
	 */
	static int mId = R.string.sorts_item_id_1;

	public SortsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SortsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SortsView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.sorts_view;
	}

	@Override
	protected void initView(Context context) {
		this.mLayoutContainer = findViewById(R.id.layout_container);
	}

	@Override
	protected void initData(Context context) {

	}

	@Override
	protected void initListener() {

	}

	public void setData(ArrayList<RecommendInfo> list) {
		// A null or empty list returns before removeAllViews, so the tiles from the previous call
		// stay.
		if (list != null && list.size() > 0) {
			this.mLayoutContainer.removeAllViews();// 防止重复添加view
			int size = list.size();
			for (int i = 0; i < size; i++) {
				RecommendInfo info = list.get(i);
				final String url = info.ktv_front_cover;
				// An entry without a cover is skipped, but it still uses up its index i. For
				// example, if entry 0 has no cover, no tile receives the first-tile id and focus
				// links below; the same goes for the last entry.
				if (url == null) {
					continue;
				}
				// Final copies let each click listener capture its own entry.
				final RecommendInfo recommendInfo = info;
				SortsItemView view = new SortsItemView(this.mContext);
				view.setData(url);
				this.mLayoutContainer.addView(view);
				if (i == 0) {
					view.mLayoutAll.setNextFocusLeftId(R.id.menu0);
					view.mLayoutAll.setId(mId);
					// Down focus points at the tile's own new id, so pressing down stays on the
					// first tile.
					view.mLayoutAll.setNextFocusDownId(mId);
				}
				if (i == size - 1) {
					// Right focus from the last tile targets layout_all, the id every tile's
					// container keeps unless it is the first.
					view.mLayoutAll.setNextFocusRightId(R.id.layout_all);
				}
				view.mLayoutAll.setNextFocusUpId(RecommendView.mId);
				view.setOnItemClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						SongListOfRecommendActivity.startMe(mContext, url, recommendInfo.name, recommendInfo.id);
					}

				});
			}
		}
	}

}
