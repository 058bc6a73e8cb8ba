/*
 * Shows the current play list as paged rows of SongListItemView, eight per page. requestSongList
 * reads a page synchronously from PlayLIstController and hands it straight to handerSuccess, which
 * ignores it unless its tag matches the latest request. A non-empty page rebuilds the rows and
 * calls updateBtnState, and an empty first page shows the empty view. Loading uses SDKSupport's
 * progress dialog by default, or the base list's own loading view when mIsShowSystemLoading is
 * false.
 */
package com.zensaTra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.MelsaVio.BaseNextListview;
import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.model.entity.SongSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chui.support.custom.SDKSupport;
import com.zensaTra.model.SongInfo;

import java.util.ArrayList;

public class SelectedSongListView extends BaseNextListview implements View.OnClickListener {
    static final int PAGE_SIZE = 8;
    public SongListItemView mFirstItemView;
    public boolean mIsShowSystemLoading;

    public SelectedSongListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The page size is set in both constructors, so it is in place before the first request
        // reads mPageSize.
        setPageSize(PAGE_SIZE);
        setIsShowSystemLoading(true);
    }

    public SelectedSongListView(Context context) {
        super(context);
        setPageSize(PAGE_SIZE);
        setIsShowSystemLoading(true);
    }

    @Override
    public void requestNextPageData(int page) {
        requestSongList(true, page, null);
    }

    public void requestSongList(final boolean isNext, final int page, APICallback callback) {
        showLoadingView();
        if (!isNext) {
            // A fresh (non-next) request makes the next button unfocusable.
            mBtnNext.setFocusable(false);
        }
        // handerSuccess compares its tag with this value, so a result carrying an older tag is
        // dropped.
        mRequestTag = System.currentTimeMillis();
        SongSearchInfo info = PlayLIstController.getInstance().getPlaySongListPage(page, mPageSize);
        handerSuccess(isNext,mRequestTag,page,info,callback);
    }

    public void handerSuccess(final boolean isNext, final long tag, final int pageNo, final Object response, APICallback callback) {
        if (mRequestTag == tag) {
            final SongSearchInfo info = (SongSearchInfo)response;
            if (info != null) {
                // An empty page after page 1 leaves the rows already shown; a null info shows
                // nothing but is still passed to handerSuccessBase.
                if (info.data != null && info.data.size() > 0) {
                    setData(info);
                    updateBtnState(pageNo,info.last_page);
                    showDataView();
                } else {
                    if (pageNo == 1) {
                        showEmptyView();
                    }
                }
            }
            handerSuccessBase(isNext,info,callback);
        }
    }
    
    public void setData(SongSearchInfo response) {
        final ArrayList<SongInfo> lst = response.data;
        if (lst != null && lst.size() > 0) {
            // Old rows are cleared only once a non-empty list is present, so rows never pile up
            // across pages.
            mLayoutContainer.removeAllViews();
            for (int i = 0; i < lst.size(); i++) {
                SongInfo info = lst.get(i);
                // Null entries are skipped, but the original index i still reaches the row, so
                // numbering keeps the gap.
                if(info != null) {
                	SongListItemView v = new SongListItemView(mContext);
                    v.setType(1);
                    v.setData(info, i, mCurPage, mPageSize);
                    mLayoutContainer.addView(v);
                    // Set only when entry 0 is non-null; requetFirstFocus relies on it.
                    if(i == 0) {
                        mFirstItemView = v;
                    }
                }
            }
        }
    }

    public void requetFirstFocus() {
        if(mFirstItemView != null) {
            // Focus goes to the add button of the first row and does nothing before any rows are
            // built.
            mFirstItemView.mBtnAdd.requestFocus();
        }
    }

    public void showLoadingView() {
        if (mIsShowSystemLoading) {
            SDKSupport.showProgress(mContext);
        } else {
            super.showLoadingView();
        }
    }

    public void hideLoadingView() {
        if (mIsShowSystemLoading) {
            SDKSupport.hideProgress(mContext);
        } else {
            super.hideLoadingView();
        }
    }

    public void setIsShowSystemLoading(boolean mIsShowSystemLoading) {
        this.mIsShowSystemLoading = mIsShowSystemLoading;
    }

    @Override
    public int getBtnLeftId() {
        return R.id.menu2;
    }

    @Override
    public void resetData() {
        super.resetData();
    }
}
