/*
 * A horizontal grid that enables a custom child drawing order. When it uses a GridLayoutManager,
 * the focused child is drawn over its neighbours.
 */
package com.github.dalveto.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.GridLayoutManager;

public class OrderHorizontalGridView extends HorizontalGridView {
    public OrderHorizontalGridView(Context context) {
        this(context, null);
    }

    public OrderHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // With any other layout manager the default drawing order is kept.
        if ((getLayoutManager() instanceof GridLayoutManager)) {
            return orderChildDrawing(childCount, i, getFocusedChild());
        }
        return super.getChildDrawingOrder(childCount, i);
    }

    // Draws the focused child last so it stays on top of its neighbours.
    private int orderChildDrawing(int childCount, int i, View focus) {
        if (focus == null) {
            // With no focused child, children are drawn in plain index order.
            return i;
        }
        int focusIndex = indexOfChild(focus);
        if (i < focusIndex) {
            return i;
        }
        // Children after the focus are drawn in reverse and the focus is drawn last. For example,
        // with childCount 5 and focusIndex 1, i from 0 to 4 gives 0, 4, 3, 2, 1.
        return i < (childCount - 1) ? ((focusIndex + childCount) - 1) - i : focusIndex;
    }
}
