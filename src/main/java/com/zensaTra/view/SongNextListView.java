/*
 * Shows one page of songs at a time as item views inside the inherited container, filled from one
 * of several paged back-end requests: plain song search, two kinds of album lists and two
 * recommendation lists. Each request method stores its query arguments in fields and stamps
 * mRequestTag with the current time. That lets requestNextPageData replay the last query for
 * another page, and lets the success handlers drop any reply whose tag no longer matches. A
 * matching reply goes through handerSuccess or handerSuccessVideo, which update the page buttons
 * and build rows with setData or setVideoData. Those methods also wire D-pad focus between the
 * first row, the last row and the page buttons. The focus helpers at the end move focus to a
 * chosen button in a given row, using a separate id for the last row.
 */
package com.zensaTra.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.MelsaVio.BaseNextListview;
import com.boosoo.kcktv.R;
import com.control.SongControl;
import com.control.SortControl;
import com.model.entity.SongSearchInfo;
import com.model.entity.SongSearchRecommendInfo;
import com.jaldavio.EventBus.EventrequestSongListSpecial2;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chui.support.custom.SDKSupport;
import com.zensaTra.model.SongInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 点歌界面的搜索列表和类型列表
 */
public class SongNextListView extends BaseNextListview implements View.OnClickListener {

    /**
     * 第一个item索引（唯一，因为搜索界面的列表只能在这边获取id）
     */
    public static int mIdFirst = R.string.songlist_id_first;

    /**
     * 第一个item索引2
     */
    public static int mIdFirst2 = R.string.songlist_id_first2;

    /**
     * 第一个item索引3
     */
    public static int mIdFirst3 = R.string.songlist_id_first3;

    /**
     * 第一个item索引4
     */
    public static int mIdFirst4 = R.string.songlist_id_first4;

    /**
     * 第一个item
     */
    public SongListItemView mFirstItemView;

    /**
     * Reused for each row built by setData; after the loop it refers to the final row, which the
     * last-row focus wiring inside the loop relies on.
     */
    public SongListItemView itemView;
    /**
     * 当前数据来源
     */
    public SongSearchInfo mydataSource;
    /**
     * Sent with the song search on every page; it is set only through setSingerType and resetData
     * does not clear it.
     */
    private int mSingerType = 0;
    public String mSingerName;
    public String mSongNameLength;
    public String mSearchSongNamePY;
    public String mSongName;
    /**
     * Match name sent with the song search and the second album request; kept so
     * requestNextPageData resends it on later pages.
     */
    public String MymatchName;
    /**
     * 当前推荐列表的更新ID
     */
    public String mRecommendId;
    /**
     * 是否已处理过首项焦点
     */
    public boolean isHasFirst;

    /**
     * When non-empty, requestNextPageData pages through the first album request instead of song
     * search; it is checked before mTopicsid2.
     */
    public String mTopicsid; // 专属专辑的歌曲列表
    public String mTopicsid2; // 新专辑的歌曲列表
    /**
     * Name-length filter for the second album request, replayed by requestNextPageData.
     */
    public String mNameLength;
    /**
     * When true, showLoadingView and hideLoadingView use the SDK progress dialog instead of the
     * inherited loading view.
     */
    public boolean mIsShowSystemLoading; // 是否显示系统的Dilaog
    /**
     * Focus target below the list: a value above 0 becomes the down target of the last row on
     * single-page lists, or of both page buttons otherwise; 0 keeps the item's own default.
     */
    int mItemDwonId;
    /**
     * Left focus target for each row's add button; only setVideoData reads it, for type 0 and
     * values above 0.
     */
    int mItemLeftId;
    /**
     * Chooses the video row layout in setData, unless isMagazineView is also set, which takes
     * priority.
     */
    private boolean isVideoFragment;//视频fragment
    private boolean isMagazineView = false;//杂志

    /**
     * 网络请求回调
     */
    APICallback mNextCallBack;

    /**
     * 默认需要请求第一个焦点
     */
    public boolean Is_need_first_requestFocus = true;
    /**
     * Besides marking album lists, it turns on the page-button side focus wiring in setData and
     * setVideoData even for type 0 lists.
     */
    boolean isSpecialType;//是否是属于专辑界面的列表

    public SongNextListView(Context context) {
        super(context);
    }

    public SongNextListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置歌手类型(点歌界面)
     *
     * @param SingleType
     */
    public void setSingerType(int SingleType) {
        mSingerType = SingleType;
    }

