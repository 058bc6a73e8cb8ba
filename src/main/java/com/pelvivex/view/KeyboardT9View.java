/*
 * A nine-key on-screen keyboard that builds a text string one key at a time and reports it to the
 * owner through myGetSelectKeyInterface. initView looks up the key views, fills Listlayout and
 * ListTextview in the order of mKeyList and mKeytext_en_List, and starts in letter mode through
 * StrokeTranABC. tv_ABC and tv_Stroke switch modes. In letter mode a digit key hands its content
 * description to KeyboardT9ShowView, while in stroke mode the description is appended straight to
 * the edit text. mStrokeMode decides which callback the back, delete and 0 keys use. The view
 * registers with EventBus in initData and onAttachedToWindow, and an EventClearT9 event empties
 * the text.
 */
package com.pelvivex.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventClearT9;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.languageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KeyboardT9View extends BaseLinearLayout {
	private Context mycontext;
	/**
	 * Static, so the last clicked key is shared by every instance of this view. initView and
	 * retSetData reset it to null, as does detaching, and requestCurFocus then falls back to key_1.
	 */
	public static View mClickView = null;
	
	/**编辑框*/
	private TextView mEditText;
	/**返回键*/
	private LinearLayout mBtnBack;
	/**删除键*/
	public LinearLayout mBtnDel;
	public RelativeLayout t9_layout;
	/**0键*/
	private LinearLayout mKey0;
	private TextView tv_en_0;
	/**T9拼音键盘*/
	public KeyboardT9ShowView mT9ShowView;
	/**中文输入法的说明区域*/
	private LinearLayout rl_Sample;
	/**中文输入法的说明文字*/
	private TextView tx_Sample;
	/**注音输入法的按钮*/
	private TextView tv_ABC; 
	/**笔画输入法的按钮*/
	private TextView tv_Stroke; 
	/**搜索提示文字*/
	private TextView tv_search;
	
	/**
	 * Index i holds key i+1. Listlayout, ListTextview and mKeytext_en_List use the same index, so
	 * all of them must keep nine entries in matching order.
	 */
	public static int[] mKeyList ={
		 R.id.key_1,R.id.key_2,R.id.key_3,R.id.key_4,R.id.key_5,R.id.key_6,R.id.key_7,R.id.key_8,R.id.key_9,
	};
	
	/**焦点变化回调（空实现）*/
	OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			
		}
	};

    @Override
	protected int getLayoutResId() {
		return R.layout.keyboard_t9_view;
	}

	@Override
	protected void initData(Context context) {
		// onAttachedToWindow checks isRegistered before registering, because EventBus rejects a
		// second registration of the same subscriber.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initView(Context mycontext) {
	    this.mycontext = mycontext;
		mClickView = null;
		t9_layout = (RelativeLayout)findViewById(R.id.t9_layout);
		//编辑框
		mEditText = (TextView)findViewById(R.id.edit_tx);
		//T9拼音键盘
		mT9ShowView = (KeyboardT9ShowView)findViewById(R.id.t9_show_view);
		// Hands the pinyin panel the same text view that this keyboard edits.
		mT9ShowView.setEditTv(mEditText);
		mT9ShowView.setOnGetSelectKeyInterface(new KeyboardT9ShowView.GetSelectKeyInterface() {
			
			@Override
			public void GetSelectKey(String key) {
            // Any exception from the owner's callback is swallowed here, including the one thrown
            // when MySelectKey has not been set yet.
            try{
            	MySelectKey.GetSelectKey(key);
               }catch (Exception e){}
			}
		});
		// Both arrays have nine slots to match mKeyList. The loop pairs each key layout with its
		// label view by index.
		Listlayout = new LinearLayout[9];
		ListTextview = new TextView[9];
		int len = mKeyList.length;
		for (int i = 0; i < len; i++) {
			Listlayout[i] = (LinearLayout)findViewById(mKeyList[i]);
			ListTextview[i] = (TextView) findViewById(mKeytext_en_List[i]);
		}
		// This must run after the arrays are filled, because StrokeTranABC indexes them and
		// installs the digit keys' click listeners. The view therefore always starts in letter
		// mode.
		StrokeTranABC();
		//返回键
		mBtnBack = (LinearLayout)findViewById(R.id.key_back);
		mBtnBack.setOnFocusChangeListener(focusChangeListener);
		mBtnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mClickView = mBtnBack;
				String txt = mEditText.getText().toString();
				// On empty text nothing changes and no callback fires. Otherwise the last
				// character is dropped, so "abc" becomes "ab" and "ab" is reported.
				if (!TextUtils.isEmpty(txt)) {
					txt = txt.substring(0, txt.length() - 1);
					mEditText.setText(txt);
					// In stroke mode (digit mode on Taiwan) the text goes to GetStrokeSelectKey,
					// otherwise to GetSelectKey.
					if(mStrokeMode){
						MySelectKey.GetStrokeSelectKey(mEditText.getText().toString());
					}
					else{
						  MySelectKey.GetSelectKey(mEditText.getText().toString());
					}
				}
			}
		});
		//删除键
		mBtnDel = (LinearLayout)findViewById(R.id.key_del);
		mBtnDel.setOnFocusChangeListener(focusChangeListener);
		mBtnDel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing always reports the empty string to the callback that matches the
				// current mode.
				mEditText.setText("");
				mClickView = mBtnDel;
				if(mStrokeMode){
					MySelectKey.GetStrokeSelectKey(mEditText.getText().toString());
				}
				else{
					  MySelectKey.GetSelectKey(mEditText.getText().toString());
				}
			}
		});
		//0键
		mKey0 = (LinearLayout)findViewById(R.id.key_0);
		tv_en_0 = (TextView)findViewById(R.id.tv_en_0);

		mKey0.setOnFocusChangeListener(focusChangeListener);
		mKey0.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mClickView = mKey0;
				// Appends the current label of the 0 key. The mode buttons set it to "ㄩ" in letter
				// mode and "0" in stroke mode. Until either button is clicked, the label comes
				// from the layout.
				mEditText.setText(mEditText.getText().toString() + tv_en_0.getText().toString());	
				if(mStrokeMode){
					MySelectKey.GetStrokeSelectKey(mEditText.getText().toString());
				}
				else{
					  MySelectKey.GetSelectKey(mEditText.getText().toString());
				}
			}
		});
		//中文输入法的说明区域
		rl_Sample = (LinearLayout)findViewById(R.id.rl_Sample);
		//中文输入法的说明文字
		tx_Sample = (TextView)findViewById(R.id.tx_Sample);
		//注音输入法的按钮
		tv_ABC = (TextView)findViewById(R.id.tv_ABC); 
		// Fires on both gaining and losing focus, so the sample text follows whichever mode button
		// last changed focus.
		tv_ABC.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				tx_Sample.setText(getResources().getString(R.string.ABC_sample));
			}
		});
		// Letter mode is the starting mode, so this button starts highlighted.
		tv_ABC.setTextColor(mycontext.getResources().getColor(R.color.light_blue));
		tv_ABC.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_ABC.setTextColor(mycontext.getResources().getColor(R.color.light_blue));
				tv_Stroke.setTextColor(mycontext.getResources().getColor(R.color.white));
				// Switching modes relabels the keys, replaces their click listeners and clears the
				// text. The owner's callback is not notified of the cleared text.
				StrokeTranABC();
				tv_en_0.setText("ㄩ");
				mEditText.setText("");
			}
		});
		//笔画输入法的按钮
		tv_Stroke = (TextView)findViewById(R.id.tv_Stroke); 
		tv_Stroke.setOnClickListener(new OnClickListener() {
						
			@Override
			public void onClick(View v) {				
				tv_Stroke.setTextColor(mycontext.getResources().getColor(R.color.light_blue));
				tv_ABC.setTextColor(mycontext.getResources().getColor(R.color.white));	
				// Relabels the digit keys and gives them stroke-mode click handlers. It also sets
				// mStrokeMode, which the back, delete and 0 keys read.
				ABCTranStroke();				
				tv_en_0.setText("0");
				mEditText.setText("");
			}
		});
		tv_Stroke.setOnFocusChangeListener(new OnFocusChangeListener() {
					
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				tx_Sample.setText(getResources().getString(R.string.Stroke_sample));
			}
		});	
		//搜索提示文字
		tv_search = (TextView)findViewById(R.id.tv_search); 
		
		//如果设置的是台湾的语言，就显示注音输入法
		if (languageUtil.Is_Taiwan(this.mContext)){
			tv_ABC.setText("注音");
			tv_Stroke.setText("數字");
		}
	}
	
	public static int[] mKeytext_en_List ={
		R.id.tv_en_1,R.id.tv_en_2,R.id.tv_en_3,R.id.tv_en_4,R.id.tv_en_5,R.id.tv_en_6,R.id.tv_en_7,R.id.tv_en_8,R.id.tv_en_9,	
	};
	
	LinearLayout[] Listlayout;
	TextView[] ListTextview;
	/**
	 * False in letter mode and true in stroke mode. It is set only by StrokeTranABC and
	 * ABCTranStroke.
	 */
	private boolean mStrokeMode = false;
	
	/**切换到笔画（台湾语言下为数字）输入*/
	private void ABCTranStroke() {
		int len = mKeyList.length;
		mStrokeMode = true;
		//台湾语言下按键显示数字1-9
		if(languageUtil.Is_Taiwan(this.mContext)){
			for (int i = 0; i < len; i++) {
				String tt = String.valueOf(i + 1);
				Listlayout[i].setContentDescription(tt);
				ListTextview[i].setText(tt);
				ABCTranStrokesetOnlayout(i);
			}
		}
		else{
			// Keys 1 to 5 get one stroke character each. Keys 6 to 9 get an empty description and
			// label, so clicking them appends nothing but still reports the unchanged text.
			for (int i = 0; i < len; i++) {
				if (i == 0) {
					Listlayout[0].setContentDescription("一");
					ListTextview[0].setText("一");
				}else if (i == 1) {
					Listlayout[1].setContentDescription("丨");
					ListTextview[1].setText("丨");
				}else if (i == 2) {
					Listlayout[2].setContentDescription("丿");
					ListTextview[2].setText("丿");
				}else if (i == 3) {
					Listlayout[3].setContentDescription("丶");
					ListTextview[3].setText("丶");
				}else if (i == 4) {
					Listlayout[4].setContentDescription("乙");
					ListTextview[4].setText("乙");
				}
				else{
					Listlayout[i].setContentDescription("");
					ListTextview[i].setText("");
				}
				// setOnClickListener replaces the letter-mode handler, so each key carries only
				// the current mode's behaviour.
				ABCTranStrokesetOnlayout(i);
			}
		}
	}
	/**
	 * The click appends the key's content description to the edit text and reports the whole text
	 * through GetStrokeSelectKey. i is final because the anonymous listener captures it.
	 */
	private void ABCTranStrokesetOnlayout(final int i) {
		Listlayout[i].setOnFocusChangeListener(focusChangeListener);
		Listlayout[i].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mClickView = Listlayout[i];
				String key_text = Listlayout[i].getContentDescription().toString();
				mEditText.setText(mEditText.getText().toString() + key_text);
				MySelectKey.GetStrokeSelectKey(mEditText.getText().toString());
			}
		});
	}
	
	/**切换到拼音（台湾语言下为注音）输入*/
	private void StrokeTranABC() {	
	 // mStrokeMode is cleared before relabelling, so the back, delete and 0 keys report through
	 // GetSelectKey from now on.
	 int day = mKeytext_en_List.length;
	 mStrokeMode = false;
	 for (int i = 0; i < day; i++){
	    if (languageUtil.Is_Taiwan(this.mContext)){
	    	// In the Taiwan branch each label's text size is also set from a dimension resource,
	    	// truncated to an int.
	    	ListTextview[i].setTextSize((int) mContext.getResources().getDimension(R.dimen.settting_btn_m_t1));  
	    	if (i == 0) {
				// The content description holds the key string that is later passed to mT9ShowView
				// on click. The visible label comes from a separate string resource.
				Listlayout[0].setContentDescription(getContext().getString(R.string.ch_1abc_tw));
				ListTextview[0].setText(R.string.ch_abc_tw);
			}else if (i == 1) {
				Listlayout[1].setContentDescription(getContext().getString(R.string.ch_2def_tw));
				ListTextview[1].setText(R.string.ch_def_tw);
			}else if (i == 2) {
				Listlayout[2].setContentDescription(getContext().getString(R.string.ch_3ghi_tw));
				ListTextview[2].setText(R.string.ch_ghi_tw);
			}else if (i == 3) {
				Listlayout[3].setContentDescription(getContext().getString(R.string.ch_4jkl_tw));
				ListTextview[3].setText(R.string.ch_jkl_tw);
			}else if (i == 4) {
				Listlayout[4].setContentDescription(getContext().getString(R.string.ch_5mno_tw));
				ListTextview[4].setText(R.string.ch_mno_tw);
			}else if (i == 5) {
				Listlayout[5].setContentDescription(getContext().getString(R.string.ch_6pqr_tw));
				ListTextview[5].setText(R.string.ch_3pqr_tw);
			}else if (i == 6) {
				Listlayout[6].setContentDescription(getContext().getString(R.string.ch_7stu_tw));
				ListTextview[6].setText(R.string.ch_stu_tw);
			}else if (i == 7) {
				Listlayout[7].setContentDescription(getContext().getString(R.string.ch_8vwx_tw));
				ListTextview[7].setText(R.string.ch_vwx_tw);
			}else if (i == 8) {
				Listlayout[8].setContentDescription(getContext().getString(R.string.ch_9yz_tw));
				ListTextview[8].setText(R.string.ch_yz_tw);
			}else if (i == 9) {
				Listlayout[9].setContentDescription(getContext().getString(R.string.ch_0yz_tw));
				ListTextview[9].setText(R.string.ch_yz0_tw);
			}
	    }			
	    else{
			// Same pairing of description and label as the Taiwan branch, using the default string
			// resources.
			if (i == 0) {
				Listlayout[0].setContentDescription(getContext().getString(R.string.ch_1abc));
				ListTextview[0].setText(R.string.ch_abc);
			}else if (i == 1) {
				Listlayout[1].setContentDescription(getContext().getString(R.string.ch_2def));
				ListTextview[1].setText(R.string.ch_def);
			}else if (i == 2) {
				Listlayout[2].setContentDescription(getContext().getString(R.string.ch_3ghi));
				ListTextview[2].setText(R.string.ch_ghi);
			}else if (i == 3) {
				Listlayout[3].setContentDescription(getContext().getString(R.string.ch_4jkl));
				ListTextview[3].setText(R.string.ch_jkl);
			}else if (i == 4) {
				Listlayout[4].setContentDescription(getContext().getString(R.string.ch_5mno));
				ListTextview[4].setText(R.string.ch_mno);
			}else if (i == 5) {
				Listlayout[5].setContentDescription(getContext().getString(R.string.ch_6pqr));
				ListTextview[5].setText(R.string.ch_3pqr);
			}else if (i == 6) {
				Listlayout[6].setContentDescription(getContext().getString(R.string.ch_7stu));
				ListTextview[6].setText(R.string.ch_stu);
			}else if (i == 7) {
				Listlayout[7].setContentDescription(getContext().getString(R.string.ch_8vwx));
				ListTextview[7].setText(R.string.ch_vwx);
			}else if (i == 8) {
				Listlayout[8].setContentDescription(getContext().getString(R.string.ch_9yz));
				ListTextview[8].setText(R.string.ch_yz);
			}
	    }
	    // Installs the letter-mode click handler, replacing any stroke-mode one.
	    StrokeTranABCsetOnlayout(i);
	 }
	}
	
	/**
	 * The click passes the key's description and its view to mT9ShowView.setData. The panel
	 * handles the choice, and its result returns through the GetSelectKey listener wired in
	 * initView.
	 */
	private void StrokeTranABCsetOnlayout(final int i) {
		Listlayout[i].setOnFocusChangeListener(focusChangeListener);
		Listlayout[i].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mClickView = Listlayout[i];
				String key_text = Listlayout[i].getContentDescription().toString();
			    mT9ShowView.setData(key_text,Listlayout[i]);
			}
		});
	}
	
	/**
	 * The sample area and the search hint are always hidden and shown together.
	 */
	public void hideSample_text(){
		rl_Sample.setVisibility(View.GONE);
		tv_search.setVisibility(View.GONE);
	}
	
	public void showSample_text(){
		rl_Sample.setVisibility(View.VISIBLE);
		tv_search.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean onKeyDown(int paramInt, KeyEvent event) {
		try {
			if ((event.getAction()  == KeyEvent.ACTION_DOWN) && (paramInt == KeyEvent.KEYCODE_BACK) && (mT9ShowView != null) && (mT9ShowView.isShown())) {
				mT9ShowView.setVisibility(View.GONE);
				return true;
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			Log.e("error", "KeyboardT9View，OnKeyDown异常" + e.toString());
		}
		if ((mT9ShowView != null) && (mT9ShowView.isShown())) {
			return mT9ShowView.onKeyDown(paramInt, event);
		}
		else {
			return super.onKeyDown(paramInt, event);
		}
	}
	
	@Override
	public boolean canBack() {
		if ((mT9ShowView != null) && (mT9ShowView.isShown())) {
			mT9ShowView.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * Restores focus to the last clicked key. When none is recorded, for example after retSetData
	 * or a detach, it falls back to key_1.
	 */
	public void requestCurFocus() {

		if (mClickView == null) {
			View focusView = findViewById(R.id.key_1);
			focusView.requestFocus();
			return;
		}
		mClickView.requestFocus();
	}
	
	public void requestCurFocusKey1() {
		View focusView = findViewById(R.id.key_1);
		focusView.requestFocus();
	}
	
	/**
	 * Clears the text without notifying the callback and forgets the last clicked key.
	 */
	public void retSetData() {
		if (mEditText != null) {
			mEditText.setText("");
		}
		mClickView = null;
	}
	
	/**
	 * Sets the same right-focus target on key_3, key_6, key_9 and key_del.
	 */
	public void setRightFocusId(int rightid) {
		View key_3 = findViewById(R.id.key_3);
		key_3.setNextFocusRightId(rightid);
		
		View key_6 = findViewById(R.id.key_6);
		key_6.setNextFocusRightId(rightid);
		
		View key_9 = findViewById(R.id.key_9);
		key_9.setNextFocusRightId(rightid);
		
		View del = findViewById(R.id.key_del);
		del.setNextFocusRightId(rightid);
		
	}
	
	/**
	 * Sets the same down-focus target on the back, 0 and delete keys.
	 */
	public void setDownFocusId(int del) {
		View key_back = findViewById(R.id.key_back);
		key_back.setNextFocusDownId(del);
		
		View key_0 = findViewById(R.id.key_0);
		key_0.setNextFocusDownId(del);
		
		View key_del = findViewById(R.id.key_del);
		key_del.setNextFocusDownId(del);
		
	}
	
	public void addTextChangedListener(TextWatcher watcher) {
		// A watcher passed in before initView has found the text view is dropped.
		if (mEditText != null) {
			mEditText.addTextChangedListener(watcher);
		}
	}
	 /**
     * 处理清空数据的Event
     */
    @Subscribe
    public void onEvent(EventClearT9 et) {
    	// Clears only non-empty text, and no selection callback is fired.
    	if (!mEditText.getText().toString().equals("") && mEditText.getText().toString() != null) {
    		mEditText.setText("");
    	}
    }
	
	public KeyboardT9View(Context context, AttributeSet attrs) {
		 
		super(context, attrs);
	}
	public KeyboardT9View(Context context) {
		super(context);
	}
	/**
	 * Must be set before any key is clicked. The back, delete, 0 and stroke key handlers call it
	 * directly.
	 */
	public  myGetSelectKeyInterface MySelectKey;
	public void setmyOnGetSelectKeyInterface(myGetSelectKeyInterface myOnGetSelectKeyinterface){
		MySelectKey = myOnGetSelectKeyinterface;
	}
    /**
     * GetSelectKey receives letter-mode results and the text edited in letter mode.
     * GetStrokeSelectKey receives the full stroke-mode text.
     */
    public interface myGetSelectKeyInterface{
		public void GetSelectKey(String key);
		
		/**笔画输入回调*/
		public void GetStrokeSelectKey(String key);
	}

    @Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

    @Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Because mClickView is static and cleared here, the next requestCurFocus lands on key_1.
		EventBus.getDefault().unregister(this);
		mClickView = null;
	}
}
