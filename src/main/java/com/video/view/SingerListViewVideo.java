/*
 * Singer-search panel: a T9 or 26-key keyboard produces a search key, which triggers a page-1
 * singer query, and the results are drawn as VideoSingerListItemView rows in the inherited
 * container. Choosing a singer posts an EventShowSongListPinyin carrying the caller-set type and
 * the singer, then an EventClearT9. Focus between keyboard and list is linked through the shared
 * id mId: initData makes it the keyboard's right focus target, and setData gives it to the first
 * row. Back is offered to the T9 keyboard before the panel hides and resets.
 */
package com.video.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.model.entity.SingerSearchInfo;
import com.jaldavio.EventBus.EventClearT9;
import com.pelvivex.view.KeyboardT26View;
import com.pelvivex.view.KeyboardT9View;
import com.prineVex.model.SingerInfo;
import com.prineVex.view.SingerNextListView;
import com.utils.MyUtil;
import com.video.EventBus.EventShowSongListPinyin;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SingerListViewVideo extends SingerNextListView implements 
KeyboardT9View.myGetSelectKeyInterface{
	TextView mTitleTv;
	int mType;
	/**
	 * A string resource id reused as a view id; it is static so the keyboard and the list agree on
	 * the same value.
	 */
	public static int mId = R.string.singerlist_id;
	public static final int PAGE_SIZE = 5;
	
    private RelativeLayout t9_layout;
    
    KeyboardT9View mT9View;
    KeyboardT26View mT26View;
    
    /**
     * The last clicked row, kept so requestLastFocus can restore focus after returning from the
     * song list.
     */
    View mClickView;
    private LinearLayout rl_Sample;
    private LinearLayout input_view;
    private TextView tv_search;
    
	
	public SingerListViewVideo(Context context) {
		super(context);
	}

	public SingerListViewVideo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.video_singerlist_view;
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		
		mTitleTv = (TextView) findViewById(R.id.title_tv);
		
		mT9View = (KeyboardT9View) findViewById(R.id.t9_view);
		mT26View = (KeyboardT26View) findViewById(R.id.t26_view);
		// Channel "baiyunlu" uses the 26-key keyboard and every other channel the T9 one; both
		// keyboards still get this view as their key listener below.
		if (MyUtil.getChannel().equals("baiyunlu")) {
			mT26View.setVisibility(View.VISIBLE);
			mT9View.setVisibility(View.GONE);
		}else {
			mT26View.setVisibility(View.GONE);
			mT9View.setVisibility(View.VISIBLE);
		}
		// The lookups and margin changes that follow act on children of the T9 view even when that
		// view is hidden.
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
		mT9View.setmyOnGetSelectKeyInterface(this);
		mT26View.setmyOnGetSelectKeyInterface(this);
		
	}
	/**
	 * It is not called within this class. Once attached, each non-empty text change queries page
	 * 1, but only while the T9 keyboard is visible and a key has been clicked there.
	 */
	public void setTextChangedListener() {
		mT9View.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (isVisable()) {
					if (s.toString().equals("")) {
						return;
					}
					if (mT9View.getVisibility() == View.VISIBLE && KeyboardT9View.mClickView != null) {
						requestSingerListData(false, 1, s.toString(),null,"null");
					}
				}
			}
		});
	}
	
	@Override
	protected void initData(Context context) {
		setPageSize(PAGE_SIZE);
		mT9View.setRightFocusId(mId);
	}
	
	@Override
	public void setData(SingerSearchInfo data) {
		// The total page count is updated even when the list is empty; the early return then
		// leaves the previous rows on screen.
		setTotalPage(data.last_page);
		
		ArrayList<SingerInfo> list = data.data;
		int size = 0;
		
		if (list == null || list.size() <= 0) {
			return ;
		}
		
		mLayoutContainer.removeAllViews();
		size = list.size();
		
		for (int i = 0; i < size; i++) {
			final SingerInfo info = list.get(i);
			
			if (info == null) {
				continue;
			}
			// The row and its info are final so the click listener can use them.
			final VideoSingerListItemView itemView = new VideoSingerListItemView(mContext);
			itemView.setData(info);
			itemView.setItemClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mClickView = itemView;
					goToSongList(info);
					EventBus.getDefault().post(new EventClearT9());
				}
			});
			
			mLayoutContainer.addView(itemView);
			
			// Pressing Left from any row lands on the keyboard's key_1.
			itemView.mLayoutAll.setNextFocusLeftId(R.id.key_1);
			
			// The first row takes mId so the keyboard's right focus reaches it, and its Up points
			// to itself so focus cannot leave upward. Focus is only requested when the row does
			// not already hold it.
			if (i == 0) {
				if (!itemView.mLayoutAll.hasFocus()) {
					itemView.mLayoutAll.setId(mId);
					itemView.mLayoutAll.requestFocus();
					itemView.mLayoutAll.setNextFocusUpId(mId);
				}
			}
		}
		
		
	}
	
	public void setTitleTv(String name) {
		mTitleTv.setText(name);
	}
	
	public void setType(int type) {
		mType = type; 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mT9View.onKeyDown(keyCode, event)) {
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns true whenever the panel is visible: either the T9 keyboard consumed Back and the
	 * panel stays, or the panel hides and clears its data and keyboard. Returning false when the
	 * panel is already hidden lets the caller handle Back.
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
	
	@Override
	public void resetData() {
		super.resetData();
		mT9View.retSetData();
	}

	public boolean canBackKeyboard() {
		return mT9View.canBack();
	}
	
	public void goToSongList(SingerInfo sInfo) {
		EventShowSongListPinyin event = new EventShowSongListPinyin();
		event.setFormType(mType);
		event.setSinerInfo(sInfo);
		EventBus.getDefault().post(event);
	}
	
	public void requestCurFocus() {
		if (mT9View != null) {
			mT9View.requestCurFocus();
		}
	}

	public void requestLastFocus() {
		if (mClickView != null) {
			mClickView.requestFocus();
		}
	}

	@Override
	public void GetSelectKey(String s) {
		if (mT9View.isShown() || mT26View.isShown()) {
			requestSingerListData(false, 1, s,null,"null");
		}
	}

	@Override
	public void GetStrokeSelectKey(String s) {
		// Example: "丨丶" becomes "24" and is queried in "strokes" mode.
		if (mT9View.isShown() || mT26View.isShown()) {
			// 笔画转换为数字编码
			s = s.replaceAll("一", "1");
			s = s.replaceAll("丨", "2");
			s = s.replaceAll("丿", "3");
			s = s.replaceAll("丶", "4");
			s = s.replaceAll("乙", "5");
			requestSingerListData(false, 1, s,null,"strokes");
		}
	}

	@Override
	protected void initListener() {
		
	}


}
