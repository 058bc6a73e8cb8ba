/*
 * Grid layout manager that caches its own size after the first measure pass that has items. That
 * pass measures the view at position 0, takes the width from the incoming width spec, and
 * multiplies the item's height by the span count. Later passes report the cached pair without
 * measuring again.
 */
package tv.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局，高度只测量一次：第一项的高度乘以 SpanCount
 */

public class AutoGridLayoutManager extends GridLayoutManager {

    /**
     * Both stay 0 until a pass with at least one item fills them, so earlier passes report 0 by 0.
     */
    private int measuredWidth = 0;
    private int measuredHeight = 0;


    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        if (measuredHeight <= 0 && state.getItemCount() > 0) {
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                // Zero extra used width and height means the item is measured with only the grid's
                // own child specs.
                measureChild(view, 0, 0);
                measuredWidth = View.MeasureSpec.getSize(widthSpec);
                // Example: a first item 120 px tall with a span count of 3 gives a height of 360.
                measuredHeight = view.getMeasuredHeight() * getSpanCount();
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