    /**
     * 请求下一页数据
     */
    @Override
    public void requestNextPageData(final int page) {
        // A recommend id above 0 means the last query was a recommendation, so the next page comes
        // from the video recommendation request. Otherwise the first non-empty album id wins, and
        // song search is the fallback. requestSongList stores "0" here, so after a search later
        // pages stay in the else branches until a recommendation request stores a new id.
        if (mRecommendId != null) {
            int recommenId = Integer.parseInt(mRecommendId);
            if (recommenId > 0) {
                // 请求推荐列表的歌曲
                requestNewSongListRecommend(true, page, mRecommendId, null);

            } else {
                // 请求的为专辑
                if (!TextUtils.isEmpty(mTopicsid)) {
                    // mTopicsid is tested before mTopicsid2, so if both are set only the first
                    // album is paged; resetData empties both.
                    requestSongListSpecial(true, page, mTopicsid, null);
                } else if (!TextUtils.isEmpty(mTopicsid2)) {
                    // Page turns pass "0" as the select flag and no per-call callback; a listener
                    // set with setNextCallBack is still told about each successful page.
                    requestSongListSpecial2(true, page, mTopicsid2, mNameLength, "0", null, MymatchName);
                } else {
                    // 请求搜索或全部歌曲的歌曲
                    requestSongList(true, page, mSingerName, mSongNameLength, mSearchSongNamePY, mSongName, null,
                            MymatchName, mSingerType);
                }
            }
        } else {
            // 请求的为专辑
            if (!TextUtils.isEmpty(mTopicsid)) {
                // Same selection as above, taken while no recommend id has been stored yet,
                // because mRecommendId starts as null and only request methods or resetData set
                // it.
                requestSongListSpecial(true, page, mTopicsid, null);
            } else if (!TextUtils.isEmpty(mTopicsid2)) {
                requestSongListSpecial2(true, page, mTopicsid2, mNameLength, "0", null, MymatchName);
            } else {
                // 请求搜索或全部歌曲的歌曲
                requestSongList(true, page, mSingerName, mSongNameLength, mSearchSongNamePY, mSongName, null,
                        MymatchName, mSingerType);
            }
        }
    }

    /**
     * 请求歌曲列表
     */
    public void requestSongList(final boolean isNext, final int page, String singerName, String songNameLength,
                                String songNamePY, String songName, APICallback callBack, String matchName, int singerType) {
        // The loading indicator shown here depends on mIsShowSystemLoading.
        showLoadingView();

        // On a fresh query, as opposed to a page turn, the next-page button is made unfocusable so
        // focus cannot land on it while the first page loads.
        if (!isNext) {
            mBtnNext.setFocusable(false);
        }

        // A new timestamp tag makes any reply still in flight from an earlier request fail the tag
        // check in the success handlers, so it is ignored.
        mRequestTag = System.currentTimeMillis();
        // Storing "0" makes requestNextPageData treat later pages as search or album pages rather
        // than recommendations.
        mRecommendId = "0";
        mSingerName = singerName;
        mSongNameLength = songNameLength;
        mSearchSongNamePY = songNamePY;
        MymatchName = matchName;
        // songName is stored so that later pages send the same song name.
        mSongName = songName;
        // The page size comes from the inherited mPageSize; isNext, page and callBack reach the
        // handler through the anonymous callback, while the reply itself only brings the object
        // and the tag.
        SongControl.getInstance().requestSongList(mRequestTag, page, mPageSize, singerType, singerName, songNameLength,
                songNamePY, songName, new APICallback() {

                    @Override
                    public void onSuccess(Object object, long tag) {
                        handerSuccess(isNext, tag, page, object, callBack);
                    }

                    @Override
                    public void onFailed(APIStatus object, long tag) {
                        handerFail(isNext, tag, object, callBack);

                    }
                }, matchName);
    }

    /**
     * 请求专辑歌曲列表
     */
    public void requestSongListSpecial(final boolean isNext, final int page, String topicsid, APICallback callBack) {
        // Unlike requestSongList, this does not touch mRecommendId or the search fields, so later
        // pages return here only while mRecommendId is null or 0 and mTopicsid is non-empty.
        mRequestTag = System.currentTimeMillis();
        mTopicsid = topicsid;
        showLoadingView();
        SortControl.getInstance().requestSpecialListSong(mRequestTag, page, mPageSize, topicsid, new APICallback() {

            @Override
            public void onSuccess(Object object, long tag) {
                handerSuccess(isNext, tag, page, object, callBack);
            }

            @Override
            public void onFailed(APIStatus object, long tag) {
                handerFail(isNext, tag, object, callBack);
            }
        });
    }

