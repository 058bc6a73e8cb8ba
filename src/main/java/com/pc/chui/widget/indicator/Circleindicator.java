/*
 * Draws one dot per page in a centred row and colours the current page's dot differently.
 * onMeasure and onDraw use the same size formula, so the count set by setPageTotalCount drives
 * both the width and the layout.
 */
package com.pc.chui.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器，当前页实心高亮，其它页半透明
 */
public class Circleindicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTotalCount;
    private int mCurrentPage;
    private float mRadius;
    private float mSpacing;
    private int mSelectedColor = Color.WHITE;
    private int mNormalColor = 0x80FFFFFF;

    public Circleindicator(Context context) {
        this(context, null);
    }

    public Circleindicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Circleindicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes scale with density: at density 2 the radius is 8 px and the spacing 16 px.
        mRadius = 4 * density;
        mSpacing = 8 * density;
    }

    public void setPageTotalCount(int count) {
        mTotalCount = Math.max(count, 0);
        // A negative count becomes 0, and a current page outside the new range resets to the first
        // page.
        if (mCurrentPage >= mTotalCount) {
            mCurrentPage = 0;
        }
        // The width depends on the count, so layout must run again, not just a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Positions past the last page wrap round, as a looping banner reports them.
     */
    public void setCurrentPage(int page) {
        if (mTotalCount <= 0) {
            return;
        }
        // Wraps in both directions: with 5 pages, 7 gives 2 and −1 gives 4.
        mCurrentPage = ((page % mTotalCount) + mTotalCount) % mTotalCount;
        invalidate();
    }

    public void setColors(int selectedColor, int normalColor) {
        mSelectedColor = selectedColor;
        mNormalColor = normalColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2 with 5 pages: 5 × 16 + 4 × 16 = 144 px wide plus padding, and 16 px
        // high plus padding.
        int width = (int) (mTotalCount * 2 * mRadius + Math.max(mTotalCount - 1, 0) * mSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTotalCount <= 0) {
            return;
        }
        float contentWidth = mTotalCount * 2 * mRadius + (mTotalCount - 1) * mSpacing;
        // Starts at the centre of the first dot, so the row sits in the middle of the full view
        // width.
        float x = (getWidth() - contentWidth) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mTotalCount; i++) {
            mPaint.setColor(i == mCurrentPage ? mSelectedColor : mNormalColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
