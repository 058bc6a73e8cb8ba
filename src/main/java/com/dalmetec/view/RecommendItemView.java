/*
 * One recommendation tile: initView picks up the clickable layout_all container and its image.
 * setData loads a cover URL asynchronously through GlideUtils, and setOnItemClickListener attaches
 * clicks to the container.
 */
package com.dalmetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.boosoo.kcktv.R;
import com.pc.chbase.utils.glide.GlideUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class RecommendItemView extends BaseLinearLayout {
	/**
	 * Public so RecommendView can set focus neighbours and an id on it directly.
	 */
	public RelativeLayout mLayoutAll;
	public ImageView mMoreImg;
	
	public RecommendItemView(Context context) {
		super(context);
	}
	
	public RecommendItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RecommendItemView(Context context, AttributeSet attrs) {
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
		mLayoutAll = (RelativeLayout) findViewById(R.id.layout_all);
		mMoreImg = (ImageView) findViewById(R.id.img);
	}
	
	public void setData(String url){
		if (url == null) {
			return;
		}
		// mContext must be a FragmentActivity, because it is cast to one here; a null URL has
		// already returned without loading anything.
		new GlideUtils((FragmentActivity) mContext).loadIntoImageViewAsyn(url, 0, true, mMoreImg);
	}
	
	public void setOnItemClickListener(View.OnClickListener onClickListener){
		mLayoutAll.setOnClickListener(onClickListener);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.recommend_item_view;
	}

}
