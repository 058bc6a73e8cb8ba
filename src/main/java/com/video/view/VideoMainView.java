/*
 * Hosts a video song menu as a stack of panels: a main page of four buttons, with a song list, a
 * sorts list and a singer list shown above it one at a time. Button clicks and EventBus events
 * push a panel with showView and load its first page. canBack pops the top panel through
 * updateViewBack and returns focus to where the user came from. The sorts list opens the song and
 * singer panels only by posting events to the onEvent methods here, so this view must stay
 * registered while attached.
 */
package com.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventCloseVideoFragment;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.MyUtil;
import com.video.EventBus.EventShowSingerList;
import com.video.EventBus.EventShowSongListPinyin;
import com.video.EventBus.EventShowSongListRecommend;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoMainView extends BaseLinearLayout
	implements View.OnClickListener{

	@Override
	protected int getLayoutResId() {
		return R.layout.video_main_view;
	}

	@Override
	protected void initView(Context context) {
		// Registered as soon as the layout is built; onAttachedToWindow registers again only after
		// onDetachedFromWindow has unregistered, so a detach and reattach keeps the onEvent
		// handlers working.
		EventBus.getDefault().register(this);
		mCodeImg = (ImageView) findViewById(R.id.code_img);
		
		mBtnPinyin = (RelativeLayout) findViewById(R.id.btn_pinyin);
		mBtnHot = (RelativeLayout) findViewById(R.id.btn_hot);
		mBtnSorts = (RelativeLayout) findViewById(R.id.btn_sorts);
		mBtnSinger = (RelativeLayout) findViewById(R.id.btn_singer);
		
		closeFragment = (ImageView) findViewById(R.id.btn_close);
		// For the "baiyunlu" channel the main page's close button is hidden and gets no listener;
		// the close buttons inside the three list panels still post the close event.
		if(MyUtil.getChannel().equals("baiyunlu")){
			closeFragment.setVisibility(View.INVISIBLE);
		}else{
			closeFragment.setOnClickListener(this);
		}
		
		mBtnPinyin.setOnClickListener(this);
		mBtnHot.setOnClickListener(this);
		mBtnSorts.setOnClickListener(this);
		mBtnSinger.setOnClickListener(this);
		
		mLayoutMain = (LinearLayout) findViewById(R.id.layout_main);
		mSongListView = (SongListViewVideo) findViewById(R.id.layout_song_list);
		// Each list panel has its own btn_close, so the lookup runs inside that panel rather than
		// on this whole view.
		closeFragment1 = (ImageView) mSongListView.findViewById(R.id.btn_close);
		closeFragment1.setOnClickListener(this);
		
		mSortsListView = (VideoSortsListView) findViewById(R.id.layout_sort_list);
		closeFragment2 = (ImageView) mSortsListView.findViewById(R.id.btn_close);
		closeFragment2.setOnClickListener(this);
		
		mVideoSingerListView = (SingerListViewVideo) findViewById(R.id.layout_singer_list);
		closeFragment3 = (ImageView) mVideoSingerListView.findViewById(R.id.btn_close);
		closeFragment3.setOnClickListener(this);
		
		// The main page is the stack's bottom and is never popped, because updateViewBack needs at
		// least two entries.
		mViewList = new ArrayList<View>();
		mViewList.add(mLayoutMain);
		
		requestCurFocus();
	}

	ImageView mCodeImg;
	RelativeLayout mBtnPinyin;
	RelativeLayout mBtnHot;
	RelativeLayout mBtnSorts;
	RelativeLayout mBtnSinger;
	LinearLayout mLayoutMain;
	SongListViewVideo mSongListView;
	SingerListViewVideo mVideoSingerListView;
	
	VideoSortsListView mSortsListView;
	
	private ImageView closeFragment;
	private ImageView closeFragment1;
	private ImageView closeFragment2;
	private ImageView closeFragment3;
	
	// Stack of shown views; only the last one is visible
	ArrayList<View> mViewList;
	
	/**
	 * Panel types handed to the list panels' setType; VideoSortsListView picks its data source
	 * from TYPE_HOT, TYPE_SORTS or TYPE_SINGER_SORTS.
	 */
	public static final int TYPE_PINYIN = 1;
	public static final int TYPE_HOT = 2;
	public static final int TYPE_SORTS = 3;
	public static final int TYPE_SINGER_SORTS = 4;

	public static final int TYPE_SONG_WAIT = 5;

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initData(Context context) {
		
	}
	
	public VideoMainView(Context context) {
		super(context);
	}

	public VideoMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// EventBus throws if an already registered subscriber registers again, hence the check.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.e("onDetachedFromWindow", "onDetachedFromWindow");
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Main-page control last clicked; updateViewBack returns focus to it when the stack unwinds to
	 * the main page.
	 */
	View mClickView;
	
	public void requestCurFocus(){
		mBtnPinyin.requestFocus();
	}
	
	@Override
	public void onClick(View v) {
		mClickView = v;
		if(v == mBtnPinyin){
			showSongListViewPinyin(TYPE_PINYIN, getResources().getString(R.string.video_menu_item_title_pinyin));
		}else if(v == mBtnHot){
			showSortsListView(TYPE_HOT, R.string.video_menu_item_title_hot);
		}else if(v == mBtnSorts){
			showSortsListView(TYPE_SORTS, R.string.video_menu_item_title_sorts);
		}else if(v == mBtnSinger){
			showSortsListView(TYPE_SINGER_SORTS, R.string.video_menu_item_title_singer);
		}else if(v == closeFragment || v == closeFragment1 || v == closeFragment2 || v == closeFragment3){
			EventBus.getDefault().post(new EventCloseVideoFragment());
		}
	}

	public void showSongListViewPinyin(int type, String title) {
		showView(mSongListView);
		mSongListView.setTitleTv(title);
		mSongListView.setType(type);
		mSongListView.requestSongList(false, 1, null, null, null, null, null, "null", 0);
		mSongListView.requestCurFocusKey1();
	}
	
	/**
	 * Same as the pinyin path, except that title is also passed as the third argument of
	 * requestSongList.
	 */
	public void showSongListViewSinger(int type, String title) {
		showView(mSongListView);
		mSongListView.setTitleTv(title);
		mSongListView.setType(type);
		mSongListView.requestSongList(false, 1, title, null, null, null, null, "null", 0);
		mSongListView.requestCurFocusKey1();
	}
	
	/**
	 * Clears isHasFirst before requesting the topic's songs by id; unlike the other song-list
	 * paths, it moves no focus.
	 */
	public void showSongListViewRecommend(int type, String title, String id) {
		showView(mSongListView);
		mSongListView.setTitleTv(title);
		mSongListView.setType(type);
		mSongListView.isHasFirst = false;
		mSongListView.requestNewSongListRecommend(false, 1, id, null);
	}
	
	/**
	 * The request comes before showView so that, for locally built singer sorts, setData has
	 * already chosen mCurView when the panel's setVisibility override asks it for focus.
	 */
	public void showSortsListView(int type, int titleResId) {
		mSortsListView.setTitleTv(titleResId);
		mSortsListView.setType(type);
		mSortsListView.requestListData(false, 1, null);
		showView(mSortsListView);
	}
	
	public void showSingerListView(int type, int singerType, String initial) {
		showView(mVideoSingerListView);
		mVideoSingerListView.setType(type);
		mVideoSingerListView.setTitleTv(initial);
		mVideoSingerListView.setSingerType(singerType);
		mVideoSingerListView.requestSingerListData(false, 1, "", null, "null");
	}
	
	/**
	 * Pushes view and shows only the new top, e.g. [main, sorts] plus the song list becomes [main,
	 * sorts, song list], with index 2 VISIBLE and indexes 1 and 0 GONE.
	 */
	public void showView(View view) {
		mViewList.add(view);
		if(mViewList != null && mViewList.size() > 0) {
			int size = 0;
			size = mViewList.size() - 1;
			for(int i = size; i >= 0; i --) {
				if(i == size) {
					mViewList.get(i).setVisibility(View.VISIBLE);
				}else {
					mViewList.get(i).setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Pops the top panel, e.g. with [main, sorts, song list], index is 3, so the song list at 2 is
	 * hidden and removed and the sorts list at 1 is shown. Focus then returns to the clicked main
	 * button or to the revealed list's last clicked item.
	 */
	public void updateViewBack() {
		if(mViewList != null && mViewList.size() > 1) {
			int index = mViewList.size();
			View viewPre = mViewList.get(index - 2);
			mViewList.get(index - 1).setVisibility(View.GONE);
			viewPre.setVisibility(View.VISIBLE);
			mViewList.remove(index - 1);
			if(viewPre == mLayoutMain) {
				if(mClickView != null) {
					mClickView.requestFocus();
				}
			}else if(viewPre == mSortsListView) {
				if(mSortsListView != null) {
					mSortsListView.requestLastFocus();
				}
				
			}else if(viewPre == mVideoSingerListView) {
				if(mVideoSingerListView != null) {
					mVideoSingerListView.requestLastFocus();
				}
			}
			
		}
	}
	
	/**
	 * Offers a key to the T9 view of a top song or singer list and returns true only if that view
	 * consumed it.
	 */
	public boolean canBack2(int kc, KeyEvent e) {
		if(mViewList.size() > 0) {
			View viewLast = mViewList.get(mViewList.size() - 1);
			if(viewLast instanceof SongListViewVideo) {
				SongListViewVideo songListViewVideo = (SongListViewVideo) viewLast;
				if(songListViewVideo.mT9View.onKeyDown(kc, e)) {
					return true;
				}
			}
			
			if(viewLast instanceof SingerListViewVideo) {
				SingerListViewVideo singerListViewVideo = (SingerListViewVideo) viewLast;
				if(singerListViewVideo.mT9View.onKeyDown(kc, e)) {
					return true;
				}
			}
		}
		return false; 
	}
	
	/**
	 * Song and singer lists first get canBackKeyboard, which consumes back without popping;
	 * otherwise their canBack decides whether to pop. A visible sorts list is always popped. On
	 * the main page this returns false, leaving back to the caller.
	 */
	@Override
	public boolean canBack() {
		if(mViewList.size() > 0) {
			View viewLast = mViewList.get(mViewList.size() - 1);
			if(viewLast instanceof SongListViewVideo) {
				SongListViewVideo songListViewVideo = (SongListViewVideo) viewLast;
				if(songListViewVideo.canBackKeyboard()) {
					return true;
				}
				if(songListViewVideo.canBack()) {
					updateViewBack();
					return true;
				}
			}
			
			if(viewLast instanceof VideoSortsListView) {
				if(((VideoSortsListView)viewLast).canBack()) {
					updateViewBack();
					return true;
				}
			}
			
			if(viewLast instanceof SingerListViewVideo) {
				SingerListViewVideo singerListViewVideo = (SingerListViewVideo) viewLast;
				if(singerListViewVideo.canBackKeyboard()) {
					return true;
				}
				if(singerListViewVideo.canBack()) {
					updateViewBack();
					return true;
				}
			}
		}
		return false; 
	}
	
	/**
	 * Posted by VideoSortsListView when a singer sort is picked; opens the singer list for that
	 * sort.
	 */
	@Subscribe
	public void onEvent(EventShowSingerList userInfo) {
		showSingerListView(userInfo.mFormType, userInfo.mSingerSortInfo.type, userInfo.mSingerSortInfo.name);
	}
	
	@Subscribe
	public void onEvent(EventShowSongListPinyin userInfo) {
		showSongListViewSinger(userInfo.mFormType, userInfo.mSinerInfo.name);
	}
	
	/**
	 * Posted by VideoSortsListView for a hot or sorts topic; opens the song list for that topic
	 * id.
	 */
	@Subscribe
	public void onEvent(EventShowSongListRecommend userInfo) {
		showSongListViewRecommend(userInfo.mFormType, userInfo.mTopicNewInfo.name, userInfo.mTopicNewInfo.topicsid);
	}
}
