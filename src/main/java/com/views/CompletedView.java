/*
 * Draws a download-state button: a status bitmap scaled to fill the view, an optional progress
 * ring over it, and a focus frame over everything while the view has focus. Callers drive it with
 * setProgress and the two status setters, and each of these posts a redraw. onDraw itself moves
 * the status to 2 once progress reaches 99. Status 2 is sticky for set_down_status; only
 * set_down_status_2 leaves it, and it also resets progress to 0. Sizes and colors come from the
 * TasksCompletedView styleable attributes.
 */
package com.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.boosoo.kcktv.R;

/**
 * 画圆进度条
 */
public class CompletedView extends View {

    // 画笔 底部圆
    private Paint mCirclePaint;
    // 画笔 环
    private Paint mRingPaint;
    // 画笔 环背景
    private Paint mRingPaintBg;
    // 画笔 文字
    private Paint mTextPaint;

    // 半径
    private float mRadius;

    // 环半径
    private float mRingRadius;
    // 环宽度
    private float mStrokeWidth;

    // 字体宽度
    private float mTxtWidth;
    // 字体高度
    private float mTxtHeight;

    // 总进度
    private int mTotalProgress = 100;
    // 当前进度
    private int mProgress = 0;

    // 圆圈颜色
    private int mCircleColor;
    // 环颜色
    private int mRingColor;
    // 环背景颜色
    private int mRingBgColor;

    // 圆心x坐标
    private int mXCenter;
    // 圆心y坐标
    private int mYCenter;


    /**
     * Attributes are read before initVariable because it copies the radius, stroke width and
     * colors into the paints.
     */
    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    /**
     * 初始化属性
     *
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // The index arguments below are positions within the TasksCompletedView attribute array,
        // so they must follow its declared order.
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TasksCompletedView, 0, 0);

        // Defaults are in pixels and opaque white: radius 80 and stroke width 10 when the
        // attributes are absent.
        mRadius = typeArray.getDimension(1, 80);// 半径
        mStrokeWidth = typeArray.getDimension(4, 10);// 宽度
        mCircleColor = typeArray.getColor(0, 0xFFFFFFFF);// 圆圈颜色
        mRingColor = typeArray.getColor(3, 0xFFFFFFFF);// 环颜色
        mRingBgColor = typeArray.getColor(2, 0xFFFFFFFF);// 环背景颜色
        typeArray.recycle();
        // The ring radius lies on the middle of the stroke. With the defaults it is 80 + 10 / 2 =
        // 85, so the stroke spans 80 to 90 and sits just outside the filled circle of radius 80.
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    /**
     * 初始化变量
     */
    private void initVariable() {
        // 最底部圆
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);
        // 环背景
        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);
        // 圆环
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        // 字体
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mRingColor);
        // Text size is half the circle radius, which is 40 with the defaults; the line height
        // comes from the font's ascent and descent.
        mTextPaint.setTextSize(mRadius / 2);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }


    /**
     * Status 1 shows my_down, 2 shows my_ok_dowm, 3 shows my_stop and 4 shows my_play. Any other
     * value draws no status bitmap but still gets the ring below. Starts at 1.
     */
    private int down_status = 1;

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole view bounds are the destination for every bitmap, so each image is stretched
        // to the view's width and height.
        RectF rectf = new RectF(0, 0, getWidth(), getHeight());

        if (down_status == 4) {
            // The source rectangle covers the entire decoded bitmap, so the complete image is
            // drawn.
            Rect src = new Rect(0, 0, BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_play).getWidth(), BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_play).getHeight());
            canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_play), src /* 源的尺寸 */, rectf, null);
        } else if (down_status == 2) {
            Rect src = new Rect(0, 0, BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_ok_dowm).getWidth(), BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_ok_dowm).getHeight());
            canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_ok_dowm), src /* 源的尺寸 */, rectf, null);
        } else if (down_status == 3) {
            Rect src = new Rect(0, 0, BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_stop).getWidth(), BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_stop).getHeight());
            canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_stop), src /* 源的尺寸 */, rectf, null);
        } else if (down_status == 1) {
            Rect src = new Rect(0, 0, BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_down).getWidth(), BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_down).getHeight());
            canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.my_down), src /* 源的尺寸 */, rectf, null);
        }


        // 开始下载
        if (down_status != 1 && down_status != 2) {
            // The ring block runs for every status except 1 and 2, which includes 3, 4 and unknown
            // values, and it is centered on the view.
            mXCenter = getWidth() / 2;
            mYCenter = getHeight() / 2;
            // 底部的圆
            canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
            // 线圈的环
            RectF oval_bg = new RectF();
            // The oval is the square of side 2 × mRingRadius around the center. With a 200 by 200
            // view and the defaults, it runs from 15 to 185 on both axes.
            oval_bg.left = (mXCenter - mRingRadius);
            oval_bg.top = (mYCenter - mRingRadius);
            oval_bg.right = mRingRadius * 2 + (mXCenter - mRingRadius);
            oval_bg.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
            // The full background circle is drawn whatever the progress, so status 3 or 4 with
            // progress 0 shows an empty ring.
            canvas.drawArc(oval_bg, 0, 360, false, mRingPaintBg); // 绘制进度条背景
            // Progress of 0 or below draws no arc. From 1 to 98, the arc starts at the top (-90
            // degrees) and sweeps clockwise by progress / 100 × 360, so 25 gives 90 degrees.
            if (mProgress > 0 && mProgress < 99) {
                RectF oval = new RectF();
                oval.left = (mXCenter - mRingRadius);
                oval.top = (mYCenter - mRingRadius);
                oval.right = mRingRadius * 2 + (mXCenter - mRingRadius);
                oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
                canvas.drawArc(oval, -90, ((float) mProgress / mTotalProgress) * 360, false, mRingPaint); // 绘制进度圆弧
            } else if (mProgress >= 99) {
                // Reaching 99 switches to status 2 during the draw without posting a redraw. This
                // frame still shows the old bitmap and an empty ring; the status 2 bitmap appears
                // on the next redraw, and later set_down_status calls are ignored.
                down_status = 2;
            }
        }

        // Drawn last so the focus frame lies above both the status bitmap and the ring.
        if (is_get_fouse == true) {
            Rect src = new Rect(0, 0, BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.dowm_kuang).getWidth(), BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.dowm_kuang).getHeight());
            canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(), com.boosoo.kcktv.R.drawable.dowm_kuang), src /* 源的尺寸 */, rectf, null);
        }

    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Any int is stored as given. A value of 99 or more moves the status to 2 on the next draw
        // whenever the status is neither 1 nor 2.
        mProgress = progress;
        postInvalidate();
    }

    public void set_down_status(int Status) {
        // Once status 2 has been reached, this setter leaves it unchanged and posts no redraw.
        if (down_status != 2) {
            down_status = Status;
            postInvalidate();
        }

    }

    public void set_down_status_2(int Status) {
        // Replaces even status 2 and clears progress, so any ring shown afterwards starts empty.
        down_status = Status;
        mProgress = 0;
        postInvalidate();
    }

    public int get_down_status() {
        return down_status;
    }

    private boolean is_get_fouse = false;

    //获取焦点
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Only the flag is recorded here; onDraw reads it to decide whether to draw the focus
        // frame.
        is_get_fouse = gainFocus;
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }
}
