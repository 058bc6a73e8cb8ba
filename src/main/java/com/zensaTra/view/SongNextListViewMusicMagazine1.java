/*
 * Variant of the song list for a magazine-style screen: MysetData builds
 * SongListItemViewMusicMagazine rows, the page-button layout is hidden whenever data is shown, and
 * first focus goes to the first row's whole layout.
 */
package com.zensaTra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.model.entity.SongSearchInfo;
import com.zensaTra.model.SongInfo;

import java.util.ArrayList;

/**
 * Description:新的选歌界面
 */
public class SongNextListViewMusicMagazine1 extends SongNextListView {
    /**
     * Hides the parent's mFirstItemView; the parent's setData writes its own field, while
     * requetFirstFocus here reads this one.
     */
    public SongListItemViewMusicMagazine mFirstItemView;
    public SongNextListViewMusicMagazine1(Context context) {
        super(context);
    }
    public SongNextListViewMusicMagazine1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds rows without per-type ids or focus links; the inherited request handlers still call
     * setData, not this method.
     */
    public void MysetData(final SongSearchInfo songSearchInfo, boolean isNext) {
        // 获取歌曲列表
        ArrayList<SongInfo> list = songSearchInfo.data;
        if (list == null || list.size() <= 0) {
            return;
        }
        mLayoutContainer.removeAllViews();

        int count = list.size();
        for (int i = 0; i < count; i++) {
            final SongInfo itemdata = list.get(i);
            if (itemdata == null) {
                continue;
            }
            SongListItemViewMusicMagazine itemView1 = new SongListItemViewMusicMagazine(mContext);
            itemView1.setData(itemdata, i, mCurPage, mPageSize);
            mLayoutContainer.addView(itemView1);
            if (i == 0) {
                mFirstItemView = itemView1;
                // Focus moves to the first row every time a page is built here, so isHasFirst does
                // not limit it.
                requetFirstFocus();
                if (getSongListItemType() == 0) {
                    if (mCurPage == 1 && !isHasFirst) {
                        isHasFirst = true;
                    }
                }
            }
        }
    }

    @Override
    public void showDataView() {
        super.showDataView();
        if (mLayoutPage != null)
            mLayoutPage.setVisibility(View.GONE);
    }

    /**
     * 请求第一项的焦点
     */
    @Override
    public void requetFirstFocus() {
        if (mFirstItemView != null) {
            mFirstItemView.mLayoutAll.requestFocus();
        } else {
            super.requetFirstFocus();
        }
    }


    /**
     * 获取第一项的id
     */
    @Override
    public int getFirstItemId() {

        // Returns 0 instead of a view id.
        return 0;
    }

}
