/*
 * Standalone item view for the sorts row: every constructor inflates moviesorts_item_view into
 * itself and picks up the clickable layout_all container and its image. setData loads a URL
 * through ImageLoader, and setOnItemClickListener attaches the click to the container rather than
 * to the whole view. setwidth resizes only the image.
 */
package com.dalmetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.boosoo.kcktv.R;

import lptv.view.imageloader.core.ImageLoader;

public class MovieSortsItemView extends LinearLayout {
	RelativeLayout mLayoutAll;
	public ImageView mMoreImg;
	
	public MovieSortsItemView(Context context) {
		super(context);
		initView(context);
	}
	
	public MovieSortsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public MovieSortsItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	protected void initView(Context context) {
		inflate(context, getLayoutResId(), this);
		mLayoutAll = (RelativeLayout) findViewById(R.id.layout_all);
		mMoreImg = (ImageView) findViewById(R.id.img);
	}
	
	public void setData(String url){
		// A null URL leaves whatever image is already shown.
		if (url == null) {
			return;
		}
		ImageLoader.getInstance().displayImage(url, mMoreImg);
	}
	
	public void setOnItemClickListener(View.OnClickListener onClickListener){
		mLayoutAll.setOnClickListener(onClickListener);
	}
	
	public void setwidth(int mWitth,int mHeight){
		// Mutates the image's existing layout params, so the image must already have params from
		// the inflated layout.
		ViewGroup.LayoutParams params = mMoreImg.getLayoutParams();
		params.width = mWitth;
		params.height = mHeight;
		mMoreImg.setLayoutParams(params);
	}
	
	protected int getLayoutResId() {
		return R.layout.moviesorts_item_view;
	}
}
