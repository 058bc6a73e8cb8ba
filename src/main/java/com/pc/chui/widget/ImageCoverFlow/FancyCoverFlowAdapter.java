/*
 * Adapter base that puts each subclass item inside an ItemWrapper, a FrameLayout that can draw its
 * child with lower colour saturation, which FancyCoverFlow sets for each child while drawing.
 * getView takes the old child out of a recycled wrapper and offers it back to getCoverFlowItem,
 * then wraps the returned view using that view's own width and height.
 */
package com.pc.chui.widget.ImageCoverFlow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * FancyCoverFlow的适配器，子类只需实现getCoverFlowItem
 * <p/>
 * Each item is wrapped in an ItemWrapper so the cover flow can grey it out; the wrapper takes the
 * item's width and height.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int position, View reusableView, ViewGroup parent) {
        ItemWrapper wrapper;
        View wrappedView = null;
        if (reusableView instanceof ItemWrapper) {
            wrapper = (ItemWrapper) reusableView;
            // The old item, if there is one, goes back to the subclass as its reusable view; the
            // wrapper is emptied so the returned view can be added again without having a second
            // parent.
            wrappedView = wrapper.getChildCount() > 0 ? wrapper.getChildAt(0) : null;
            wrapper.removeAllViews();
        } else {
            wrapper = new ItemWrapper(parent.getContext());
        }
        wrappedView = getCoverFlowItem(position, wrappedView, parent);
        if (wrappedView == null) {
            // A null item is treated as an error here, not as an empty row.
            throw new NullPointerException("getCoverFlowItem() was expected to return a view, but null was returned.");
        }
        ViewGroup.LayoutParams params = wrappedView.getLayoutParams();
        // An item with no LayoutParams, such as one just created in code, falls back to
        // WRAP_CONTENT in both directions.
        int width = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        wrapper.addView(wrappedView, new FrameLayout.LayoutParams(width, height));
        // The wrapper gets the same size in the Gallery as the item, so a 200 × 300 px item gives
        // a 200 × 300 px wrapper.
        wrapper.setLayoutParams(new FancyCoverFlow.LayoutParams(width, height));
        return wrapper;
    }

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);

    /**
     * Draws its child with the given colour saturation (1 = unchanged, 0 = grey).
     */
    static class ItemWrapper extends FrameLayout {
        private final Paint mPaint = new Paint();
        private final ColorMatrix mColorMatrix = new ColorMatrix();
        private float mSaturation = 1f;

        ItemWrapper(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        void setSaturation(float saturation) {
            // Skips rebuilding the filter and redrawing when the value has not changed, since the
            // cover flow sets it on every draw.
            if (saturation != mSaturation) {
                mSaturation = saturation;
                mColorMatrix.setSaturation(saturation);
                mPaint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
                invalidate();
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (mSaturation == 1f) {
                super.dispatchDraw(canvas);
                return;
            }
            // The children draw into an offscreen layer, which is then composited through the
            // colour filter of mPaint; at saturation 1 this costly layer is skipped.
            int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(count);
        }
    }
}