    /**
     * 请求专辑歌曲列表2
     */
    public void requestSongListSpecial2(final boolean isNext, final int page, String topicsid2, String nameLength,
                                        String isSelect, APICallback callBack, String matchName) {
        mRequestTag = System.currentTimeMillis();
        mTopicsid2 = topicsid2;
        mNameLength = nameLength;
        showLoadingView();
        MymatchName = matchName;
        SortControl.getInstance().requestSpecialListSong2(mRequestTag, page, mPageSize, topicsid2, nameLength,
                isSelect, new APICallback() {

                    @Override
                    public void onSuccess(Object object, long tag) {
                        handerSuccess(isNext, tag, page, object, callBack);
                        // Subscribers to this event type on the default EventBus are notified
                        // after each successful reply. This happens even when the tag was stale
                        // and handerSuccess ignored the data.
                        EventBus.getDefault().post(new EventrequestSongListSpecial2());
                    }

                    @Override
                    public void onFailed(APIStatus object, long tag) {
                        handerFail(isNext, tag, object, callBack);
                    }
                }, matchName);
    }

    /**
     * 请求推荐歌曲列表
     */
    public void requestSongListRecommend(final boolean isNext, final int page, String recommend, APICallback callBack) {
        // The stored id sends requestNextPageData down the recommendation branch when it parses to
        // a value above 0; replies here are cast to SongSearchInfo by handerSuccess.
        mRequestTag = System.currentTimeMillis();
        mRecommendId = recommend;
        showLoadingView();

        SongControl.getInstance().requestSongListRecommend(mRequestTag, page, mPageSize, recommend, new APICallback() {
            @Override
            public void onSuccess(Object object, long tag) {
                handerSuccess(isNext, tag, page, object, callBack);
            }

            @Override
            public void onFailed(APIStatus object, long tag) {
                handerFail(isNext, tag, object, callBack);

            }
        });
    }

    /**
     * 请求视频推荐歌曲列表
     */
    public void requestNewSongListRecommend(final boolean isNext, final int page, String recommend, APICallback callBack) {
        mRequestTag = System.currentTimeMillis();
        mRecommendId = recommend;
        showLoadingView();

        SongControl.getInstance().requestVideoSongListRecommend(mRequestTag, page, mPageSize, recommend, new APICallback() {
            @Override
            public void onSuccess(Object object, long tag) {
                // Replies from this request are SongSearchRecommendInfo, so they go through
                // handerSuccessVideo instead of handerSuccess.
                handerSuccessVideo(isNext, tag, page, object, callBack);
            }

            @Override
            public void onFailed(APIStatus object, long tag) {
                handerFail(isNext, tag, object, callBack);

            }
        });
    }

    /**
     * 回调处理
     *
     * @param object
     */
    public void handerSuccess(boolean isNext, long tag, int getPage, Object object, APICallback callBack) {
        // A reply whose tag differs from the latest mRequestTag is dropped entirely, with no view
        // change and no callbacks. Example: a search stamped 1000 is followed by one stamped 1005;
        // when the reply for 1000 arrives late, it is ignored.
        if (mRequestTag == tag) {
            // 设置数据和页码，没有则调用空界面
            SongSearchInfo packageObject = (SongSearchInfo) object;
            if (packageObject != null) {
                ArrayList<SongInfo> list = packageObject.data;
                // A non-empty page updates the page buttons with the server's last_page, then
                // rebuilds the rows. An empty list on page 1 shows the empty view; on a later page
                // the current rows are left in place.
                if (list != null && list.size() > 0) {
                    // 设置页码
                    updateBtnState(getPage, packageObject.last_page);
                    setData(packageObject, false);
                    showDataView();
                } else {
                    if (getPage == 1) {
                        showEmptyView();
                    }
                }
            } else {
                // A null reply on page 1 shows the empty view; on later pages the container is
                // cleared without showing it.
                if (getPage == 1) {
                    showEmptyView();
                } else {
                    mLayoutContainer.removeAllViews();
                }
            }
            // The inherited base handler and the listener from setNextCallBack both run for every
            // reply that passes the tag check, including empty and null ones.
            handerSuccessBase(isNext, packageObject, callBack);

            if (mNextCallBack != null) {
                mNextCallBack.onSuccess(packageObject);
            }

        }
    }

