/*
 * Feeds a list of recommendation entries to a FancyCoverFlow, one cover image per entry.
 * setImageList swaps the list and notifies the widget, and getCount reports its size.
 * getCoverFlowItem inflates or reuses an item view and asks the shared ImageLoader to show the
 * cover URL that getItemUrl picks for that position.
 */
package com.dalmetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.boosoo.kcktv.R;
import com.model.entity.RecommendInfo;
import com.pc.chui.widget.ImageCoverFlow.FancyCoverFlow;
import com.pc.chui.widget.ImageCoverFlow.FancyCoverFlowAdapter;

import java.util.ArrayList;

import lptv.view.imageloader.core.ImageLoader;

public class CoverFlowAdapter extends FancyCoverFlowAdapter {
	
	ArrayList<RecommendInfo> mDataSource;
	private Context mContext;
	int mWith;
	int mHeight;
	
	public CoverFlowAdapter(Context context) {
		mContext = context;
		// Item width and height are read once from dimension resources and applied to every newly
		// inflated item view.
		mWith = (int) context.getResources().getDimension(R.dimen.coverflow_item_view_w);
		mHeight = (int) mContext.getResources().getDimension(R.dimen.coverflow_item_view_h);
	}
	
	public void setImageList(ArrayList<RecommendInfo> dataSource){
		mDataSource = dataSource;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Before setImageList is first called there is no list, so the cover flow shows zero
		// items.
		if (mDataSource == null) {
			return 0;
		}
		return mDataSource.size();
	}
	
	public String getItemUrl(int position){
		// Positions past the end yield an empty URL instead of throwing.
		if (position < mDataSource.size()) {
			return mDataSource.get(position).ktv_front_cover;
		}
		return "";
	}

	@Override
	public View getCoverFlowItem(int position, View reuseableView, ViewGroup viewGroup) {
		// Recycled views already carry their layout params, so only fresh inflations need them.
		if (reuseableView == null) {
			reuseableView = LayoutInflater.from(mContext).inflate(R.layout.coverflow_item_view, null);
			reuseableView.setLayoutParams(new FancyCoverFlow.LayoutParams(mWith, mHeight));
		}
		ImageView imageView = (ImageView) reuseableView.findViewById(R.id.img);
		ImageLoader.getInstance().displayImage(getItemUrl(position), imageView);
		return reuseableView;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
