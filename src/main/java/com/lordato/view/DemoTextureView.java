package com.lordato.view;

import android.content.Context;
import android.view.TextureView;

/**
 * TextureView that sizes itself to the video's aspect ratio within the measure specs, taking its
 * own rotation into account.
 */
public class DemoTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;

    public DemoTextureView(Context context) {
        super(context);
    }

    public void adaptVideoSize(int videoWidth, int videoHeight) {
        // The new size is stored and layout requested when width or height differs from the
        // stored values.
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        // Only a real change triggers relayout, because onMeasure swaps the specs for 90 and 270
        // degrees.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;

        float viewRotation = this.getRotation();
        // The content is drawn rotated, so it is measured against the swapped width and height
        // specs.
        if (viewRotation == 90f || viewRotation == 270f) {
            int temp = widthMeasureSpec;
            width = heightMeasureSpec;
            height = temp;
        }

        // Used unchanged when the video size is still unknown (0 or less).
        int resultW = getDefaultSize(videoWidth, width);
        int resultH = getDefaultSize(videoHeight, height);
        // do/while(false) lets the break jump straight to setMeasuredDimension.
        do {
            if (videoWidth <= 0 || videoHeight <= 0) {
                break;
            }

            int widthMode = MeasureSpec.getMode(width);
            width = MeasureSpec.getSize(width);
            int heightMode = MeasureSpec.getMode(height);
            height = MeasureSpec.getSize(height);

            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                // Compares the ratios by cross-multiplying in int, with no float division. For
                // example, a 1920x1080 video in 1000x1000 takes the second branch, giving a height
                // of 1080*1000/1920 = 562.
                if (videoWidth * height < width * videoHeight) {
                    // 视频宽度 * 控件高度 < 控件宽度 * 视频高度
                    //          控件比视频宽，按高度缩小宽度
                    resultW = videoWidth * height / videoHeight;
                    resultH = height;
                } else if (videoWidth * height > width * videoHeight) {
                    // 视频宽度 * 控件高度 > 控件宽度 * 视频高度
                    //          控件比视频高，按宽度缩小高度
                    resultW = width;
                    resultH = videoHeight * width / videoWidth;
                } else {
                    // 比例一致，保持控件大小
                    resultW = width;
                    resultH = height;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                // 计算当前控件宽度
                resultW = width;
                // 通过当前宽度按视频比例计算最终高度
                resultH = width * videoHeight / videoWidth;
                if (heightMode == MeasureSpec.AT_MOST && resultH > height) {
                    // couldn't match aspect ratio within the constraints

                    // 如果高度大于控件最大高度，则依然通过高度来调整宽度
                    resultW = height * videoWidth / videoHeight;
                    resultH = height;
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                resultH = height;
                resultW = height * videoWidth / videoHeight;
                if (widthMode == MeasureSpec.AT_MOST && resultW > width) {
                    // couldn't match aspect ratio within the constraints
                    resultW = width;
                    resultH = width * videoHeight / videoWidth;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                resultW = videoWidth;
                resultH = videoHeight;

                if (heightMode == MeasureSpec.AT_MOST && resultH > height) {
                    // too tall, decrease both width and height
                    resultH = height;
                    resultW = height * videoWidth / videoHeight;
                }
                if (widthMode == MeasureSpec.AT_MOST && resultW > width) {
                    // too wide, decrease both width and height
                    resultW = width;
                    resultH = width * videoHeight / videoWidth;
                }
            }
        } while (false);
        setMeasuredDimension(resultW, resultH);
    }
}
