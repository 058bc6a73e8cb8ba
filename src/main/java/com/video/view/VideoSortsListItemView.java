/*
 * Shows one sorts-list entry as a row with its running number and name, and forwards clicks and
 * focus requests to the row's outer layout, which the list keeps as its focus target.
 */
package com.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class VideoSortsListItemView extends BaseLinearLayout {

	public VideoSortsListItemView(Context context) {
		super(context);
	}
	
	public VideoSortsListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	RelativeLayout mLayoutAll;
	public TextView mName;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.video_singer_sorts_item_view;
	}

	@Override
	protected void initView(Context context) {
		mLayoutAll = (RelativeLayout) findViewById(R.id.all_layout);
		mName = (TextView) findViewById(R.id.name);
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initData(Context context) {
		
	}
	
	// Shows the item's overall position across pages before its name
	public void setData(String name, int index, int page, int pageSize) {
		// index is zero-based within the page, e.g. page 2, pageSize 10, index 0 gives "11."
		// before the name.
		mName.setText(((page - 1) * pageSize + (index + 1)) + "." + name);
	}
	
	public void setItemClickListener(
			View.OnClickListener onClickListener) {
		mLayoutAll.setOnClickListener(onClickListener);
	}
	
	/**
	 * Lets the list move focus onto this row.
	 */
	public void requestItemFocus() {
		mLayoutAll.requestFocus();
	}
}
