package com.pc.chui.support.varyHelp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在数据View上面覆盖一层替换布局
 * <p/>
 * On the first showCaseLayout the data view is moved into a FrameLayout that takes its place (and
 * its LayoutParams) in the parent. Case views are then laid over the data view inside that frame,
 * one at a time; restoreLayout removes the case view and the data view shows again.
 */
public class OverlapViewHelper implements ICaseViewHelper {
    private final View mDataView;
    private FrameLayout mFrame;
    private View mCurrentView;

    public OverlapViewHelper(View dataView) {
        mDataView = dataView;
        mCurrentView = dataView;
    }

    private boolean ensureFrame() {
        if (mFrame != null) {
            return true;
        }
        ViewGroup parent = (ViewGroup) mDataView.getParent();
        if (parent == null) {
            return false;
        }
        int index = parent.indexOfChild(mDataView);
        ViewGroup.LayoutParams params = mDataView.getLayoutParams();
        parent.removeViewAt(index);
        mFrame = new FrameLayout(mDataView.getContext());
        mFrame.addView(mDataView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(mFrame, index, params);
        return true;
    }

    @Override
    public Context getContext() {
        return mDataView.getContext();
    }

    @Override
    public View getCurrentView() {
        return mCurrentView;
    }

    @Override
    public View getDataView() {
        return mDataView;
    }

    @Override
    public View inflate(int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, null, false);
    }

    @Override
    public void restoreLayout() {
        if (mFrame != null && mCurrentView != mDataView) {
            mFrame.removeView(mCurrentView);
        }
        mCurrentView = mDataView;
    }

    @Override
    public void showCaseLayout(View caseView) {
        if (caseView == null || caseView == mCurrentView || !ensureFrame()) {
            return;
        }
        restoreLayout();
        ViewGroup oldParent = (ViewGroup) caseView.getParent();
        if (oldParent != null) {
            oldParent.removeView(caseView);
        }
        mFrame.addView(caseView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mCurrentView = caseView;
    }

    @Override
    public void showCaseLayout(int layout) {
        showCaseLayout(inflate(layout));
    }
}
