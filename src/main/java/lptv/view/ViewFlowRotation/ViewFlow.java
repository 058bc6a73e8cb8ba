/*
 * Keeps a sliding window of page views. mLoadedViews holds the adapter positions starting at
 * mCurrentAdapterIndex - mCurrentBufferIndex, laid out side by side, and the view scrolls by
 * mCurrentBufferIndex * width to show the current page. resetViews rebuilds the window.
 * snapToScreen starts a Scroller animation, and computeScroll finishes it by calling
 * onScreenSwitched once per page moved. Each such call moves a view from one end into
 * mRecycledViews and asks the adapter for a new view at the other end. Keys, touch releases and
 * the timer all turn pages through snapToScreen.
 */
package lptv.view.ViewFlowRotation;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向轮播控件：每页是适配器的一项，左右键、拖动或定时器翻页。
 * <p/>
 * Only the current page and mSideBuffer pages on each side exist as views, so an adapter may
 * report a huge count (Integer.MAX_VALUE) to loop endlessly; start it in the middle with
 * setSelection. After every page change the ViewSwitchListener gets the page view and its adapter
 * position. The auto-flow timer turns one page every setTimeSpan milliseconds while handler is not
 * null.
 */
public class ViewFlow extends AdapterView<Adapter> {
    /**
     * Fling speed, in pixels per second, above which a release turns one page however little was
     * dragged.
     */
    private static final int SNAP_VELOCITY = 1000;
    private static final int MSG_FLOW = 1;
    private static final int INVALID_SCREEN = -1;

    /**
     * The child views in adapter order; a view's index in this list is its buffer index.
     */
    private final LinkedList<View> mLoadedViews = new LinkedList<>();
    /**
     * Removed page views, handed back to the adapter as convertView.
     */
    private final LinkedList<View> mRecycledViews = new LinkedList<>();
    private Adapter mAdapter;
    private int mSideBuffer = 2;
    /**
     * The selected adapter position; the first loaded position is mCurrentAdapterIndex -
     * mCurrentBufferIndex.
     */
    private int mCurrentAdapterIndex;
    /**
     * The index of the selected page within mLoadedViews; the scroll offset is this times the
     * width.
     */
    private int mCurrentBufferIndex;
    /**
     * The target buffer index of a running snap, or INVALID_SCREEN when none is pending;
     * computeScroll consumes it once the scroller stops.
     */
    private int mNextScreen = INVALID_SCREEN;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMaximumVelocity;
    private float mLastMotionX;
    /**
     * True during a finger drag; the timer skips its turn while this is set.
     */
    private boolean mDragging;
    private ViewSwitchListener mViewSwitchListener;
    private long timeSpan = 3000;
    /**
     * Auto-flow timer; null while the flow is stopped.
     */
    public Handler handler;

    /**
     * Any data change rebuilds the window at the current position, which resetViews clamps to the
     * new count.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetViews(mCurrentAdapterIndex);
        }

        @Override
        public void onInvalidated() {
            resetViews(mCurrentAdapterIndex);
        }
    };

    public ViewFlow(Context context) {
        super(context);
        init(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    // ----------------------------------------------------------------------------------------
    // Adapter and selection

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            // Unregistering stops the old adapter's changes from resetting this view.
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        // Recycled views came from the old adapter, so they are not offered to the new one.
        mRecycledViews.clear();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        // A new adapter always starts at position 0 and reports it to the listener.
        resetViews(0);
    }

    /**
     * Pages kept on each side of the current one (at least 1).
     */
    public void setmSideBuffer(int sideBuffer) {
        // For example, 0 or a negative value becomes 1; an unchanged value skips the rebuild.
        int buffer = Math.max(1, sideBuffer);
        if (buffer != mSideBuffer) {
            mSideBuffer = buffer;
            if (mAdapter != null) {
                resetViews(mCurrentAdapterIndex);
            }
        }
    }

