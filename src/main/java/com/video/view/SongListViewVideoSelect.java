/*
 * Selected-songs list: pages come straight from PlayLIstController rather than a search query,
 * with the keyboard hidden through type 5 and rows built as item type 1. requestSongList loads a
 * page, falls back one page when it is empty, and stores the page in
 * VideoSelectFragment.Current_page. Delete and move-to-top events reload the current page and then
 * place focus. The view is registered with EventBus only while attached to a window.
 */
package com.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.model.entity.SongSearchInfo;
import com.jaldavio.EventBus.EventSongDel;
import com.jaldavio.EventBus.EventSongFirst;
import com.pc.chbase.api.APICallback;
import com.video.fragment.VideoSelectFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SongListViewVideoSelect extends SongListViewVideo{

	public SongListViewVideoSelect(Context context) {
		super(context);
	}

	public SongListViewVideoSelect(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initData(Context context) {
		// This must come before super.initData so that rows built afterwards omit the free image.
		IS_show_free_img = false;
		super.initData(context);
		setType(5);
		mTitleTv.setText(getResources().getString(R.string.title_selected));
	}
	
	@Override
	public void requestNextPageData(int page) {
		requestSongList(true, page, null);
	}
	/**
	 * Example: Current_page is 3 and page 3 is now empty, so page 2 is fetched and Current_page
	 * becomes 2. When Current_page is 1, the null result is passed on as is.
	 */
	public SongSearchInfo requestSongList(boolean isShowLoading, int page, APICallback callback) {
		showLoadingView();
		if (!isShowLoading) {
			mBtnNext.setFocusable(false);
		}
		// A timestamp tag that is passed to handerSuccess together with this result.
		mRequestTag = System.currentTimeMillis();
		
		SongSearchInfo info =  PlayLIstController.getInstance().getPlaySongListPage(page, mPageSize);
		if (info != null) {
			// The fetched items are recorded as the controller's current page before the view is
			// updated.
			PlayLIstController.getInstance().setPlaySongListCurrentpage(info.data);
			VideoSelectFragment.Current_page = page;
		}else {
			// 当前页已无数据时退回上一页
			if (VideoSelectFragment.Current_page != 1) {
				--page;
				VideoSelectFragment.Current_page=page;
				info =  PlayLIstController.getInstance().getPlaySongListPage(page, mPageSize);
			}
		}
		handerSuccess(isShowLoading, mRequestTag, page, info, callback);
		// Reloads without a loading screen put focus on mBtnFirst of the first row.
		if (!isShowLoading && mFirstItemView != null) {
			mFirstItemView.mBtnFirst.requestFocus();
		}
		return info;
	}
	
	@Subscribe
	public void onEvent(EventSongFirst event) {
		// Reloads with true so that requestSongList does not move focus before the case handling
		// below.
		SongSearchInfo info = requestSongList(true, mCurPage, null);
		
		if (info != null) {
			//情况一：置顶之后还有歌曲，则停留在当前页
			requestFirstf(event.mPositon,event.mPage);
			return;
		}
			
		if (mCurPage > 1) {//情况二：置顶之后没有歌曲，且不是第一页则停留在上一页（要刷新）
			requestSongList(true, mCurPage - 1, null);
			requestFirstf(event.mPositon,event.mPage);
		} else {//情况三：置顶之后没有歌曲，且是第一页则焦点移到去搜索按钮
			View v = getEmptyView().findViewById(R.id.btn_gotosearch);
			v.requestFocus();
		}
	}
	
	@Subscribe
	public void onEvent(EventSongDel event) {
		SongSearchInfo info = requestSongList(true, mCurPage, null);
		
		if (info != null) {//情况一：删除之后还有歌曲，则停留当前页
			requestDelWaitFocus(event.mPositon, false);
			return;
		}
		
		if (mCurPage > 1) {//情况二：删除之后没有歌曲，且不是第一页则停留在上一页（要刷新）
			requestSongList(true, mCurPage - 1, null);
			requestDelWaitFocus(event.mPositon, true);
		} else {//情况三：删除之后没有歌曲，且是第一页则焦点移到去搜索按钮
			View v = getEmptyView().findViewById(R.id.btn_gotosearch);
			v.requestFocus();
		}
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Item type 1 keeps the inherited setData from taking initial focus, which only happens for
	 * type 0.
	 */
	@Override
	public int getSongListItemType() {
		return 1;
	}

	

}
