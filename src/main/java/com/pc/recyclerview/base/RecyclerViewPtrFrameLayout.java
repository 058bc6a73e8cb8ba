/*
 * Wraps a RecyclerView child in a pull-to-refresh frame and adds load-more at the bottom of the
 * list. setAdapter attaches the header, installs the adapter, appends the footer view to it and
 * registers a scroll listener. The header is the one given beforehand or, if none was given, a
 * classic default. The listener recomputes the last visible position on every scroll. When
 * scrolling goes idle at or past the final item, it shows the footer's loading state and calls the
 * load-more handler. The caller then reports the outcome through loadMoreFinish or loadMoreError,
 * which forward to the footer.
 */
package com.pc.recyclerview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreUIHandler;
import in.srain.cube.views.ptr.loadmore.PtrFooterView;

public class RecyclerViewPtrFrameLayout extends PtrFrameLayout{
	private RecyclerView mRecyclerView;
	private PtrUIHandler mHeaderView;
	private LoadMoreUIHandler mFooterView;
	private LoadMoreHandler mLoadMoreHandler;
    private RecyclerView.OnScrollListener mScrollListener;
	/**
	 * Load-more is on by default; when false, reaching the end of the list triggers nothing.
	 */
	private boolean mLoadMoreEnable = true;
	/**
	 * Cached results of the visible-position scans; lastVisibleItemPosition is written by
	 * onScrolled and read by the idle check in onScrollStateChanged.
	 */
	private int firstVisibleItemPosition;
    private int lastVisibleItemPosition;
    /**
     * Last visible position recorded at the previous scroll-state change; loading only fires if
     * the current position is not below it, so scrolling back up does not trigger it.
     */
    private int mScrollPosition;
    /**
     * Per-span buffers for staggered layouts, allocated with the span count on first use and
     * reused afterwards.
     */
    private int[] firstPositions = null;
    private int[] lastPositions;
	
	public RecyclerViewPtrFrameLayout(Context context) {
		super(context);
		// The settings run after the superclass constructor, so these values replace whatever it
		// configured.
		initPtrFrameConfig();
		initView();
	}
	
