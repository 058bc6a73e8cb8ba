/*
 * Feeds a list from a ListViewInfo list that updateData replaces as a whole, then calls
 * notifyDataSetChanged so the list asks again for getCount and getView. Rows are ListViewItem
 * views, created when no convertView is supplied and reused otherwise, and each row receives its
 * entry through setData.
 */
package com.pc.parentcalendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pc.parentcalendar.model.entity.ListViewInfo;
import com.pc.parentcalendar.view.ListViewItem;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {

	private ArrayList<ListViewInfo> mDataSource;
	private Context mContext;
	private LayoutInflater inflater;

	public ListViewAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}
	
	

	@Override
	public int getCount() {
		// A null source, as before the first updateData, reports zero rows.
		return mDataSource == null ? 0 : mDataSource.size();
	}

	@Override
	public ListViewInfo getItem(int position) {
		if (mDataSource != null && mDataSource.size() > 0) {
			// Positions at or beyond the size give null instead of throwing.
			if (position < mDataSource.size()) {
				return mDataSource.get(position);
			}
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	public void updateData(ArrayList<ListViewInfo> dataArrayList) {
		// The list is held by reference, so later edits to it appear only after another
		// notifyDataSetChanged.
		mDataSource = dataArrayList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return initView(position,convertView,parent);
	}

	private View initView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
            // Reused views are cast to ListViewItem, which holds because this adapter creates only
            // ListViewItem rows.
            convertView = new ListViewItem(mContext);
        }
        ListViewInfo entity = getItem(position);
        if (entity != null) {
            ((ListViewItem)convertView).setData(entity);
        }
		return convertView;
	}
}