    /**
     * Same flow as handerSuccess, but for SongSearchRecommendInfo replies: it reads songlist and
     * pagecount instead of data and last_page, and builds rows with setVideoData.
     */
    public void handerSuccessVideo(boolean isNext, long tag, int getPage, Object object, APICallback callBack) {
        if (mRequestTag == tag) {
            // 设置数据和页码，没有则调用空界面
            SongSearchRecommendInfo packageObject = (SongSearchRecommendInfo) object;
            if (packageObject != null) {
                ArrayList<SongInfo> list = packageObject.songlist;
                if (list != null && list.size() > 0) {
                    // 设置页码
                    updateBtnState(getPage, packageObject.pagecount);
                    setVideoData(packageObject);
                    showDataView();
                } else {
                    if (getPage == 1) {
                        showEmptyView();
                    }
                }
            } else {
                if (getPage == 1) {
                    showEmptyView();
                } else {
                    mLayoutContainer.removeAllViews();
                }
            }
            handerSuccessBase(isNext, packageObject, callBack);

            if (mNextCallBack != null) {
                mNextCallBack.onSuccess(packageObject);
            }

        }
    }

    public void setIsVideoFragment(boolean isVideoFragment) {
        this.isVideoFragment = isVideoFragment;
    }

    public void setIsMagazineSongView(boolean isMagazineView) {
        this.isMagazineView = isMagazineView;
    }


