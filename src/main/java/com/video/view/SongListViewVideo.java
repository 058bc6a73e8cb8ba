/*
 * Song-list panel with a T9 or 26-key keyboard: keys trigger a page-1 song query filtered by the
 * inherited singer name and name length, and setData lays out SongListItemViewVideo rows in the
 * inherited container. setType decides whether the keyboard is shown at all. Focus between
 * keyboard and list goes through the shared id mId, which is given to the first row's add button.
 * Back is offered to the T9 keyboard before the panel hides and resets.
 */
package com.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.model.entity.SongSearchInfo;
import com.pelvivex.view.KeyboardT26View;
import com.pelvivex.view.KeyboardT9View;
import com.zensaTra.model.SongInfo;
import com.zensaTra.view.SongListItemViewVideo;
import com.zensaTra.view.SongNextListView;
import com.utils.MyUtil;

import java.util.ArrayList;

public class SongListViewVideo extends SongNextListView implements 
KeyboardT9View.myGetSelectKeyInterface{
	TextView mTitleTv;
	LinearLayout mLayoutT9;
	/**
	 * Because it is static, the latest setType value is shared by all instances, including
	 * subclasses.
	 */
	static int mTypeFrom ;
	KeyboardT9View mT9View;
	KeyboardT26View mT26View;
	/**
	 * Set once the first row's add button has taken focus on page 1, so later loads do not pull
	 * focus back; it is not cleared within this class.
	 */
	public boolean isHasFirst;
	public static int mId = R.string.songlist_id;
	 private String lastText;
	 /**
	  * setData reads this for each new row, so a subclass has to change it before any rows are
	  * built.
	  */
	 public Boolean IS_show_free_img=true;
	public static final int PAGE_SIZE = 5;
	private RelativeLayout t9_layout;
	private LinearLayout rl_Sample;
	private LinearLayout input_view;
	private TextView tv_search;
	public SongListViewVideo(Context context) {
		super(context);
	}

	public SongListViewVideo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.video_songlist_view;
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		
		mTitleTv = (TextView) findViewById(R.id.title_tv);
		
		mLayoutT9 = (LinearLayout) findViewById(R.id.layout_t9);
		mT9View = (KeyboardT9View) findViewById(R.id.t9_view);
		mT26View = (KeyboardT26View) findViewById(R.id.t26_view);
	    if (MyUtil.getChannel().equals("baiyunlu")) {
			mT26View.setVisibility(View.VISIBLE);
			mT9View.setVisibility(View.GONE);
		}else {
			mT26View.setVisibility(View.GONE);
			mT9View.setVisibility(View.VISIBLE);
		}
		mT9View.setmyOnGetSelectKeyInterface(this);
		mT26View.setmyOnGetSelectKeyInterface(this);
		
		rl_Sample = (LinearLayout) mT9View.findViewById(R.id.rl_Sample);
		t9_layout = (RelativeLayout) mT9View.findViewById(R.id.t9_layout);
		input_view = (LinearLayout) mT9View.findViewById(R.id.input_view);
		LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) input_view.getLayoutParams();
		lp3.topMargin = (int)getResources().getDimension(R.dimen.bottom_fav_size_t_s );
		input_view.setLayoutParams(lp3);
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) t9_layout.getLayoutParams();
		lp2.topMargin = (int)getResources().getDimension(R.dimen.bottom_fav_size_t_s );
		t9_layout.setLayoutParams(lp2);
		tv_search = (TextView) mT9View.findViewById(R.id.tv_search);
		tv_search.setVisibility(View.GONE);
		rl_Sample.setVisibility(View.GONE);
		setTextChangedListener();
	}
	
	public void setTextChangedListener() {
	
	}
	
	@Override
	protected void initData(Context context) {
		setPageSize(PAGE_SIZE);
		mT9View.setRightFocusId(mId);
		setIsVideoFragment(true);
	}
	
	public void setTitleTv(String name) {
		mTitleTv.setText(name);
	}
	
	public void setType(int type) {
		mTypeFrom = type;
		// Types 2, 3 and 5 hide the keyboard but keep its space by using INVISIBLE; GetSelectKey
		// then stops issuing queries.
		if (type == 2 || type == 3|| type == 5) {
			mLayoutT9.setVisibility(View.INVISIBLE);
		}else {
			mLayoutT9.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * No page count is set here. An empty or null list returns early and leaves the old rows in
	 * place.
	 */
	public void setData(SongSearchInfo data) {
		ArrayList<SongInfo> list = data.data;
		int size = 0;
		
		if (list == null || list.size() <= 0) {
			return ;
		}
		
		mLayoutContainer.removeAllViews();
		size = list.size();
		
		for (int i = 0; i < size; i++) {
			SongInfo info = list.get(i);
			
			if (info == null) {
				continue;
			}
			
			SongListItemViewVideo itemView = new SongListItemViewVideo(mContext,IS_show_free_img);
			itemView.setType(getSongListItemType());
			itemView.setData(info, i, mCurPage, mPageSize);
			
			mLayoutContainer.addView(itemView);
			
			// Pressing Left from a row only leads to key_1 when the keyboard is visible.
			if (mLayoutT9.getVisibility() == View.VISIBLE) {
				itemView.mBtnAdd.setNextFocusLeftId(R.id.key_1);
			}
			// The first row is remembered, and its add button takes mId, the keyboard's right
			// focus target, with Up looping back to itself.
			if (i == 0) {
				mFirstItemView = itemView;
				itemView.mBtnAdd.setId(mId);
				itemView.mBtnAdd.setNextFocusUpId(mId);
			}
			// Initial focus is only requested for item type 0 lists on page 1, and only once.
			if (getSongListItemType() == 0 && mCurPage == 1) {
				if (!isHasFirst) {
					isHasFirst = true;
					itemView.mBtnAdd.requestFocus();
				}
			}
			if (i == size - 1) {
				itemView.setLastBtnId();
			}
		}
		
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mT9View.onKeyDown(keyCode, event)) {
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Same contract as the singer panel: returns true while visible, and the panel hides and
	 * resets unless the T9 keyboard consumed Back.
	 */
	@Override
	public boolean canBack() {
		if (this.getVisibility() == View.VISIBLE) {
			
			
			if (mT9View.canBack()) {
				this.setVisibility(View.VISIBLE);
			} else {
				this.setVisibility(View.GONE);
				resetData();
			}
			
			return true;
		}
		return false;
	}

	public boolean canBackKeyboard() {
		
		return mT9View.canBack();
	}
	
	
	
	public void requestCurFocus() {
		// Skipped when the T9 view is not shown, for example on the channel that uses the 26-key
		// keyboard.
		if (mT9View.isShown()) {
			mT9View.requestCurFocus();
		}
	}

	@Override
	public void resetData() {
		super.resetData();
		mT9View.retSetData();
	}

	@Override
	public void GetSelectKey(String s) {
		if (mLayoutT9.getVisibility() == View.VISIBLE) {
			requestSongList(false, 1, mSingerName, mSongNameLength, s,null,null,"null",0);
		}
	}

	/**
	 * Unlike GetSelectKey, this query does not check whether the keyboard is visible. Example:
	 * "一丿" becomes "13".
	 */
	@Override
	public void GetStrokeSelectKey(String s) {
		// 笔画转换为数字编码
		s = s.replaceAll("一", "1");
		s = s.replaceAll("丨", "2");
		s = s.replaceAll("丿", "3");
		s = s.replaceAll("丶", "4");
		s = s.replaceAll("乙", "5");
		requestSongList(false, 1, mSingerName, mSongNameLength, s,null,null,"strokes",0);
	}

	@Override
	protected void initListener() {
		
	}
	
	public void requestCurFocusKey1() {
		
	}
}
