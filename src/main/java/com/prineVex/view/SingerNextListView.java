/*
 * Shows a paged grid of singer cards, at most ten per page, in two rows of five.
 * requestNextPageData and outside callers both go through requestSingerListData. It stamps
 * mRequestTag and asks SongControl for one page filtered by singer type and search name.
 * handerSuccess drops replies whose reqId no longer matches the tag, then updates the page buttons
 * and rebuilds the cards through setData. setData also wires D-pad focus between the cards, the
 * key_1 button, the page buttons and an optional outside target mItemDwonId. A click either posts
 * an EventBus event or opens SongListOfSingerActivity, depending on mIsPostEventBus.
 */
package com.prineVex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MelsaVio.BaseNextListview;
import com.activity.SongListOfSingerActivity;
import com.boosoo.kcktv.R;
import com.control.SongControl;
import com.model.entity.SingerSearchInfo;
import com.jaldavio.EventBus.EventSingerSortOpenSong;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.prineVex.model.SingerInfo;
import com.quabera.SingerSortView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SingerNextListView extends BaseNextListview {
    /**
     * PAGE_SIZE equals ROW_SIZE × COL_SIZE (2 × 5), and setData never lays out more than that many
     * items from a page.
     */
    public static final int PAGE_SIZE = 10;
    private static final int COL_SIZE = 5;
    private static final int ROW_SIZE = 2;
    /**
     * Base for card view ids: the card at index idx gets mId + idx, so a full page uses mId to mId
     * + 9.
     */
    int mId = R.string.singer_item_id;
    private int mSingerType;
    private String mSearchSingerName;
    boolean isHasFirst;
    /**
     * The last card clicked; reuquestCurFocus returns focus to it.
     */
    View mCurClickView;
    boolean mIsPostEventBus;
    /**
     * A value of 0 or less means no outside focus target below the grid.
     */
    int mItemDwonId;
    @Override
    public int getBtnLeftId(){
        return R.id.key_1;
    }

    public SingerNextListView(Context context) {
        super(context);
    }

    public SingerNextListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        setPageSize(PAGE_SIZE);
    }

    @Override
    public void requestNextPageData(int targetPage) {
        // Paging reuses the search name stored by the last request and passes no callback.
        requestSingerListData(true, targetPage, mSearchSingerName, null,"null");
    }

    public void setSingerType(int type) {
        mSingerType = type;
    }

    /**
     * When isNext is false, the next button stays unfocusable while loading. The tag is replaced
     * before the call, so a reply to any earlier request is ignored once a newer one starts. The
     * search name is saved so later pages keep the same filter.
     */
    public void requestSingerListData(final boolean isNext, final int page, String searchSingerName, final APICallback callback,String log) {
        showLoadingView();
        if (!isNext) {
            mBtnNext.setFocusable(false);
        }
        mRequestTag = System.currentTimeMillis();
        mSearchSingerName = searchSingerName;
        SongControl.getInstance().requestSingerList(mRequestTag, page, mPageSize, mSingerType, searchSingerName,
                new APICallback() {
                    @Override
                    public void onSuccess(Object datas, long reqId) {
                        handerSuccess(isNext, reqId, page, datas, callback);
                    }

                    @Override
                    public void onFailed(APIStatus status, long reqId) {
                        handerFail(isNext, reqId, status, callback);
                    }
                }
                ,log
        );
    }

    public void handerSuccess(boolean isNext, long reqId, int page, Object datas, APICallback callback) {
        // Stale-reply guard: only the reply for the latest tag is handled.
        if (mRequestTag == reqId) {
            SingerSearchInfo info = (SingerSearchInfo) datas;
            if (info != null) {
                ArrayList<SingerInfo> list = info.data;
                if (list != null && list.size() > 0) {
                    updateBtnState(page, info.last_page);
                    setData(info);
                    showDataView();
                } else {
                    // An empty first page shows the empty view. An empty later page leaves the
                    // current cards and buttons as they are.
                    if (page == 1) {
                        showEmptyView();
                    }
                }
            }
            // Runs for every reply that matches the tag, including one with null or empty data.
            handerSuccessBase(isNext, info, callback);
        }
    }


    public void setData(SingerSearchInfo totalInfo){
        ArrayList<SingerInfo> list = totalInfo.data;
        if (list == null || list.size() <= 0) return;
        // The old cards are cleared first. The top padding and the page bar's bottom margin are
        // set again on every call.
        mLayoutContainer.removeAllViews();
        mLayoutContainer.setPadding(0,(int)getResources().getDimension(R.dimen.recommend_item_view_h),0,0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayoutPage.getLayoutParams();
        params.bottomMargin = (int) getResources().getDimension(R.dimen.video_songlist_item_btn_w);
        mLayoutPage.setLayoutParams(params);
        int total = list.size();
        // Example with 7 items: row 0 holds idx 0–4, and row 1 holds idx 5 and 6, after which the
        // break ends that row.
        for (int i = 0; i < ROW_SIZE; i++) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int j = 0; j < COL_SIZE; j++) {
                int idx = i * COL_SIZE + j;
                if (idx >= total) break;
                SingerItemView siv = getSingerItemView(list.get(idx));
                siv.mLayoutAll.setId(mId+idx);
                // Up from the first card of row two goes to mId, the id of the first card in row
                // one.
                if (i == 1 && j == 0)
                    siv.mLayoutAll.setNextFocusUpId(mId);

                if(j == 0) {
                    siv.mLayoutAll.setNextFocusLeftId(R.id.key_1);
                }

                // The last card of row one (idx 4) and the last card overall point right to
                // themselves, so focus cannot leave the grid to the right. With 7 items, that
                // applies to idx 4 and 6.
                if (idx == COL_SIZE-1 || idx == total-1) {
                    siv.mLayoutAll.setNextFocusRightId(siv.mLayoutAll.getId());
                }

                //末页只有一行时 下焦点到上一页按钮
                if(i ==0 && total <= COL_SIZE && mTotalPage != 1 && mCurPage == mTotalPage){
                    siv.mLayoutAll.setNextFocusDownId(R.id.btn_up);
                }

                // With more than one page, down from row two goes to the next button, or to the
                // previous button on the last page.
                if(i == 1 && mTotalPage != 1){
                    if(mCurPage != mTotalPage)
                        siv.mLayoutAll.setNextFocusDownId(R.id.btn_next);
                    else
                        siv.mLayoutAll.setNextFocusDownId(R.id.btn_up);
                }

                //没有分页并且不足一屏情况 下焦点跳转到指定id
                if(mItemDwonId > 0 && mCurPage == totalInfo.last_page && totalInfo.last_page == 1){
                    // On a single-page result, every card points down to mItemDwonId when there
                    // are five or fewer. Otherwise only row two does; with 8 items, that is idx
                    // 5–7.
                    if(total <= COL_SIZE)
                        siv.mLayoutAll.setNextFocusDownId(mItemDwonId);
                    else{
                        if(idx >=COL_SIZE )
                            siv.mLayoutAll.setNextFocusDownId(mItemDwonId);
                    }
                }
                row.addView(siv);
            }
            mLayoutContainer.addView(row);
        }


        // This is skipped only when the current page is 1 and the last page is 1. Otherwise, down
        // from both page buttons goes to mItemDwonId.
        if ((mCurPage!= totalInfo.last_page || totalInfo.last_page!=1)&& mItemDwonId > 0) {
            mBtnUp.setNextFocusDownId(mItemDwonId);
            mBtnNext.setNextFocusDownId(mItemDwonId);
        }
    }

    public void reuquestCurFocus(){
        if (mCurClickView != null){
            mCurClickView.requestFocus();
        }
    }

    /**
     * setSingerType must run before setData, because SingerItemView.setData reads the type to pick
     * the placeholder image.
     */
    public SingerItemView getSingerItemView(final SingerInfo info){
        SingerItemView itemView = new SingerItemView(mContext);
        itemView.setSingerType(mSingerType);
        itemView.setData(info);
        itemView.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept so reuquestCurFocus can return focus to this card.
                mCurClickView = v;
                if (mIsPostEventBus) {
                    // The event path needs SingerSortView.mImageList to be set and mSingerType to
                    // be a valid index into it.
                    EventBus.getDefault().post(new EventSingerSortOpenSong(info.front_cover, info.name, SingerSortView.mImageList[mSingerType]));
                } else {
                    SongListOfSingerActivity.startMe(mContext, info.front_cover, info.name);
                }
            }
        });
        return itemView;
    }

    @Override
    public void resetData() {
        super.resetData();
        // Clears the stored name, so requestNextPageData then sends an empty search name.
        mSearchSingerName = "";
        isHasFirst = false;
    }

    public void setPostEventBus(boolean isPostEventBus){
        mIsPostEventBus = isPostEventBus;
    }

    public void setItemDownId(int id){
        mItemDwonId = id;
    }

}
