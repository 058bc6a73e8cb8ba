/*
 * Binds ListViewInfo items into rows built from a fixed layout resource, with the
 * AbsResLayoutAdapter base calling provideLayoutResId, newHolder and bindView. Each row shows the
 * item's title and loads its url image asynchronously through one GlideUtils helper created per
 * adapter.
 */
package com.pc.parentcalendar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.boosoo.kcktv.R;
import com.pc.chbase.adapter.AbsResLayoutAdapter;
import com.pc.chbase.utils.glide.GlideUtils;
import com.pc.parentcalendar.model.entity.ListViewInfo;

public class CustomAdapter extends AbsResLayoutAdapter<ListViewInfo, com.pc.parentcalendar.adapter.CustomAdapter.ViewHolder> {

	GlideUtils mGlideUtils;
	public CustomAdapter(Context context) {
		super(context);
		// The cast requires the context to be a FragmentActivity; any other Context throws
		// ClassCastException here.
		mGlideUtils = new GlideUtils((FragmentActivity) context);
	}

	@Override
	protected com.pc.parentcalendar.adapter.CustomAdapter.ViewHolder newHolder(int position, View convertView) {
		return new com.pc.parentcalendar.adapter.CustomAdapter.ViewHolder(convertView);
	}

	@Override
	protected void bindView(com.pc.parentcalendar.adapter.CustomAdapter.ViewHolder holder, ListViewInfo item,
			int position, View convertView) {
		// A null item is skipped, leaving the holder's views unchanged.
		if(item != null){
			holder.mTitle.setText(item.title);
			
			mGlideUtils.loadIntoImageViewAsyn(item.url, 0, true, holder.mIcon);
			
		}
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.listview_item;
	}

	class ViewHolder {
		public TextView mTitle;
		public ImageView mIcon;

		ViewHolder(View base) {
			// The layout must contain views with ids icon and title.
			mIcon = (ImageView) base.findViewById(R.id.icon);
			mTitle = (TextView) base.findViewById(R.id.title);
		}
	}
}