	public RecyclerViewPtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPtrFrameConfig();
		initView();
	}

	public RecyclerViewPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPtrFrameConfig();
		initView();
	}
	
	private void initView() {

	}
	
	/**
	 * Only the first child is checked; a null result makes setAdapter skip everything except the
	 * header.
	 */
	public RecyclerView getRecyclerView(){
		if(getChildAt(0) instanceof RecyclerView)
			return (RecyclerView)getChildAt(0);
		return null;
	}
	
	/**
	 * The header is cast to View and registered as a PtrUIHandler, so any replacement must be
	 * both.
	 */
	public void initHeadView(){
		if(mHeaderView == null)
			mHeaderView = initDefaultHeaderView();
		setHeaderView((View)mHeaderView);
		addPtrUIHandler(mHeaderView);
	}
	
	public PtrUIHandler initDefaultHeaderView() {
		return new PtrClassicDefaultHeader(getContext());
	}

	/**
	 * Only takes effect if called before initHeadView or setAdapter.
	 */
	public void setHeaderViewPrt(PtrUIHandler hadView){
		mHeaderView = hadView;
	}
	
	public LoadMoreUIHandler initDefaultFooderView() {
		return new PtrFooterView(getContext());
	}
	
	/**
	 * Must be called before setAdapter; otherwise getFooderView has already created the default
	 * footer.
	 */
	public void setFooderView(LoadMoreUIHandler footerView){
		mFooterView = footerView;
	}
	
	/**
	 * Lazily creates the default footer on first use; the result must be a View because it is
	 * added to the adapter as one.
	 */
	private View getFooderView(){
		if(mFooterView == null)
			mFooterView = initDefaultFooderView();
		return (View)mFooterView;
	}

	public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler){
		mLoadMoreHandler = loadMoreHandler;
	}
	
	public void setLoadMoreEnable(boolean enable){
		mLoadMoreEnable = enable;
	}
	/**
	 * These footer state calls do nothing until a footer exists, that is until setFooderView or
	 * setAdapter has run.
	 */
	public void setLoadMoreVisable(boolean visable) {
		if(mFooterView == null) return;
		mFooterView.onLoadVisable(visable);
	}
	
	public void onLoading() {
		if(mFooterView == null) return;
		mFooterView.onLoading();
	}
	
	public void loadMoreFinish(){
		if(mFooterView == null) return;
		mFooterView.onLoadFinish();
	}
	
	public void loadMoreError(final int errorCode, final String errorMessage){
		if(mFooterView == null) return;
		mFooterView.onLoadError(errorCode, errorMessage);
	}
	
	/**
	 * Holds a single listener, replacing any earlier one; the internal scroll listener forwards
	 * both callbacks to it before doing its own work.
	 */
	public void setOnScrollListener(RecyclerView.OnScrollListener listener){
		this.mScrollListener = listener;
	}
	  //得到第一个可见的Item
    public int getFirstVisibleItemPosition(RecyclerView recyclerView) {
    	// GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it;
    	// for any other layout manager, the previously cached value is returned unchanged.
    	RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
        	firstVisibleItemPosition = ((GridLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
        	firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager
                    = (StaggeredGridLayoutManager) layoutManager;
            if (firstPositions == null) {
                firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
            // Each span reports its own first position and the smallest is kept, e.g. spans {4, 2,
            // 5} give 2.
            firstVisibleItemPosition = Integer.MAX_VALUE;
            for (int pos : firstPositions) {
            	firstVisibleItemPosition = Math.min(firstVisibleItemPosition, pos);
            }
        }
        return firstVisibleItemPosition;
    }

    //得到最后一个可见的Item的位置
    public int getLastVisibleItemPosition(RecyclerView recyclerView) {
    	RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
        	lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
        	lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
        	StaggeredGridLayoutManager staggeredGridLayoutManager
                    = (StaggeredGridLayoutManager) layoutManager;
            if (lastPositions == null) {
                lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            // Starts at NO_POSITION so the largest span position wins, e.g. spans {7, 9, 8} give
            // 9.
            lastVisibleItemPosition = RecyclerView.NO_POSITION;
            for (int pos : lastPositions) {
            	lastVisibleItemPosition = Math.max(lastVisibleItemPosition, pos);
            }
        }
        return lastVisibleItemPosition;
    }
    
	public void setAdapter(final BaseRecyclerViewAdapter adapter){
		initHeadView();
		if(mRecyclerView == null)
			mRecyclerView = getRecyclerView();
		if(mRecyclerView != null){
			mRecyclerView.setAdapter(adapter);
			adapter.addFooterView(getFooderView());
			mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					if(mScrollListener!=null)
						mScrollListener.onScrollStateChanged(recyclerView, newState);
					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
					int childCount = layoutManager.getChildCount();
					int itemCount = layoutManager.getItemCount();
					// Fires when scrolling stops with children laid out, the last visible position
					// is at or beyond the final item, a handler is set, loading is enabled and the
					// position has not dropped since the last state change. For example, with
					// itemCount 20, lastVisible 19 and a previous position of 17, it fires.
					if (newState == RecyclerView.SCROLL_STATE_IDLE && childCount > 0
							&& lastVisibleItemPosition >= itemCount-1 && mLoadMoreHandler != null && mScrollPosition <= lastVisibleItemPosition	&& mLoadMoreEnable) {
						onLoading();
						mLoadMoreHandler.onLoadMore();
					}
					// Recorded after the check, so the next state change compares against this
					// one.
					mScrollPosition = lastVisibleItemPosition;
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					if(mScrollListener!=null)
						mScrollListener.onScrolled(recyclerView, dx, dy);
					// Kept current on every scroll, because onScrollStateChanged uses the cached
					// value and does not recompute it.
					lastVisibleItemPosition = getLastVisibleItemPosition(recyclerView);
				}
			});
		}
	}
	
	/**
	 * A pull must reach 1.2 times the header height to refresh, and the header stays visible while
	 * refreshing; the durations are in milliseconds.
	 */
	public void initPtrFrameConfig(){
		setResistance(1.7f);
		setRatioOfHeaderHeightToRefresh(1.2f);
		setDurationToClose(200);
		setDurationToCloseHeader(1000);
		setPullToRefresh(false);
		setKeepHeaderWhenRefresh(true);
	}
	
}
