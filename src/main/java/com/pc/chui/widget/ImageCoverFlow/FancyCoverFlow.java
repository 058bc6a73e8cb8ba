/*
 * Gallery subclass that fades, greys, shrinks and turns each child according to how far it sits
 * from the centre. The setters only store a value and invalidate. The work happens in
 * getChildStaticTransformation, which Gallery calls for each child when drawing because init turns
 * static transformations on, and which rebuilds the transformation from scratch on every call.
 */
package com.pc.chui.widget.ImageCoverFlow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 封面流效果的Gallery：离中心越远的项越透明、越灰、越小，并可绕Y轴旋转
 * <p/>
 * The strength of each effect grows with the child's distance from the centre, up to the action
 * distance (ACTION_DISTANCE_AUTO: half the view width plus half the child width). Saturation works
 * on items made by a FancyCoverFlowAdapter. Reflections are not drawn.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {
    /**
     * A marker value, not a real distance: when it is set, the distance is worked out for each
     * child at draw time.
     */
    public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

    private float mUnselectedAlpha = 0.3f;
    private float mUnselectedSaturation = 1f;
    private float mUnselectedScale = 0.75f;
    private int mMaxRotation = 75;
    private float mScaleDownGravity = 0.5f;
    private int mActionDistance = ACTION_DISTANCE_AUTO;
    private boolean mReflectionEnabled = false;
    /**
     * One Camera is reused for every child; the save and restore around each use keep rotations
     * from adding up.
     */
    private final Camera mCamera = new Camera();

    public FancyCoverFlow(Context context) {
        super(context);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Without this flag Gallery never asks getChildStaticTransformation for a transform.
        setStaticTransformationsEnabled(true);
    }

    public void setReflectionEnabled(boolean reflectionEnabled) {
        mReflectionEnabled = reflectionEnabled;
    }

    public boolean isReflectionEnabled() {
        return mReflectionEnabled;
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        mUnselectedAlpha = unselectedAlpha;
        invalidate();
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        mUnselectedSaturation = unselectedSaturation;
        invalidate();
    }

    public void setUnselectedScale(float unselectedScale) {
        mUnselectedScale = unselectedScale;
        invalidate();
    }

    public void setMaxRotation(int maxRotation) {
        mMaxRotation = maxRotation;
        invalidate();
    }

    /**
     * 缩放的中心点高度:0顶部,0.5中间,1底部
     */
    public void setScaleDownGravity(float scaleDownGravity) {
        mScaleDownGravity = scaleDownGravity;
        invalidate();
    }

    public void setActionDistance(int actionDistance) {
        mActionDistance = actionDistance;
        invalidate();
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int coverFlowCenter = getWidth() / 2;
        int childWidth = child.getWidth();
        int childHeight = child.getHeight();
        int childCenter = child.getLeft() + childWidth / 2;
        // Example: a view 1000 wide and a child 200 wide at left 600 give childCenter 700, an auto
        // distance of (1000 + 200) / 2 = 600, and effectsAmount 200 / 600 ≈ 0.33.
        int actionDistance = mActionDistance == ACTION_DISTANCE_AUTO
                ? (int) ((getWidth() + childWidth) / 2f) : mActionDistance;
        // Guards the division below against a zero or negative distance set through
        // setActionDistance.
        if (actionDistance <= 0) {
            actionDistance = 1;
        }
        // -1 at the left edge of the action distance, 0 in the centre, 1 at the right edge.
        float effectsAmount = Math.min(1f, Math.max(-1f, (childCenter - coverFlowCenter) / (float) actionDistance));
        // Beyond the action distance the value stays at 1, so children that far out get the full
        // effect.
        float amount = Math.abs(effectsAmount);

        // clear() resets the matrix and alpha, so nothing from an earlier use of t carries over.
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        if (mUnselectedAlpha != 1f) {
            // Linear fade: with the default 0.3 and amount 0.33, alpha is (0.3 − 1) × 0.33 + 1 ≈
            // 0.77, while a centred child keeps 1.
            t.setAlpha((mUnselectedAlpha - 1f) * amount + 1f);
        }
        if (child instanceof FancyCoverFlowAdapter.ItemWrapper) {
            ((FancyCoverFlowAdapter.ItemWrapper) child).setSaturation((mUnselectedSaturation - 1f) * amount + 1f);
        }
        Matrix matrix = t.getMatrix();
        if (mMaxRotation != 0) {
            mCamera.save();
            // The sign follows the side: at the defaults a child right of centre turns by −75 ×
            // 0.33 ≈ −25 degrees, and one the same distance to the left turns by +25.
            mCamera.rotateY(-mMaxRotation * effectsAmount);
            mCamera.getMatrix(matrix);
            mCamera.restore();
            // Moves the pivot of the turn from the child's top-left corner to its middle.
            matrix.preTranslate(-childWidth / 2f, -childHeight / 2f);
            matrix.postTranslate(childWidth / 2f, childHeight / 2f);
        }
        if (mUnselectedScale != 1f) {
            // With the default 0.75 and amount 0.33, zoom is (0.75 − 1) × 0.33 + 1 ≈ 0.92.
            float zoom = (mUnselectedScale - 1f) * amount + 1f;
            float translateX = childWidth / 2f;
            float translateY = childHeight * mScaleDownGravity;
            matrix.preTranslate(-translateX, -translateY);
            matrix.postScale(zoom, zoom);
            matrix.postTranslate(translateX, translateY);
        }
        // Returning true tells Gallery to apply t when it draws this child.
        return true;
    }
}