    /**
     * 设置列表数据
     */
    public void setData(final SongSearchInfo songSearchInfo, boolean isNext) {
        // mydataSource is replaced before the empty check, so it holds the latest reply even when
        // no rows are rebuilt.
        mydataSource = songSearchInfo;
        // 获取歌曲列表
        ArrayList<SongInfo> list = songSearchInfo.data;
        // The type is always 0 here; subclasses override getSongListItemType to get the focus
        // layouts for types 1 to 3 below.
        int type = getSongListItemType();
        if (list == null || list.size() <= 0) {
            return;
        }
        // Existing rows are removed only once the new page is known to contain songs.
        mLayoutContainer.removeAllViews();

        int count = list.size();
        for (int i = 0; i < count; i++) {
            final SongInfo itemdata = list.get(i);
            // A null song gets no row, but i still counts it. If the first or last entry is null,
            // the first-row or last-row branch is never reached.
            if (itemdata == null) {
                continue;
            }
            // Magazine rows take priority over video rows; for video rows of type 1 the view with
            // id iv_already_layout is hidden.
            if (isMagazineView) {//杂志样式
                itemView = new MagazineSongListItem(mContext);
            } else if (isVideoFragment) {
                itemView = new SongListItemViewVideo(mContext, false);
                if (type == 1) {
                    itemView.findViewById(R.id.iv_already_layout).setVisibility(View.GONE);
                }
            } else {
                itemView = new SongListItemView(mContext);
            }
            itemView.setType(type);
            // 设置数据
            itemView.setData(itemdata, i, mCurPage, mPageSize);

            mLayoutContainer.addView(itemView);

            // The first row's button gets a fixed id per type (mIdFirst4, mIdFirst, mIdFirst2,
            // mIdFirst3) so focus can be sent to it by a known id. For type 0 it also takes
            // initial focus once, on page 1, guarded by isHasFirst, which resetData clears.
            if (i == 0) {
                mFirstItemView = itemView;
                if (type == 0) {
                    mFirstItemView.mBtnAdd.setId(mIdFirst4);
                    // 当前主页收按钮的跳转
                    if (mCurPage == 1 && !isHasFirst) {
                        isHasFirst = true;
                        // With Is_need_first_requestFocus off, isHasFirst is still set, so the
                        // one-time initial focus is used up without being taken.
                        if (Is_need_first_requestFocus) {//是否需要请求焦点
                            mFirstItemView.mBtnAdd.requestFocus();
                        }
                    }
                }
                if (type == 1) {
                    mFirstItemView.mBtnFirst.setId(mIdFirst);
                }
                if (type == 2) {
                    mFirstItemView.mBtnAdd.setId(mIdFirst2);
                }
                if (type == 3) {
                    mFirstItemView.mBtnAdd.setId(mIdFirst3);
                }
            }

            // 最后一个item处理
            if (i == count - 1) {
                // Last-row focus is wired only when isNext is false; handerSuccess always passes
                // false, so this runs for every page it shows.
                if (!isNext) {
                    itemView.setLastBtnId();
                    // A single-page list sends down focus from the last row to mItemDwonId, or to
                    // the item's default when mItemDwonId is 0 or less.
                    if (mCurPage == songSearchInfo.last_page && songSearchInfo.last_page == 1) {
                        if (mItemDwonId > 0) {
                            itemView.setLastBtnNextDownId(mItemDwonId);
                        } else {
                            itemView.setLastBtnNextDownId();
                        }
                    } else {
                        // 设置最后一个按钮的下键是上一页按钮
                        if (mItemDwonId > 0) {
                            // On multi-page lists both page buttons send down focus to mItemDwonId
                            // when one is set.
                            mBtnUp.setNextFocusDownId(mItemDwonId);
                            mBtnNext.setNextFocusDownId(mItemDwonId);
                        }

                        // The last row moves down to the previous-page button on the final page
                        // and to the next-page button otherwise. Example: page 2 of 3 goes to
                        // next-page; page 3 of 3 goes to previous-page.
                        if (mCurPage >= mTotalPage) {
                            itemView.setLastBtnNextDownId(mBtnUp.getId());
                        } else {
                            itemView.setLastBtnNextDownId(mBtnNext.getId());
                        }

                    }
                }
            }

            // For types 1 to 3, the row's leftmost and rightmost buttons point sideways at
            // themselves, so horizontal moves stop at the row's ends.
            if (type == 1) {
                itemView.btn_downLoad.setNextFocusLeftId(itemView.btn_downLoad.getId());
                itemView.mBtnDelWait.setNextFocusRightId(itemView.mBtnDelWait.getId());

            }

            if (type == 2) {
                itemView.btn_downLoad.setNextFocusLeftId(itemView.btn_downLoad.getId());
                itemView.mBtnFav.setNextFocusRightId(itemView.mBtnFav.getId());

            }
            if (type == 3) {
                itemView.btn_downLoad.setNextFocusLeftId(itemView.btn_downLoad.getId());
                itemView.mBtnDelFav.setNextFocusRightId(itemView.mBtnDelFav.getId());

            }
        }

        // Up from either page button goes to the last row's button id: mLastIdFirst for type 1,
        // mLastIdADD otherwise, both static ids read from SongListItemView.
        if (type == 1) {
            mBtnNext.setNextFocusUpId(SongListItemView.mLastIdFirst);
            mBtnUp.setNextFocusUpId(SongListItemView.mLastIdFirst);

        } else {
            mBtnNext.setNextFocusUpId(SongListItemView.mLastIdADD);
            mBtnUp.setNextFocusUpId(SongListItemView.mLastIdADD);
        }

        // For types 1 to 3, or album lists, with more than one page, sideways moves on the page
        // buttons are constrained. On page 1 next-page points at itself both ways, and on the last
        // page previous-page does. Between them, previous-page moves right to next-page and
        // next-page moves left to previous-page.
        if (type == 1 || type == 2 || type == 3 || isSpecialType()) {
            if (songSearchInfo.last_page > 1) {// 多于一页时设置翻页按钮的左右焦点
                if (mCurPage == 1) {
                    mBtnNext.setNextFocusLeftId(mBtnNext.getId());
                    mBtnNext.setNextFocusRightId(mBtnNext.getId());
                } else {
                    if (mCurPage == songSearchInfo.last_page) {
                        mBtnUp.setNextFocusLeftId(mBtnUp.getId());
                        mBtnUp.setNextFocusRightId(mBtnUp.getId());

                    } else {
                        mBtnUp.setNextFocusLeftId(mBtnUp.getId());
                        mBtnUp.setNextFocusRightId(mBtnNext.getId());

                        mBtnNext.setNextFocusLeftId(mBtnUp.getId());
                        mBtnNext.setNextFocusRightId(mBtnNext.getId());
                    }
                }

            }

        }


    }

