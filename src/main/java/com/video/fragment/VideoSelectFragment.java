/*
 * Shows the selected-song list and keeps it on the page stored in the static Current_page, which
 * SongListViewVideoSelect also rewrites when a page comes back empty. The list is loaded on data
 * init, again each time the fragment is unhidden, and again whenever an EventSongChange arrives
 * while the list is on screen. Registering with EventBus in initData is paired with unregistering
 * in onDestroy.
 */
package com.video.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventSongChange;
import com.pc.chui.ui.fragment.BaseFragment;
import com.video.view.SongListViewVideoSelect;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoSelectFragment extends BaseFragment {
	public SongListViewVideoSelect mSongListViewVideoSelect;
	/**
	 * Because it is static, the page value outlives any one instance of this fragment and is
	 * shared with the list view that updates it.
	 */
	public static int Current_page = 1;
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The list reloads on becoming visible, since the selection may have changed while it was
		// hidden.
		if(!hidden){
			requestData(Current_page);
		}
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.fragment_video_select;
	}

	@Override
	protected void initView(View parentView) {
		mSongListViewVideoSelect = (SongListViewVideoSelect) findViewById(R.id.layout_main_view);
		
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void onCreateView(View view) {
	}
	
	public void requestData(int page){
		if(mSongListViewVideoSelect != null){
			mSongListViewVideoSelect.requestSongList(false,page,null);
		}
	}
	
	@Subscribe
	public void onEvent(EventSongChange event) {
		// Events are ignored while the list is not shown. The list is refreshed first so that the
		// delete or move-to-top focus handling runs on the new items.
		if (mSongListViewVideoSelect.isShown()) {
			mSongListViewVideoSelect.requestSongList(false,Current_page,null);
			
			// Any exception here, including one from an event whose type is null, is dropped, so
			// the refreshed list still stands.
			try {
				if (event.getType().equals("del")) {
					mSongListViewVideoSelect.requestdelf(event.getPosition(), event.getPage());
				}else if(event.getType().equals("first")) {
					mSongListViewVideoSelect.requestFirstf(event.getPosition(), event.getPage());
				}
			} catch (Exception e) {
			}
			
		}
	}

	@Override
	protected void initData(View parentView, Bundle bundle) {
		EventBus.getDefault().register(this);
		requestData(Current_page);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == 0 && keyCode == KeyEvent.KEYCODE_BACK)
        {
            // On key down, Back is fully decided by the list, and a false result lets the host
            // handle it.
            return mSongListViewVideoSelect.canBack();
            
        }
		else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
