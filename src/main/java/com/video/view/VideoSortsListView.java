/*
 * Shows hot topics, topic sorts or singer sorts as a paged list, depending on the type set by
 * VideoMainView. Hot and sorts pages are fetched through SongControl, while singer sorts are built
 * from two resource arrays; either way, setData rebuilds the rows. Clicking a row posts an
 * EventBus event that VideoMainView turns into the song or singer panel, and the clicked row is
 * kept for focus on back. setType must come before requestListData, since the type picks the
 * branch.
 */
package com.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.MelsaVio.BaseNextListview;
import com.boosoo.kcktv.R;
import com.control.SongControl;
import com.model.entity.TopicNewInfo;
import com.model.entity.VideoHotInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.prineVex.model.SingerSortInfo;
import com.video.EventBus.EventShowSingerList;
import com.video.EventBus.EventShowSongListRecommend;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VideoSortsListView extends BaseNextListview {

	@Override
	protected int getLayoutResId() {
		return R.layout.video_singer_sorts_view;
	}

	public VideoSortsListView(Context context) {
		super(context);
	}
	
	public VideoSortsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initView(Context context) {
		super.initView(context);
		mTitleTv = (TextView) findViewById(R.id.title_tv);
		// Both arrays are read in parallel by index, so they need matching order and at least ten
		// entries for the two singer-sort pages.
		mNameList = getResources().getStringArray(R.array.singer_sort_name);
		mTypeList = getResources().getIntArray(R.array.singer_sort_type);
	}
	

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initData(Context context) {
		
	}
	
	@Override
	public void requestNextPageData(int page) {
		// Page turns pass cache true, so the current rows stay until the new page's data replaces
		// them.
		requestListData(true, page, null);
	}
	
	public void requestListData(boolean cache, final int page, APICallback cb) {
		// A fresh load clears the rows and the base paging state before fetching.
		if(!cache) {
			mLayoutContainer.removeAllViews();
			resetData();
		}
		if(mType == VideoMainView.TYPE_HOT) {
			showLoadingView();
			// A newer request overwrites this tag, so callbacks of older requests are dropped.
			mRequestTag = System.currentTimeMillis();
			SongControl.getInstance().requestVideoHot(mRequestTag, page, mPageSize, new APICallback() {
				@Override
				public void onSuccess(Object data, long requestTag) {
					super.onSuccess(data, requestTag);
					// Ignore responses of outdated requests
					if(mRequestTag != requestTag)
						return;
					VideoHotInfo videoHotInfo = (VideoHotInfo) data;
					if(videoHotInfo != null && videoHotInfo.data != null && videoHotInfo.data.size() > 0) {
						ArrayList<String> nameList = new ArrayList<>();
						ArrayList<TopicNewInfo> topicNewInfoList = new ArrayList<>();
						
						for(int i = 0; i < videoHotInfo.data.size(); i ++) {
							nameList.add(videoHotInfo.data.get(i).name);
						}
						updateBtnState(page, videoHotInfo.last_page);
						setData(nameList, videoHotInfo.data);
						// Only a fresh load moves focus to the first row; a page turn leaves focus
						// where it is.
						if(!cache)
							mCurView.requestFocus();
					}
					
					hideLoadingView();
				}

				@Override
				public void onFailed(APIStatus status, long requestTag) {
					// Failures of outdated requests are ignored, so they can't hide the current
					// request's loading view.
					if(mRequestTag == requestTag) {
						super.onFailed(status);
						hideLoadingView();
					}
				}
			});
		}
		if(mType == VideoMainView.TYPE_SORTS) {
			showLoadingView();
			mRequestTag = System.currentTimeMillis();
			SongControl.getInstance().requestVideoSort(mRequestTag, page, mPageSize, new APICallback() {
				@Override
				public void onSuccess(Object data, long requestTag) {
					super.onSuccess(data, requestTag);
					if(mRequestTag != requestTag)
						return;
					VideoHotInfo videoHotInfo = (VideoHotInfo) data;
					if(videoHotInfo != null && videoHotInfo.data != null && videoHotInfo.data.size() > 0) {
						ArrayList<String> nameList = new ArrayList<>();
						for(int i = 0; i < videoHotInfo.data.size(); i ++) {
							nameList.add(videoHotInfo.data.get(i).name);
						}
						updateBtnState(page, videoHotInfo.last_page);
						setData(nameList, videoHotInfo.data);
						if(!cache)
							mCurView.requestFocus();
					}
					
					hideLoadingView();
				}

				@Override
				public void onFailed(APIStatus status, long requestTag) {
					if(mRequestTag == requestTag) {
						super.onFailed(status);
						hideLoadingView();
					}
				}
			});
		}
		if(mType == VideoMainView.TYPE_SINGER_SORTS) {
			// Singer sorts come from local resources, five per page over two pages
			ArrayList<SingerSortInfo> singerArrayList = new ArrayList<>();
			ArrayList<String> nameList = new ArrayList<>();
			// Pages other than 1 and 2 yield empty lists, which setData ignores; the last page is
			// fixed at 2.
			if(page == 1) {
				for(int i = 0; i < 5; i ++) {
					SingerSortInfo ss = new SingerSortInfo();
					ss.name = mNameList[i];
					ss.type = mTypeList[i];
					nameList.add(ss.name);
					singerArrayList.add(ss);
				}
			}else if(page == 2) {
				for(int i = 5; i < 10; i ++) {
					SingerSortInfo ss = new SingerSortInfo();
					ss.name = mNameList[i];
					ss.type = mTypeList[i];
					nameList.add(ss.name);
					singerArrayList.add(ss);
				}
			}
			updateBtnState(page, 2);
			setData(nameList, singerArrayList);
		}
	}
	
	/**
	 * Layout of the first row from the latest setData, the default focus target.
	 */
	View mCurView;
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if(mCurView != null)
			mCurView.requestFocus();
	}
	
	/**
	 * The loop index both numbers the row and is the position passed to goToSongList, so a skipped
	 * null name keeps later rows aligned with data. Numbering uses mCurPage and mPageSize from the
	 * base list.
	 */
	public void setData(ArrayList<String> nameList, Object data) {
		if(nameList != null && nameList.size() > 0) {
			mLayoutContainer.removeAllViews();
			int size = nameList.size();
			for(int i = 0; i < size; i ++) {
				final  int postion = i;
				final String name = nameList.get(i);
				if(name == null) {
					continue;
				}
				final VideoSortsListItemView itemView = new VideoSortsListItemView(mContext);
				itemView.setData(name, i, mCurPage, mPageSize);
				mLayoutContainer.addView(itemView);
				if(i == 0) {
					mCurView = itemView.mLayoutAll;
				}
				itemView.setItemClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mClickView = itemView.mLayoutAll;
						goToSongList(postion, data);
					}
				});
			}
		}
	}
	
	public void setTitleTv(int strResId) {
		mTitleTv.setText(strResId);
	}
	
	int mType;
	TextView mTitleTv;
	
	String[] mNameList;
	int[] mTypeList;

	/**
	 * A shown sorts panel always lets back pop it.
	 */
	@Override
	public boolean canBack() {
		if(getVisibility() == View.VISIBLE) {
			return true;
		}else {
			return false;
		}
	}
	
	public void setType(int type) {
		mType = type;
	}
	
	/**
	 * For hot and sorts, data must be the TopicNewInfo list that setData received; for singer
	 * sorts, it is the locally built SingerSortInfo list.
	 */
	public void goToSongList(int postion, Object data) {
		if(mType == VideoMainView.TYPE_HOT || mType == VideoMainView.TYPE_SORTS) {
			ArrayList<TopicNewInfo> list = (ArrayList<TopicNewInfo>) data;
			EventBus.getDefault().post(new EventShowSongListRecommend(mType, list.get(postion)));
		}

		if(mType == VideoMainView.TYPE_SINGER_SORTS) {
			ArrayList<SingerSortInfo> list = (ArrayList<SingerSortInfo>) data;
			EventShowSingerList singerList = new EventShowSingerList();
			singerList.setFormType(mType);
			singerList.setSingerSortInfo(list.get(postion));
			EventBus.getDefault().post(singerList);
		}
	}
	
	/**
	 * Layout of the last clicked row, restored by requestLastFocus when VideoMainView pops back to
	 * this panel.
	 */
	View mClickView;

	public void requestLastFocus() {
		if(mClickView != null) {
			mClickView.requestFocus();
		}
	}
	
}
