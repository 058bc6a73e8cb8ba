/*
 * Image view that, when given an original width and height, sets its height from the width it is
 * offered so that it keeps that aspect ratio. Without both sizes it measures like a plain image
 * view. The sizes can come from layout attributes, from the three-argument constructor, or later
 * from setOriginalSize.
 */
package com.pc.chui.widget.ratioView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.boosoo.kcktv.R;

public class RatioImageView extends ImageView {
    private float originalHeight, originalWidth;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, float originalWidth, float originalHeight) {
        super(context);
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The first styleable attribute is read as the height and the second as the width. A
        // missing one stays 0, which makes onMeasure fall back to default measuring.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        if (ta != null) {
            originalHeight = ta.getFloat(0, 0);
            originalWidth = ta.getFloat(1, 0);
            ta.recycle();
        }
    }

    public void setOriginalSize(float originalWidth, float originalHeight) {
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (originalHeight <= 0 || originalWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // height follows the measured width and the original aspect ratio
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a width of 300 with an original size of 400 by 200 gives 300 / 2.0 = 150,
        // truncated by the cast. The spec modes are ignored, and a zero width falls back to the
        // height spec size.
        setMeasuredDimension(widthSize, widthSize > 0 ? (int) (widthSize / (originalWidth / originalHeight)) : heightSize);
    }
}
