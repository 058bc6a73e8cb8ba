package com.github.dalveto.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.HorizontalGridView;

/**
 * 标签页内容的竖向列表。记录最近一次按的是上键还是下键，
 * 在第一行按上键时显示标题组并把焦点交回标签栏。
 */
public class TabVerticalGridView extends HeaderRecyclerView {

    private HorizontalGridView mTabView;
    private Group mGroup;
    private boolean isPressUp = false;
    private boolean isPressDown = false;
    /**
     * True when header views sit above the rows; UP then returns to the tab row only from the
     * first header.
     */
    private boolean mShowHeader = false;

    public TabVerticalGridView(Context context) {
        super(context);
    }

    public TabVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTabView(HorizontalGridView tabView) {
        mTabView = tabView;
    }

    public void setGroup(Group group) {
        mGroup = group;
    }

    public void setShowHeaderStatus(boolean showHeader) {
        mShowHeader = showHeader;
    }

    public boolean isPressUp() {
        return isPressUp;
    }

    public boolean isPressDown() {
        return isPressDown;
    }

    /**
     * Shows or hides the title group (tab row and top bar) above the grid.
     */
    public void setTabViewVisibility(boolean visible) {
        if (mGroup != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            if (mGroup.getVisibility() != visibility) {
                mGroup.setVisibility(visibility);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            isPressUp = keyCode == KeyEvent.KEYCODE_DPAD_UP;
            isPressDown = keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
            if (isPressUp && mTabView != null && isOnFirstRow()) {
                setTabViewVisibility(true);
                mTabView.requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Whether the focused row is the first row after the headers. When headers are shown, their
     * tiles set their own UP targets, so only a focused first header counts.
     */
    private boolean isOnFirstRow() {
        View focused = getFocusedChild();
        if (focused == null) {
            return false;
        }
        int position = getChildAdapterPosition(focused);
        if (mShowHeader) {
            return position == 0;
        }
        return position == getHeadersCount();
    }
}