    /**
     * 设置列表数据 专门处理新频道界面
     */
    public void setVideoData(SongSearchRecommendInfo songSearchInfo) {
        // 获取歌曲列表
        ArrayList<SongInfo> list = songSearchInfo.songlist;
        // Same structure as setData, with three differences: every row is a SongListItemViewVideo
        // built with true, mydataSource is not updated, and the last-row wiring does not depend on
        // any isNext flag.
        int type = getSongListItemType();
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
            SongListItemViewVideo itemView = new SongListItemViewVideo(mContext, true);
            itemView.setType(type);
            // 设置数据
            itemView.setData(itemdata, i, mCurPage, mPageSize);

            mLayoutContainer.addView(itemView);

            if (i == 0) {
                mFirstItemView = itemView;
                if (type == 0) {
                    mFirstItemView.mBtnAdd.setId(mIdFirst4);
                    // 当前主页收按钮的跳转
                    if (mCurPage == 1 && !isHasFirst) {
                        isHasFirst = true;
                        // Unlike setData, the first-row focus here does not check
                        // Is_need_first_requestFocus.
                        mFirstItemView.mBtnAdd.requestFocus();
                    }
                }
                if (type == 1) {
                    mFirstItemView.mBtnFirst.setId(mIdFirst);
                }
                if (type == 2) {
                    mFirstItemView.mBtnAdd.setId(mIdFirst2);
                }
                if (type == 3) {
                    mFirstItemView.mBtnAdd.setId(mIdFirst3);
                }
            }

            // 最后一个item处理
            if (i == count - 1) {
                // The single-page test below reads last_page from the reply, while the page
                // buttons were updated from pagecount.
                itemView.setLastBtnId();


                if (mCurPage == songSearchInfo.last_page && songSearchInfo.last_page == 1) {
                    if (mItemDwonId > 0) {
                        itemView.setLastBtnNextDownId(mItemDwonId);
                    } else {
                        itemView.setLastBtnNextDownId();
                    }
                } else {
                    // 设置最后一个按钮的下键是上一页按钮
                    if (mItemDwonId > 0) {
                        mBtnUp.setNextFocusDownId(mItemDwonId);
                        mBtnNext.setNextFocusDownId(mItemDwonId);
                    }

                    if (mCurPage >= mTotalPage) {
                        itemView.setLastBtnNextDownId(mBtnUp.getId());
                    } else {
                        itemView.setLastBtnNextDownId(mBtnNext.getId());

                    }

                }
            }
            // Only here, for type 0 with mItemLeftId above 0, left from each add button leaves the
            // list, and the favourite button's right move is kept on itself.
            if (type == 0 && mItemLeftId > 0) {

                itemView.mBtnAdd.setNextFocusLeftId(mItemLeftId);
                itemView.mBtnFav.setNextFocusRightId(itemView.mBtnFav.getId());

            }
            if (type == 1) {
                itemView.btn_downLoad.setNextFocusLeftId(itemView.btn_downLoad.getId());
                itemView.mBtnDelWait.setNextFocusRightId(itemView.mBtnDelWait.getId());

            }

            if (type == 2) {
                itemView.btn_downLoad.setNextFocusLeftId(itemView.btn_downLoad.getId());
                itemView.mBtnFav.setNextFocusRightId(itemView.mBtnFav.getId());

            }
            if (type == 3) {
                itemView.btn_downLoad.setNextFocusLeftId(itemView.btn_downLoad.getId());
                itemView.mBtnDelFav.setNextFocusRightId(itemView.mBtnDelFav.getId());

            }


        }

        // Page-button up and side focus wiring is the same as in setData.
        if (type == 1) {
            mBtnNext.setNextFocusUpId(SongListItemView.mLastIdFirst);
            mBtnUp.setNextFocusUpId(SongListItemView.mLastIdFirst);

        } else {
            mBtnNext.setNextFocusUpId(SongListItemView.mLastIdADD);
            mBtnUp.setNextFocusUpId(SongListItemView.mLastIdADD);
        }

