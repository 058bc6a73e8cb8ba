/*
 * Paged list panel with up and next arrow buttons, a current/total page label, a content
 * container, an empty-state layout and an optional loading view. An arrow click asks the subclass
 * for a neighbouring page through requestNextPageData. The subclass then calls updateBtnState with
 * the page it reached and the total, which rewrites the label, shows or hides the arrows and
 * rewires their left-focus targets through setBtnId. Results posted to mHandler as MSG_SUCCESS or
 * MSG_FAIL reach the overridable handerSuccess or handerFail. showEmptyView and showDataView swap
 * the empty layout against the content and pager.
 */
package com.MelsaVio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanovo.SelectedFragmentActivity;
import com.boosoo.kcktv.R;
import com.quarevex.SelectedFragment;
import com.jaldavio.EventBus.EventUpdateTime;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.MyUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseNextListview extends BaseLinearLayout implements View.OnClickListener{
    /**
     * Tag of the latest request; handerFail with a requestTag acts only when the tag equals this
     * value, so failures from other requests are ignored. resetData sets it back to 0.
     */
    public long mRequestTag;
    // 当前第几页
    public int mCurPage = 1;
    // 总页数
    public int mTotalPage = 0;
    // 每页size
    public int mPageSize = 5;
    // 左键Id
    public int mLeftId = 0;
    // 上一页
    public ImageView mBtnUp;
    // 下一页
    public ImageView mBtnNext;
    // 当前页/总页数
    public TextView mCurPageTv;
    // 滚动View父容器
    public LinearLayout mLayoutContainer;
    // 分页按钮容器
    public RelativeLayout mLayoutPage;
    // 空页面容器
    public LinearLayout mLayoutEmpty;
    // 加载view
    public View mLoadView;
    /**
     * When true, setNoShow leaves songNull untouched; it is set through setIsSelectedFragment.
     */
    public boolean isSelectSong;

    private LinearLayout ll_load_view;
    private LinearLayout songNull;

    // 请求成功handler
    public static final int MSG_SUCCESS = 1;
    // 请求失败handler
    public static final int MSG_FAIL = 2;

    /**
     * When false, the next updateBtnState that reaches the first or last page skips its focus move
     * and sets this back to true, so it suppresses a single focus change.
     */
    public boolean isNextCanFouse = true;

    public BaseNextListview(Context context) {
        super(context);
    }

    public BaseNextListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.singer_next_list_view;
    }

    @Override
    protected void initView(Context context) {
        mLayoutContainer = (LinearLayout) findViewById(R.id.layout_container);
        songNull = (LinearLayout) findViewById(R.id.song_null_layout);

        mLayoutPage = (RelativeLayout) findViewById(R.id.layout_page);
        mLayoutEmpty = (LinearLayout) findViewById(R.id.layout_empty_view);

        ll_load_view = (LinearLayout) findViewById(R.id.ll_load_view);

        mBtnUp = (ImageView) findViewById(R.id.btn_up);
        mBtnNext = (ImageView) findViewById(R.id.btn_next);
        mCurPageTv = (TextView) findViewById(R.id.cur_page);
        // The listeners are registered here because initListener is empty.
        mBtnUp.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        // 加载框
        mLoadView = findViewById(R.id.load_view);
        // The load view may be absent from the layout, so it is null-checked here and in
        // showLoadingView and hideLoadingView; it starts hidden.
        if (mLoadView != null) {
            mLoadView.setVisibility(View.GONE);
        }

        isNextCanFouse = true;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Context context) {
    }

    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    @Override
    public void onClick(View v) {
        // On the "baiyunlu" channel every arrow click also posts an EventUpdateTime on the default
        // EventBus before paging.
        if(MyUtil.getChannel().equals("baiyunlu")){
            EventBus.getDefault().post(new EventUpdateTime());
        }

        if (v == mBtnNext) {
            clickNextBtn();
        } else if (v == mBtnUp) {
            clickUpBtn();
        }
    }

    /**
     * No bounds check is done here or in clickUpBtn; only updateBtnState hiding an arrow at the
     * ends stops paging past them.
     */
    public void clickNextBtn() {
        requestNextPageData(mCurPage + 1);
    }

    public void clickUpBtn() {
        requestNextPageData(mCurPage - 1);
    }

    /**
     * Example: curPage 3 and totalPage 3 give "3/3", with up shown and focused (if allowed) and
     * next hidden. Example: curPage 1 and totalPage 1 reach the page-one branch, which shows next,
     * and then the single-page check hides both arrows.
     */
    public void updateBtnState(int curPage, int totalPage) {
        setTotalPage(totalPage);
        mCurPageTv.setText(curPage + "/" + mTotalPage);
        mCurPage = curPage;

        // On page one the up arrow is hidden, so focus moves to next only if up held it; next's
        // left focus points at itself.
        if (mCurPage == 1) {
            mBtnNext.setVisibility(VISIBLE);
            mBtnNext.setNextFocusLeftId(R.id.btn_next);
            if(isNextCanFouse){
                if (mBtnUp.hasFocus())
                    mBtnNext.requestFocus();
            }else{
                isNextCanFouse = true;
            }

            mBtnUp.setVisibility(GONE);
        }else if(mCurPage >= mTotalPage){
            mBtnUp.setVisibility(VISIBLE);
            if(isNextCanFouse){
                mBtnUp.requestFocus();
            }else{
                isNextCanFouse = true;
            }
            mBtnNext.setVisibility(GONE);
        } else {
            mBtnUp.setVisibility(VISIBLE);
            mBtnNext.setVisibility(VISIBLE);
            mBtnNext.setNextFocusLeftId(R.id.btn_up);
        }
        // This check runs after the branches, so a single page hides both arrows even though the
        // page-one branch showed next.
        if (mTotalPage == 1) {
            mBtnUp.setVisibility(GONE);
            mBtnNext.setVisibility(GONE);
        }
        setBtnId(mCurPage);

    }


    public abstract void requestNextPageData(int page);


    public void setTotalPage(int totalPage) {
        this.mTotalPage = totalPage;
    }

    public void showLoadingView() {
        if (mLoadView != null)
            mLoadView.setVisibility(VISIBLE);
    }

    public void hideLoadingView() {
        if (mLoadView != null)
            mLoadView.setVisibility(GONE);
    }

    /**
     * mCurPage is not reset here; the next updateBtnState sets it.
     */
    public void resetData() {
        mRequestTag = 0;
        mLeftId = 0;
        mTotalPage = 0;
        mCurPageTv.setText("");
        if (mLayoutContainer != null)
            mLayoutContainer.removeAllViews();
        mBtnUp.setVisibility(View.GONE);
        mBtnNext.setVisibility(View.GONE);
    }

    /**
     * The left target is mLeftId if nonzero, else getBtnLeftId(). A positive id makes left from up
     * go there; otherwise up points at itself. Example: with no left id on page 2, both arrows'
     * left focus points at up. On page one with a positive id, next keeps whatever left target it
     * already had.
     */
    public void setBtnId(int curPage) {
        int leftId = this.mLeftId;
        if (leftId == 0) {
            leftId = getBtnLeftId();
        }
        if (leftId > 0) {
            mBtnUp.setNextFocusLeftId(leftId);
        } else {
            mBtnUp.setNextFocusLeftId(R.id.btn_up);
        }

        if (curPage == 1) {
            if (leftId <= 0)
                mBtnNext.setNextFocusLeftId(R.id.btn_next);
        } else {
            mBtnNext.setNextFocusLeftId(R.id.btn_up);
        }
    }

    /**
     * By default there is no left target; an override may return a view id, which is used when
     * mLeftId is 0.
     */
    public int getBtnLeftId() {
        return 0;
    }


    public void setLeftId(int id) {
        this.mLeftId = id;
    }

    /**
     * Queued success and failure messages are discarded, so their handerSuccess and handerFail
     * calls never run.
     */
    public void removeHanderMsg() {
        mHandler.removeMessages(MSG_SUCCESS);
        mHandler.removeMessages(MSG_FAIL);
    }

    /**
     * When the host is a SelectedFragmentActivity, the down focus of the current
     * SelectedFragment's btn1 and btn2 also points at the empty layout. Any exception from those
     * casts or lookups is swallowed, so other hosts skip only that step.
     */
    public void showEmptyView() {
        if (mLayoutEmpty != null) {
            mLayoutEmpty.setVisibility(VISIBLE);
            try {
                ((SelectedFragment) ((SelectedFragmentActivity) mContext).mCurFragment).btn1.setNextFocusDownId(R.id.layout_empty_view);
                ((SelectedFragment) ((SelectedFragmentActivity) mContext).mCurFragment).btn2.setNextFocusDownId(R.id.layout_empty_view);
            } catch (Exception e) {
            }

        }
        if (mLayoutContainer != null)
            mLayoutContainer.setVisibility(View.GONE);
        if (mLayoutPage != null) {
            mLayoutPage.setVisibility(View.GONE);
            // setNoShow is called only when the pager layout exists.
            setNoShow(View.VISIBLE);
        }
    }

    /**
     * Reverses showEmptyView and sets the fragment buttons' down-focus id to 0.
     */
    public void showDataView() {
        if (mLayoutEmpty != null) {
            mLayoutEmpty.setVisibility(View.GONE);
            try {
                ((SelectedFragment) ((SelectedFragmentActivity) mContext).mCurFragment).btn1.setNextFocusDownId(0);
                ((SelectedFragment) ((SelectedFragmentActivity) mContext).mCurFragment).btn2.setNextFocusDownId(0);
            } catch (Exception e) {
            }

        }
        if (mLayoutContainer != null)
            mLayoutContainer.setVisibility(View.VISIBLE);
        if (mLayoutPage != null) {
            mLayoutPage.setVisibility(VISIBLE);
            setNoShow(GONE);
        }
    }

    public View getEmptyView() {
        return mLayoutEmpty;
    }

    // 请求成功
    public void handerSuccess(Object obj) {
    }

    // 请求失败回调
    public void handerFail(Object obj) {
    }

    // 在处理消息时分发成功/失败消息
    Handler mHandler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that builds this view, so
        // both callbacks run on that thread.
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value get only the default handling.
            if (msg.what == MSG_SUCCESS) {
                handerSuccess(msg.obj);
            } else if (msg.what == MSG_FAIL) {
                handerFail(msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    //自己处理传入的公用回调(成功回调)
    public void handerSuccessBase(boolean requestNext, Object data, APICallback callback) {
        // Next becomes focusable only when no further request follows. Then the callback, if
        // given, receives the data, and the loading view is hidden.
        if (!requestNext) {//如果不需要继续请求则next按钮可以获得焦点
            mBtnNext.setFocusable(true);
        }
        if (callback != null) {
            callback.onSuccess(data);
        }
        hideLoadingView();
    }

    //自己处理传入的公用回调(失败回调)
    public void handerFail(boolean requestNext, long requestTag, APIStatus msg, APICallback callback) {
        // When the tag does not match, nothing happens here, and the loading view keeps its
        // current state.
        if (mRequestTag == requestTag) {
            if (callback != null)
                callback.onFailed(msg);
            // With no follow-up request, next becomes focusable; with one, focus moves to next.
            if (!requestNext) {
                mBtnNext.setFocusable(true);
            } else {
                mBtnNext.requestFocus();
            }
            hideLoadingView();
        }
    }

    /**
     * Returns true only for VISIBLE; both INVISIBLE and GONE give false.
     */
    public boolean isVisable() {
        return this.getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * showEmptyView passes VISIBLE and showDataView passes GONE; a missing songNull is skipped.
     */
    public void setNoShow(int visibility) {
        if (songNull != null && !isSelectSong) {
            songNull.setVisibility(visibility);
        }
    }

    public void setIsSelectedFragment(boolean isSelectSong) {
        this.isSelectSong = isSelectSong;
    }

}
