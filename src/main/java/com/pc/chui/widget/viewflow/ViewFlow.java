package com.pc.chui.widget.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * 横向整页切换的控件，每页是适配器的一项
 * <p/>
 * Pages change by dragging/flinging or with the left and right keys; after each change the
 * ViewSwitchListener and the bound FlowIndicator are told the new position. All pages are built
 * when the adapter is set or its data changes, so it suits short lists such as banners.
 */
public class ViewFlow extends AdapterView<Adapter> {
    private static final int SNAP_VELOCITY = 1000;

    private Adapter mAdapter;
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMaximumVelocity;
    private float mLastMotionX;
    private boolean mDragging;
    private int mCurrentIndex;
    private int mNextIndex = -1;
    private ViewSwitchListener mViewSwitchListener;
    private FlowIndicator mIndicator;

    public ViewFlow(Context context) {
        super(context);
        init(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        setFocusable(true);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        rebuildChildren();
    }

    private void rebuildChildren() {
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
        }
        mCurrentIndex = count == 0 ? 0 : Math.min(mCurrentIndex, count - 1);
        requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                setSelection(mCurrentIndex);
            }
        });
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    public void setFlowIndicator(FlowIndicator indicator) {
        mIndicator = indicator;
        if (indicator != null) {
            indicator.setViewFlow(this);
        }
    }

    public int getSelectedItemPosition() {
        return mCurrentIndex;
    }

    @Override
    public View getSelectedView() {
        return mCurrentIndex < getChildCount() ? getChildAt(mCurrentIndex) : null;
    }

    /**
     * Jumps to the page without animation.
     */
    @Override
    public void setSelection(int position) {
        if (getChildCount() == 0) {
            return;
        }
        mScroller.forceFinished(true);
        mCurrentIndex = Math.max(0, Math.min(position, getChildCount() - 1));
        scrollTo(mCurrentIndex * getWidth(), 0);
        notifySwitched();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        if (changed && mScroller.isFinished()) {
            scrollTo(mCurrentIndex * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastMotionX = ev.getX();
            mDragging = !mScroller.isFinished();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (mLastMotionX - ev.getX());
                mLastMotionX = ev.getX();
                int maxScroll = (getChildCount() - 1) * getWidth();
                scrollTo(Math.max(0, Math.min(getScrollX() + deltaX, maxScroll)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityX = (int) mVelocityTracker.getXVelocity();
                if (velocityX > SNAP_VELOCITY && mCurrentIndex > 0) {
                    snapToScreen(mCurrentIndex - 1);
                } else if (velocityX < -SNAP_VELOCITY && mCurrentIndex < getChildCount() - 1) {
                    snapToScreen(mCurrentIndex + 1);
                } else {
                    snapToScreen((getScrollX() + getWidth() / 2) / Math.max(getWidth(), 1));
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && mCurrentIndex > 0) {
            snapToScreen(mCurrentIndex - 1);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && mCurrentIndex < getChildCount() - 1) {
            snapToScreen(mCurrentIndex + 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void snapToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        mNextIndex = whichScreen;
        int delta = whichScreen * getWidth() - getScrollX();
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else if (mNextIndex != -1) {
            mCurrentIndex = mNextIndex;
            mNextIndex = -1;
            notifySwitched();
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (mIndicator != null) {
            mIndicator.onScrolled(h, v, oldh, oldv);
        }
    }

    private void notifySwitched() {
        View view = getSelectedView();
        if (mViewSwitchListener != null) {
            mViewSwitchListener.onSwitched(view, mCurrentIndex);
        }
        if (mIndicator != null) {
            mIndicator.onSwitched(view, mCurrentIndex);
        }
    }

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }
}
