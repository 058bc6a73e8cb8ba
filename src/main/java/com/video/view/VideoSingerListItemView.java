/*
 * Shows one singer's name as a row of a singer list and sends clicks on its whole outer layout to
 * a listener supplied by the list.
 */
package com.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.prineVex.model.SingerInfo;

public class VideoSingerListItemView extends BaseLinearLayout {

	public VideoSingerListItemView(Context context) {
		super(context);
	}
	
	public VideoSingerListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	RelativeLayout mLayoutAll;
	public TextView mName;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.video_singerlist_item_view;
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
	
	public void setData(SingerInfo singerInfo) {
		// A null singer is ignored, and the row keeps whatever text it had.
		if(singerInfo == null)
			return;
		mName.setText(singerInfo.name);
	}
	
	public void setItemClickListener(
			View.OnClickListener onClickListener) {
		// The listener goes on the outer layout, so the whole row responds, not just the name.
		mLayoutAll.setOnClickListener(onClickListener);
	}
	
}