    @Override
    public View getSelectedView() {
        // Returns null when nothing is loaded, for example with an empty adapter.
        return mCurrentBufferIndex < mLoadedViews.size() ? mLoadedViews.get(mCurrentBufferIndex) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return mCurrentAdapterIndex;
    }

    /**
     * Jumps to the adapter position without animation and reports it to the listener.
     */
    @Override
    public void setSelection(int position) {
        // Cancels any pending snap, so computeScroll does not shift the new window again after the
        // jump.
        mNextScreen = INVALID_SCREEN;
        mScroller.forceFinished(true);
        resetViews(position);
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    /**
     * Previous page (animated); nothing before the first one.
     */
    public void setLeft() {
        // The adapter index guards position 0, and the buffer index guards the loaded window.
        if (mCurrentAdapterIndex > 0 && mCurrentBufferIndex > 0) {
            snapToScreen(mCurrentBufferIndex - 1);
        }
    }

    /**
     * Next page (animated); nothing after the last one.
     */
    public void setright() {
        // Both the adapter count and the loaded window must have a next page; with an adapter
        // count of Integer.MAX_VALUE this practically never stops.
        if (mAdapter != null && mCurrentAdapterIndex < mAdapter.getCount() - 1
                && mCurrentBufferIndex < mLoadedViews.size() - 1) {
            snapToScreen(mCurrentBufferIndex + 1);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Auto flow

    /**
     * Milliseconds between two automatic page turns.
     */
    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        if (handler == null) {
            // The handler reposts itself on every tick, so it runs until stopAutoFlowTimer removes
            // its messages. While the user drags or a snap is still moving, the turn is skipped
            // rather than delayed. At the last page setright does nothing, but the ticks continue.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_FLOW) {
                        if (!mDragging && mScroller.isFinished()) {
                            setright();
                        }
                        sendEmptyMessageDelayed(MSG_FLOW, timeSpan);
                    }
                }
            };
        }
        // Clearing first leaves only one pending tick, so repeated starts do not speed up the
        // flow.
        handler.removeMessages(MSG_FLOW);
        handler.sendEmptyMessageDelayed(MSG_FLOW, timeSpan);
    }

    public void stopAutoFlowTimer() {
        if (handler != null) {
            handler.removeMessages(MSG_FLOW);
        }
        // Clearing the field lets the next start build a fresh handler.
        handler = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ticking resumes after reattachment only if the timer was running.
        if (handler != null) {
            handler.removeMessages(MSG_FLOW);
            handler.sendEmptyMessageDelayed(MSG_FLOW, timeSpan);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer state (handler) is kept, so the flow resumes when the view is shown again.
        if (handler != null) {
            handler.removeMessages(MSG_FLOW);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Indicator

    /**
     * Fills the RadioGroup with count dots whose ids are 0..count-1, so group.check(index) marks
     * the page index. A null group is ignored.
     */
    public static void setIndicatorIcon1(RadioGroup group, int count, Context context) {
        if (group == null) {
            return;
        }
        group.removeAllViews();
        int size = dp(context, 10);
        int margin = dp(context, 5);
        for (int i = 0; i < count; i++) {
            RadioButton dot = new RadioButton(context);
            dot.setId(i);
            dot.setButtonDrawable(null);
            dot.setBackground(dotDrawable(size));
            dot.setFocusable(false);
            dot.setClickable(false);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            group.addView(dot, params);
        }
        // The first dot is checked, to match the page shown first.
        if (count > 0) {
            group.check(0);
        }
    }

    private static StateListDrawable dotDrawable(int size) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, dot(Color.WHITE, size));
        // Unchecked dots are white with alpha 0x80, about half opacity; checked dots are solid
        // white.
        drawable.addState(new int[]{}, dot(0x80FFFFFF, size));
        return drawable;
    }

    private static GradientDrawable dot(int color, int size) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(size, size);
        return dot;
    }

    /**
     * For example, 10 dp on a density-2 screen gives 20 px; the cast truncates any fraction.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    // ----------------------------------------------------------------------------------------
    // Page views

    /**
     * Rebuilds the loaded pages around the adapter position and shows it.
     */
    private void resetViews(int position) {
        // All current page views go to the recycle list before the rebuild, so the adapter can
        // reuse them.
        for (View view : mLoadedViews) {
            mRecycledViews.add(view);
        }
        mLoadedViews.clear();
        // The InLayout variants skip a layout request per change; requestLayout is called once
        // below instead.
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count <= 0) {
            mCurrentAdapterIndex = 0;
            mCurrentBufferIndex = 0;
            requestLayout();
            return;
        }
        // For example, with count 5, position 9 and side buffer 2, the index clamps to 4, the
        // window holds positions 2 to 4, and the buffer index is 2.
        mCurrentAdapterIndex = Math.max(0, Math.min(position, count - 1));
        int first = Math.max(0, mCurrentAdapterIndex - mSideBuffer);
        // long arithmetic keeps index + side buffer from overflowing when the count is
        // Integer.MAX_VALUE.
        int last = (int) Math.min((long) count - 1, (long) mCurrentAdapterIndex + mSideBuffer);
        for (int i = first; i <= last; i++) {
            mLoadedViews.addLast(makeAndAddView(i, true));
        }
        mCurrentBufferIndex = mCurrentAdapterIndex - first;
        requestLayout();
        showCurrentScreen();
        notifySwitched();
    }

    private View makeAndAddView(int position, boolean addToEnd) {
        // Reuses the oldest recycled view when one is available.
        View convertView = mRecycledViews.isEmpty() ? null : mRecycledViews.removeFirst();
        View child = mAdapter.getView(position, convertView, this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // -1 appends the view and 0 puts it first; the final true keeps this add from requesting a
        // layout.
        addViewInLayout(child, addToEnd ? -1 : 0, params, true);
        return child;
    }

    /**
     * Called when a snap has finished: moves the window of loaded pages one step.
     */
    private void onScreenSwitched(int direction) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (direction > 0) {
            mCurrentAdapterIndex++;
            mCurrentBufferIndex++;
            // Once more than mSideBuffer pages lie before the current one, the leftmost is
            // recycled. With buffer 2, for example, the buffer index goes from 2 to 3, the first
            // view is dropped, and the index returns to 2.
            if (mCurrentBufferIndex > mSideBuffer) {
                View first = mLoadedViews.removeFirst();
                removeViewInLayout(first);
                mRecycledViews.add(first);
                mCurrentBufferIndex--;
            }
            long newIndex = (long) mCurrentAdapterIndex + mSideBuffer;
            // Appends the page mSideBuffer ahead only if that position exists and the right side
            // holds fewer than mSideBuffer pages; long keeps the sum from overflowing near
            // Integer.MAX_VALUE.
            if (newIndex < count && mLoadedViews.size() - 1 - mCurrentBufferIndex < mSideBuffer) {
                mLoadedViews.addLast(makeAndAddView((int) newIndex, true));
            }
        } else if (direction < 0) {
            mCurrentAdapterIndex--;
            mCurrentBufferIndex--;
            // Mirror of the forward case: the right end is trimmed when it holds more than
            // mSideBuffer pages, and the buffer index stays the same because the trimmed view lies
            // after it.
            if (mLoadedViews.size() - 1 - mCurrentBufferIndex > mSideBuffer) {
                View last = mLoadedViews.removeLast();
                removeViewInLayout(last);
                mRecycledViews.add(last);
            }
            int newIndex = mCurrentAdapterIndex - mSideBuffer;
            // Prepending shifts every loaded view one place right, hence the buffer index
            // increment.
            if (newIndex >= 0 && mCurrentBufferIndex < mSideBuffer) {
                mLoadedViews.addFirst(makeAndAddView(newIndex, false));
                mCurrentBufferIndex++;
            }
        }
        requestLayout();
        showCurrentScreen();
        notifySwitched();
    }

    private void showCurrentScreen() {
        // Before the first layout the width is 0, so this scrolls to 0; onLayout applies the
        // offset again once the width is known.
        scrollTo(mCurrentBufferIndex * getWidth(), 0);
    }

    private void notifySwitched() {
        if (mViewSwitchListener != null && !mLoadedViews.isEmpty()) {
            mViewSwitchListener.onSwitched(getSelectedView(), mCurrentAdapterIndex);
        }
    }

    private void snapToScreen(int whichScreen) {
        // The target is clamped to the loaded window, so a snap never goes past the first or last
        // loaded view.
        whichScreen = Math.max(0, Math.min(whichScreen, mLoadedViews.size() - 1));
        mNextScreen = whichScreen;
        int delta = whichScreen * getWidth() - getScrollX();
        // The duration in milliseconds is twice the distance in pixels; for example, a 1920 px
        // page takes 3840 ms.
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // postInvalidate schedules another frame, so computeScroll keeps running until the
            // scroller ends.
            postInvalidate();
        } else if (mNextScreen != INVALID_SCREEN) {
            // A snap can cover more than one page, so the window is shifted one step at a time,
            // and the listener hears each page in between. mNextScreen is cleared first so that
            // the next computeScroll does not repeat the shift.
            int direction = mNextScreen - mCurrentBufferIndex;
            mNextScreen = INVALID_SCREEN;
            while (direction != 0) {
                int step = direction > 0 ? 1 : -1;
                onScreenSwitched(step);
                direction -= step;
            }
        }
    }

    // ----------------------------------------------------------------------------------------
    // Measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured at exactly this view's size: one page per screen.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int childLeft = 0;
        for (View child : mLoadedViews) {
            // Children sit side by side at multiples of the width, matching the scrollTo offsets.
            child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
            childLeft += width;
        }
        // The scroll is snapped only when no animation is running, so a layout pass in the middle
        // of a snap does not cut it short.
        if (mScroller.isFinished()) {
            scrollTo(mCurrentBufferIndex * width, 0);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Keys and touch

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when a move is possible, so at either end super handles it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && mCurrentAdapterIndex > 0) {
            setLeft();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && mAdapter != null
                && mCurrentAdapterIndex < mAdapter.getCount() - 1) {
            setright();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastMotionX = ev.getX();
            // A touch down during a running snap is taken over at once.
            mDragging = !mScroller.isFinished();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
            // Past the touch slop the gesture becomes a drag, and the children stop receiving its
            // events.
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLoadedViews.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the animation so the finger takes over from the current offset.
                mScroller.forceFinished(true);
                mLastMotionX = ev.getX();
                mDragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (mLastMotionX - ev.getX());
                mLastMotionX = ev.getX();
                // The drag is clamped to the loaded pages, so it never scrolls past the first or
                // last view.
                int maxScroll = (mLoadedViews.size() - 1) * getWidth();
                scrollTo(Math.max(0, Math.min(getScrollX() + deltaX, maxScroll)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityX = (int) mVelocityTracker.getXVelocity();
                // The minimum of 1 avoids division by zero before the first layout.
                int width = Math.max(getWidth(), 1);
                // Positive velocity means the finger moved right, which goes back one page.
                if (velocityX > SNAP_VELOCITY && mCurrentBufferIndex > 0) {
                    snapToScreen(mCurrentBufferIndex - 1);
                } else if (velocityX < -SNAP_VELOCITY && mCurrentBufferIndex < mLoadedViews.size() - 1) {
                    snapToScreen(mCurrentBufferIndex + 1);
                } else {
                    // A slow release snaps to the nearest page: a scroll of 1500 with a width of
                    // 1000 gives (1500 + 500) / 1000 = 2.
                    snapToScreen((getScrollX() + width / 2) / width);
                }
                // The tracker is recycled after each gesture and obtained again on the next touch.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    public interface ViewSwitchListener {
        /**
         * @param view     the page now shown
         * @param position its adapter position
         */
        void onSwitched(View view, int position);
    }
}
