/*
 * Shows one clickable image tile for a list of recommendations. After the base layout inflates
 * sorts_item_view, initView binds the clickable container and the image. setData loads a URL into
 * that image through the shared ImageLoader. setOnItemClickListener and setwidth then act on those
 * two bound views, so they depend on initView having run first.
 */
package com.dalmetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

import lptv.view.imageloader.core.ImageLoader;

public class SortsItemView extends BaseLinearLayout {

	/**
	 * Clickable container of the tile. SortsView also sets its id and its focus neighbours
	 * directly.
	 */
	RelativeLayout mLayoutAll;
	public ImageView mMoreImg;

	public SortsItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SortsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SortsItemView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.sorts_item_view;
	}

	@Override
	protected void initView(Context context) {
		this.mLayoutAll = findViewById(R.id.layout_all);
		this.mMoreImg = findViewById(R.id.img);
	}

	@Override
	protected void initData(Context context) {

	}

	@Override
	protected void initListener() {

	}

	public void setData(String url) {
		// A null URL leaves the image as it was, so any earlier picture stays on screen.
		if (url == null) {
			return;
		}
		ImageLoader.getInstance().displayImage(url, this.mMoreImg);
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		// The listener goes on mLayoutAll, the same view that SortsView gives focus ids, so focus
		// and click act on one view.
		this.mLayoutAll.setOnClickListener(listener);
	}

	public void setwidth(int w, int h) {
		// Edits the image's current layout params in place and sets them again so the new size is
		// applied. w and h are pixels or LayoutParams constants such as MATCH_PARENT.
		ViewGroup.LayoutParams linearParams = mMoreImg.getLayoutParams();
		linearParams.width = w;
		linearParams.height = h;
		mMoreImg.setLayoutParams(linearParams);
	}
}