        if (type == 1 || type == 2 || type == 3 || isSpecialType()) {
            if (songSearchInfo.last_page > 1) {// 多于一页时设置翻页按钮的左右焦点
                if (mCurPage == 1) {
                    mBtnNext.setNextFocusLeftId(mBtnNext.getId());
                    mBtnNext.setNextFocusRightId(mBtnNext.getId());
                } else {
                    if (mCurPage == songSearchInfo.last_page) {
                        mBtnUp.setNextFocusLeftId(mBtnUp.getId());
                        mBtnUp.setNextFocusRightId(mBtnUp.getId());

                    } else {
                        mBtnUp.setNextFocusLeftId(mBtnUp.getId());
                        mBtnUp.setNextFocusRightId(mBtnNext.getId());

                        mBtnNext.setNextFocusLeftId(mBtnUp.getId());
                        mBtnNext.setNextFocusRightId(mBtnNext.getId());
                    }
                }

            }

        }


    }

    /**
     * 请求第一项的焦点
     */
    public void requetFirstFocus() {
        // Does nothing until setData or setVideoData has built a first row and stored it in
        // mFirstItemView.
        if (mFirstItemView != null) {
            mFirstItemView.mBtnAdd.requestFocus();
        }
    }


    /**
     * 获取第一项的id
     */
    public int getFirstItemId() {
        // Returns the add button's id, which setData sets to a fixed id for types 0, 2 and 3; a
        // first row must already have been built.
        return mFirstItemView.mBtnAdd.getId();
    }

    @Override
    public int getBtnLeftId() {
        // For a recommendation list (id above 0), 0 is returned so no left jump is set; otherwise
        // left goes to R.id.key_1.
        if (mRecommendId != null && Integer.parseInt(mRecommendId) > 0) {// 当前为推荐，不需要左边跳转
            return 0;
        }
        // 左边为选歌界面的删除图标
        return R.id.key_1;
    }

    @Override
    public void showLoadingView() {
        // Show and hide both read the same flag, so it must not change between the two calls, or
        // the dialog or view shown would not be the one hidden.
        if (mIsShowSystemLoading) {
            SDKSupport.showProgress(mContext);
        } else {
            super.showLoadingView();
        }
    }

    @Override
    public void hideLoadingView() {
        if (mIsShowSystemLoading) {
            SDKSupport.hideProgress(mContext);
        } else {
            super.hideLoadingView();
        }
    }

    /**
     * 设置是否使用系统的Dialog
     *
     * @param isShow
     */
    public void setIsShowSystemLoading(boolean isShow) {
        mIsShowSystemLoading = isShow;
    }

    @Override
    public void resetData() {
        // Clears the stored query so requestNextPageData falls back to song search with empty
        // arguments, and re-arms the one-time first-row focus. mSongName, MymatchName, mNameLength
        // and mSingerType keep their values.
        super.resetData();
        mSingerName = "";
        mSongNameLength = "";
        mSearchSongNamePY = "";
        mRecommendId = "0";

        isHasFirst = false;
        mTopicsid = "";
        mTopicsid2 = "";

    }

    /**
     * setData, setVideoData and the subclass's MysetData branch on this value.
     */
    public int getSongListItemType() {
        return 0;
    }

    /**
     * 设置焦点
     *
     * @param position
     * @param type
     */
    public void requestFirstf(int position, int type) {
        // Focuses a button in the row at position: for row 0 with type 1, the one with id
        // mIdFirst; for the last row, mLastIdFirst; otherwise btn_first. Positions at or past the
        // row count do nothing.
        if (mLayoutContainer != null) {
            int count = mLayoutContainer.getChildCount();
            if (position < count) {
                // 跳转到第一个item
                View itemView = mLayoutContainer.getChildAt(position);
                View btn = null;
                if (itemView != null) {
                    if (position == 0 && type == 1) {
                        btn = itemView.findViewById(mIdFirst);
                    } else {
                        if (position == count - 1) {
                            btn = itemView.findViewById(SongListItemView.mLastIdFirst);
                        } else {
                            btn = itemView.findViewById(R.id.btn_first);
                        }
                    }
                    if (btn != null) {
                        btn.requestFocus();
                    }
                }
            }
        }
    }

    /**
     * 设置焦点（待播放列表）
     *
     * @param position
     * @param type
     */
    public void requestdelf(int position, int type) {
        if (mLayoutContainer != null) {
            int count = mLayoutContainer.getChildCount();
            // A position equal to the row count means one past the end, so requestDel is called
            // with isLast true and uses the row before it.
            if (position < count) {
                requestDelWaitFocus(position, false);
            } else if (position == count) {
                // 跳转到最后一项
                requestDelWaitFocus(position, true);
            }
        }
    }

    /**
     * 设置焦点（收藏列表）
     *
     * @param position
     * @param type
     */
    public void requestFavdelf(int position, int type) {
        if (mLayoutContainer != null) {
            int count = mLayoutContainer.getChildCount();
            // Same position handling as requestdelf, aimed at the delete-favourite button.
            if (position < count) {
                requestDelUnFavFocus(position, false);
            } else if (position == count) {
                // 跳转到最后一项
                requestDelUnFavFocus(position, true);
            }
        }
    }

    /**
     * 设置焦点（播放按钮）
     *
     * @param position
     * @param type
     */
    public void requestplay(int position, int type) {
        if (mLayoutContainer != null) {
            int count = mLayoutContainer.getChildCount();
            // Same position handling as requestdelf, aimed at the play button.
            if (position < count) {
                requestplayFocus(position, false);
            } else if (position == count) {
                // 跳转到最后一项
                requestplayFocus(position, true);
            }
        }
    }

    /**
     * 请求删除待播放焦点
     *
     * @param position
     * @param isLast
     */
    public void requestDelWaitFocus(int position, boolean isLast) {
        requestDel(position, isLast, R.id.btn_del_wait, SongListItemView.mLastIdDelWait);// 删除待播放
    }

    /**
     * 请求删除收藏列表焦点
     *
     * @param position
     * @param isLast
     */
    public void requestDelUnFavFocus(int position, boolean isLast) {
        requestDel(position, isLast, R.id.btn_del_fav, SongListItemView.mLastIdDelUnFav);
    }

    /**
     * 请求播放按钮焦点
     *
     * @param position
     * @param isLast
     */

    public void requestplayFocus(int position, boolean isLast) {
        requestDel(position, isLast, R.id.btn_play, SongListItemView.mLastIdPLAY);
    }

    // 类中复用
    private void requestDel(int plogPosition, boolean isLast, int mBtnId, int mLastBtnId) {
        // Picks the row and button to focus: the last row is searched for mLastBtnId, every other
        // row for mBtnId. Example with 5 rows: position 2 focuses mBtnId in row 2, position 4 or 5
        // focuses mLastBtnId in row 4, and position 6 does nothing.
        if (mLayoutContainer != null) {
            int count = mLayoutContainer.getChildCount();
            View itemViewPlog = null;
            View btn = null;
            if (isLast) {
                itemViewPlog = mLayoutContainer.getChildAt(plogPosition - 1);// 因为最后一个，所以为size-1
                if (itemViewPlog != null) {
                    btn = itemViewPlog.findViewById(mLastBtnId);
                }
            } else {
                if (plogPosition < count) {
                    itemViewPlog = mLayoutContainer.getChildAt(plogPosition);
                    if (itemViewPlog != null) {
                        if (plogPosition == count - 1) {
                            btn = itemViewPlog.findViewById(mLastBtnId);
                        } else {
                            btn = itemViewPlog.findViewById(mBtnId);
                        }
                    } else {
                        // 当前最后一个
                        itemViewPlog = mLayoutContainer.getChildAt(plogPosition - 1);
                        // Reached when the row at position is null: the row before it is searched,
                        // but the button id is still chosen from position.
                        if (itemViewPlog != null) {
                            if (plogPosition == count - 1) {
                                btn = itemViewPlog.findViewById(mLastBtnId);
                            } else {
                                btn = itemViewPlog.findViewById(mBtnId);
                            }
                        }
                    }

                } else {
                    if (plogPosition == count) {// 最后一条的下一个
                        itemViewPlog = mLayoutContainer.getChildAt(plogPosition - 1);// 因为最后一个，所以为size-1
                        if (itemViewPlog != null) {
                            btn = itemViewPlog.findViewById(mLastBtnId);
                        }

                    }
                }
            }
            // When no matching button is found, focus is left where it was.
            if (btn != null) {
                btn.requestFocus();
            }
        }
    }

    /**
     * 设置焦点左边跳转的位置
     */

    public void setItemLeftId(int mItemLeftId) {
        this.mItemLeftId = mItemLeftId;

    }

    /**
     * 设置焦点下边跳转的位置
     */

    public void setItemDownId(int mItemDwonId) {
        this.mItemDwonId = mItemDwonId;
    }

    /**
     * 设置网络回调
     *
     * @param mNextCallBack
     */
    public void setNextCallBack(APICallback mNextCallBack) {
        // The listener receives each reply that passes the tag check, after the base handling,
        // including null replies.
        this.mNextCallBack = mNextCallBack;
    }

    /**
     * 是否是专辑界面的列表
     *
     * @return
     */
    public boolean isSpecialType() {
        return isSpecialType;
    }

    public void setSpecialType(boolean isSpecialType) {
        this.isSpecialType = isSpecialType;
    }

}
