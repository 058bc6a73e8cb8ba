/*
 * Supplies SongInfo rows to a list as NewPlayListViewItem views and tracks one selected index,
 * mSelect, whose row gets setOnclick(true) while every other row with data gets false.
 * setItemSelectIt moves the selection and updateData swaps the list; both call
 * notifyDataSetChanged so visible rows are rebound. Views are reused through a ViewHolder kept as
 * the view's tag.
 */
package com.pc.parentcalendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.boosoo.kcktv.R;
import com.pc.parentcalendar.view.NewPlayListViewItem;
import com.zensaTra.model.SongInfo;

import java.util.ArrayList;

public class NewPlayListViewAdapter extends BaseAdapter {

     private ArrayList<SongInfo> mDataSource;
     private Context mContext;
     private LayoutInflater inflater;

     public NewPlayListViewAdapter(Context context) {
          mContext = context;
          inflater = LayoutInflater.from(mContext);
     }

     @Override
     public int getCount() {
          // A null source reports zero rows.
          return mDataSource == null ? 0 : mDataSource.size();
     }

     @Override
     public SongInfo getItem(int position) {
          if (mDataSource != null && mDataSource.size() > 0) {
               if (position < mDataSource.size()) {
                    return mDataSource.get(position);
               }
          }
          return null;
     }

     @Override
     public long getItemId(int position) {
          return 0;
     }

     public void updateData(ArrayList<SongInfo> dataArrayList) {
          mDataSource = dataArrayList;
          notifyDataSetChanged();
     }

     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
          return initView(position,convertView,parent);
     }

     private View initView(int position, View convertView, ViewGroup parent) {
    	   ViewHolder viewHolder;
          if (convertView == null) {
        	  NewPlayListViewItem item = new NewPlayListViewItem(mContext);
              convertView = item;
              // Clears the will-not-draw flag so Android calls this view's onDraw.
              convertView.setWillNotDraw(false);
            	viewHolder = new ViewHolder();
            	viewHolder.viewItem = item;
            	// The tag lets the reuse branch fetch the holder without creating a new one.
            	convertView.setTag(viewHolder);
          }else{
          	viewHolder = (ViewHolder) convertView.getTag();
          }
        
        SongInfo entity = getItem(position);
        if(entity != null){
        	viewHolder.viewItem.setData(entity);;
    		// Example: after setItemSelectIt(2), row 2 is marked with setOnclick(true) and rows 0,
    		// 1 and 3 with false.
    		if(position == mSelect){
    			viewHolder.viewItem.setOnclick(true);
    		}else{
    			viewHolder.viewItem.setOnclick(false);
    		}
         }
        // Pressing left from any row moves focus to the view with id vv.
        viewHolder.viewItem.setNextFocusLeftId(R.id.vv);
          return convertView;
     }
     
     private class ViewHolder{
    	 private NewPlayListViewItem viewItem;
     }
     
     /**
      * Starts at 0, so the first row is marked selected until setItemSelectIt is called.
      */
     private int mSelect;
     public void setItemSelectIt(int next){
    	 mSelect = next;
    	 notifyDataSetChanged();
     }
     
     /**
      * Returns the last index passed to setItemSelectIt, or 0, without checking it against the
      * list size.
      */
     public int getSelectPlayIndex(){
    	 return mSelect;
     }
     
     private int mlastItem;
     
}
