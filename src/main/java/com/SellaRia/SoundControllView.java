/*
 * Volume panel with three rows: accompaniment (the music stream), microphone monitoring (passed to
 * a RecordThread) and a tone factor posted over EventBus. D-pad left and right reach it through
 * the dialog given to setDialog and change whichever row has focus; that row's seek bar listener
 * then applies the value. Each interaction removes and reposts message 0 on myHandler, so the
 * dialog closes 10 seconds after the last one. Row values are static, so they persist across
 * instances. The accompaniment row exists only when AudioManagerUtil.isOpenSoundControl() is true,
 * hence the null checks on ctrView1.
 */
package com.SellaRia;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventSetAudio;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.AudioManagerUtil;
import com.utils.MyUtil;
import com.views.CustomSeekBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 音量控制
 */
public class SoundControllView extends BaseLinearLayout implements
		View.OnClickListener {

	private SeekBar seekBar1;
	private SeekBar seekBar2;
	private CustomSeekBar seekBar3;
	private TextView textView1;
	private TextView textView2;
	private TextView toneVolUp;
	private LinearLayout ctrView1;

	private LinearLayout ctrView2;

	private LinearLayout ctrView3;

	public static final String KEY_VOL_BZ = "volbanzhou";

	public static final String KEY_VOL_MIC = "volmic";

	/**
	 * Tone step, kept between -12 and 12 and in step with toneVol.
	 */
	public static int progressRes;

	/**
	 * Tone factor derived from progressRes: 1 plus 0.06 per step above zero, or plus 0.03 per
	 * (negative) step below.
	 */
	public static float toneVol = 1;

	/**
	 * Accompaniment volume as a percentage, 0 to 100, of the music stream maximum.
	 */
	public static int volBanzhou = -1;

	/**
	 * Mic level; key presses keep it between 0 and 5.
	 */
	public static int volmic;

	private AudioManager mAudioManager;

	private RecordThread recordThread;

	private final int DISMISSTIME = 10 * 1000;

	private int storeVolume = -1;

	public CustomDialog mDialog;

	public SoundControllView(Context context) {
		super(context);
	}

	public SoundControllView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Applies the change to the music stream directly rather than through the seek bar listener.
	 * Percent maps to a stream index by integer division: with a maximum of 15, 5 percent gives 0
	 * and is raised to 1 so any nonzero percent stays audible, and 50 gives 7.
	 */
	public void onVolKeyUpbanzou() {
		if (ctrView1 == null) {
			return;
		}
		ctrView1.requestFocus();
		int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if (volBanzhou < 100) {
			volBanzhou += 1;
			seekBar1.setProgress(volBanzhou);
			textView1.setText("" + volBanzhou);
		}

		int current = volBanzhou * max / 100;
		if (volBanzhou > 0 && current == 0) {
			current = 1;
		}
		ctrView1.setVisibility(VISIBLE);

		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
		myHandler.removeMessages(0);
		myHandler.sendEmptyMessageDelayed(0, DISMISSTIME);

	}

	public void onVolkeyDownbanzou() {
		if (ctrView1 == null) {
			return;
		}
		ctrView1.requestFocus();
		int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if (volBanzhou > 0) {
			volBanzhou -= 1;
			seekBar1.setProgress(volBanzhou);
			textView1.setText("" + volBanzhou);
		}
		int current = volBanzhou * max / 100;
		if (volBanzhou > 0 && current == 0) {
			current = 1;
		}
		ctrView1.setVisibility(VISIBLE);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
		myHandler.removeMessages(0);
		myHandler.sendEmptyMessageDelayed(0, DISMISSTIME);
	}

	/**
	 * Requires setDialog to have been called first. Only the focused row changes;
	 * SeekBar.setProgress fires onProgressChanged, which applies the accompaniment and mic values.
	 */
	public void onVolKeyUp() {
		mDialog.show();
		if (ctrView1 != null && ctrView1.isFocused()) {
			if (volBanzhou < 100) {
				volBanzhou += 1;
				seekBar1.setProgress(volBanzhou);
				textView1.setText("" + volBanzhou);
			}

		}
		if (ctrView2.isFocused()) {
			if (volmic < 5) {
				volmic += 1;
				seekBar2.setProgress(volmic);
				textView2.setText("" + volmic);

			}

		}
		if (ctrView3.isFocused()) {
			if (progressRes < 12) {
				progressRes += 1;
				// The step matches the formula in seekBar3's listener: 0 to 1 adds 0.06, and -1 to
				// 0 adds 0.03.
				if (progressRes > 0) {
					toneVol += 0.06;
				} else {
					toneVol += 0.03;
				}
				seekBar3.setProgress(progressRes);
				toneVolUp.setText("" + progressRes);
			}
		}
		myHandler.removeMessages(0);
		myHandler.sendEmptyMessageDelayed(0, DISMISSTIME);
	}

	public void onVolkeyDown() {
		mDialog.show();
		if (ctrView1 != null && ctrView1.isFocused()) {
			if (volBanzhou > 0) {
				volBanzhou -= 1;
				seekBar1.setProgress(volBanzhou);
				textView1.setText("" + volBanzhou);
			}
		}
		if (ctrView2.isFocused()) {
			if (volmic > 0) {
				volmic -= 1;
				seekBar2.setProgress(volmic);
				textView2.setText("" + volmic);

			}

		}
		if (ctrView3.isFocused()) {
			if (progressRes > -12) {
				progressRes -= 1;
				// Mirrors onVolKeyUp: 1 to 0 subtracts 0.06, and 0 to -1 subtracts 0.03.
				if (progressRes < 0) {
					toneVol -= 0.03;
				} else {
					toneVol -= 0.06;
				}
				seekBar3.setProgress(progressRes);
				toneVolUp.setText("" + progressRes);
			}

		}
		myHandler.removeMessages(0);
		myHandler.sendEmptyMessageDelayed(0, DISMISSTIME);
	}

	/**
	 * 1, 2 and 3 focus the accompaniment, mic and tone rows; any other value only shows the dialog
	 * and restarts the timer. Case 3 first refreshes the tone row from the static progressRes.
	 */
	public void setFocus(int whoFocus) {
		mDialog.show();
		switch (whoFocus) {
		case 1:
			if (ctrView1 != null) {
				ctrView1.setVisibility(VISIBLE);
				ctrView1.requestFocus();
			}

			break;
		case 2:
			ctrView2.requestFocus();
			break;
		case 3:
			seekBar3.setProgress(progressRes);
			toneVolUp.setText("" + progressRes);
			ctrView3.requestFocus();
			break;
		}
		myHandler.removeMessages(0);
		myHandler.sendEmptyMessageDelayed(0, DISMISSTIME);

	}

	@Override
	public void onClick(View v) {
		// Focus decides which row the d-pad changes.
		if (v.getId() == ctrView2.getId() || v.getId() == ctrView3.getId()) {
			v.requestFocus();
			v.requestFocusFromTouch();
		}
		if (ctrView1 != null && v.getId() == ctrView1.getId()) {
			v.requestFocus();
			v.requestFocusFromTouch();
		}

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.soundctr;
	}

	@Override
	protected void initView(Context context) {
		// 初始化控件

		seekBar2 = (SeekBar) findViewById(R.id.seekbar_mic);
		seekBar3 = (CustomSeekBar) findViewById(R.id.seekbar_tone);
		ctrView2 = (LinearLayout) findViewById(R.id.soundctrview2);
		ctrView3 = (LinearLayout) findViewById(R.id.soundctrview3);
		textView2 = (TextView) findViewById(R.id.mic_vol);
		toneVolUp = (TextView) findViewById(R.id.tone_vol_up);
		ctrView2.setOnClickListener(this);
		ctrView3.setOnClickListener(this);
		if (AudioManagerUtil.isOpenSoundControl()) {
			seekBar1 = (SeekBar) findViewById(R.id.seekbarbanzhou);
			textView1 = (TextView) findViewById(R.id.banzhou_vol);
			ctrView1 = (LinearLayout) findViewById(R.id.soundctrview1);
			ctrView1.setVisibility(VISIBLE);
			ctrView1.requestFocus();
			ctrView1.requestFocusFromTouch();
			ctrView1.setOnClickListener(this);
		}
	}

	@Override
	protected void initListener() {

		// Touching a slider cancels the dismiss timer, and releasing it starts a new one.
		if (seekBar1 != null) {

			seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					myHandler.sendEmptyMessageDelayed(0, DISMISSTIME);

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					myHandler.removeMessages(0);

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					volBanzhou = progress;
					textView1.setText("" + progress);
					ctrView1.requestFocus();
					ctrView1.requestFocusFromTouch();
					int max = mAudioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// Same percent-to-index mapping as onVolKeyUpbanzou.
					int current = progress * max / 100;
					if (progress > 0 && current == 0) {
						current = 1;
					}
					ctrView1.setVisibility(VISIBLE);
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
							current, 0);

				}
			});
		}
		seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				myHandler.sendEmptyMessageDelayed(0, DISMISSTIME);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				myHandler.removeMessages(0);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int max = 100;
				volmic = progress;
				ctrView2.requestFocus();
				ctrView2.requestFocusFromTouch();

				if (recordThread != null) {
					// Progress over 100 becomes the playback gain, so progress 50 gives 0.5.
					recordThread.setVol(progress / (float) max);
				}
			}
		});
		seekBar3.setOnSeekBarChangeListener(new CustomSeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(CustomSeekBar customSeekBar,
					double progress) {
				progressRes = (int) progress;
				// For example, 3 gives 1.18 and -4 gives 0.88; the value is rounded to two
				// decimals before being posted.
				toneVol = progressRes > 0 ? 1 + 0.06f * progressRes : 1 + 0.03f * progressRes;
				ctrView3.requestFocus();
				ctrView3.requestFocusFromTouch();
				EventBus.getDefault().post(
						new EventSetAudio(MyUtil.formatFloat(toneVol, 2)));
			}

			@Override
			public void onProgressBefore() {
				myHandler.removeMessages(0);

			}

			@Override
			public void onProgressAfter() {
				myHandler.sendEmptyMessageDelayed(0, DISMISSTIME);

			}

		});
	}

	@Override
	protected void initData(Context context) {

		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);

		// Current index over maximum, as a percentage: index 7 of 15 gives 46.
		volBanzhou = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC)
				* 100
				/ mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volmic = PreferencesManager.getInstance().getInt(KEY_VOL_MIC, 0);
		if (seekBar1 != null) {
			seekBar1.setProgress(volBanzhou);
		}
		seekBar2.setProgress(volmic);
	}

	/**
	 * Refreshes volBanzhou from the stream; if that throws, the previous value is returned.
	 */
	public int getSaveVolBanzhou() {
		try {
			volBanzhou = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC)
					* 100
					/ mAudioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return volBanzhou;
	}

	public void setDialog(CustomDialog mDialog) {
		this.mDialog = mDialog;
		// Left lowers and right raises the focused row; other keys are not consumed.
		mDialog.setKeyDownListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					onVolkeyDown();
					return true;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					onVolKeyUp();
					return true;
				default:
					return false;
				}
			}
		});
	}

	public void closeDialog() {
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	// 超时后关闭对话框
	Handler myHandler = new Handler() {
		// Any message closes the dialog. Callers remove message 0 before reposting it, so each
		// interaction restarts the countdown.
		@Override
		public void handleMessage(Message msg) {

			if (mDialog != null) {
				try {
					mDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			super.handleMessage(msg);
		}

	};

	public void setRecordThread(RecordThread recordThread) {
		this.recordThread = recordThread;
	}

	public void ondestory() {
		mAudioManager.unloadSoundEffects();
	}

}
