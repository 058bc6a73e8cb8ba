/*
 * A loading overlay view that inflates its own layout, shows a randomly chosen picture spinning
 * inside a rotating frame, and offers setters that write the song name, singer and loading speed
 * into the inflated labels. Every constructor runs InitView, so the labels are resolved before any
 * setter can be called.
 */
package com.activity.LoadView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.boosoo.kcktv.R;

import java.util.Random;

public class LoadDialog extends FrameLayout {
	Context mContext;
	/**
	 * These setters rely on InitView having already found the TextViews, which each constructor
	 * ensures.
	 */
	public void SetSongName(String name){tv_song_name.setText(name);}
	public void SetSinger(String name){tv_songer.setText(name);}
	public void SetSpeed(String speed){tv_Loading_speed.setText(speed);}
	public LoadDialog(Context context) {
		super(context);
		mContext = context;
		InitView();
	}

	public LoadDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		InitView();
	}

	public LoadDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		InitView();
	}

	public LoadDialog(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		mContext = context;
		InitView();
	}

	private void InitView() {
		// With attachToRoot set to true, inflate returns this view itself, so the lookups below
		// search the children just attached to it.
		View v = LayoutInflater.from(mContext).inflate(R.layout.load_view,
				this, true);
		fl_rotate = (FrameLayout)v.findViewById(R.id.fl_rotate);
		tv_song_name = (TextView) v.findViewById(R.id.tv_song_name);
		tv_songer = (TextView) v.findViewById(R.id.tv_songer);
		iv_rotate = (ImageView)v.findViewById(R.id.iv_rotate);
		Random mRandomIndex = new Random();
		// nextInt(length) yields 0 to length-1, so with twelve ids the index is always between 0
		// and 11 and in range.
		iv_rotate.setImageResource(rotatePictureIds[mRandomIndex.nextInt(rotatePictureIds.length)]);
		Animation animation= AnimationUtils.loadAnimation(mContext, R.anim.rotate_picture);
		fl_rotate.setAnimation(animation);
		fl_rotate.startAnimation(animation);
		tv_Loading_speed = (TextView) v.findViewById(R.id.tv_Loading_speed);
	}

	private TextView tv_song_name;
	private TextView tv_songer;
	private FrameLayout fl_rotate;
	private ImageView iv_rotate;
	/**
	 * Drawable choices for the spinning image; one is picked at random each time a view is built.
	 */
	private int[] rotatePictureIds={
			R.drawable.load_one,	R.drawable.load_two,	R.drawable.load_three,	R.drawable.load_four,	R.drawable.load_five,
			R.drawable.load_six,R.drawable.load_seven,R.drawable.load_eight,R.drawable.load_night,R.drawable.load_ten,R.drawable.load_eleven,
			R.drawable.load_twelve
	};
	
	private TextView tv_Loading_speed;
}
