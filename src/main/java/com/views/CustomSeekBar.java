/*
 * Draws a grey track, a colored bar running from the zero point to the current value, and a white
 * round thumb whose radius is half the view height. A touch position is mapped back to a value,
 * rounded to a whole step, and passed through setProgress. Clamping, redrawing and listener
 * callbacks therefore happen in one place for both code and touch.
 */
package com.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 以中点为 0 的双向拖动条（升降调用，-12 ~ +12）。进度从中点向左或向右着色。
 * setProgress 与拖动都会回调 onProgressChanged；拖动开始/结束时回调 onProgressBefore/After。
 */
public class CustomSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(CustomSeekBar customSeekBar, double progress);

        void onProgressBefore();

        void onProgressAfter();
    }

    private double mMin = -12;
    private double mMax = 12;
    private double mProgress = 0;
    private OnSeekBarChangeListener mListener;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(Color.GRAY);
        mProgressPaint.setColor(Color.parseColor("#FFB400"));
        mThumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public double getProgress() {
        return mProgress;
    }

    public void setProgress(double progress) {
        // Values are clamped to mMin..mMax. The listener is called even when the value did not
        // change, so setProgress(0) at 0 still reports.
        mProgress = Math.max(mMin, Math.min(mMax, progress));
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, mProgress);
        }
    }

    private float thumbRadius() {
        return getHeight() / 2f;
    }

    private float xOf(double progress) {
        float r = thumbRadius();
        float usable = getWidth() - 2 * r;
        // Maps a value linearly between the thumb centers at the two ends. With width 250 and
        // height 50, r=25 and usable=200, so progress 0 lands at 25+200*12/24=125, the middle.
        return (float) (r + usable * (progress - mMin) / (mMax - mMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // The track's half-thickness is an eighth of the height, but never under one pixel.
        float half = Math.max(1f, getHeight() / 8f);
        float r = thumbRadius();
        canvas.drawRect(r, cy - half, getWidth() - r, cy + half, mTrackPaint);
        float center = xOf(0);
        float x = xOf(mProgress);
        // min and max let the colored bar grow left of the center for negative values and right of
        // it for positive ones.
        canvas.drawRect(Math.min(center, x), cy - half, Math.max(center, x), cy + half, mProgressPaint);
        canvas.drawCircle(x, cy, r, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar refuses the gesture, so no callbacks fire.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onProgressBefore();
                }
                trackTouch(event.getX());
                // Returning true for DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP applies the final position before onProgressAfter, so the listener receives
                // the last value first.
                trackTouch(event.getX());
                if (mListener != null) {
                    mListener.onProgressAfter();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    // 拖动时按整数档位取值
    private void trackTouch(float x) {
        float r = thumbRadius();
        float usable = getWidth() - 2 * r;
        // Before layout, or when the width is under twice the radius, there is no span to map, so
        // the touch is ignored.
        if (usable <= 0) {
            return;
        }
        // This is the inverse of xOf. With r=25 and usable=200, x=175 gives -12+150/200*24=6. At
        // x=0 it gives -13.5, which rounds to -13 and setProgress clamps to -12.
        double value = mMin + (x - r) / usable * (mMax - mMin);
        setProgress(Math.round(value));
    }
}
