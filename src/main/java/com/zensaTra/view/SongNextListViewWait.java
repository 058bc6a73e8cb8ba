/*
 * A paged song list view with three modes chosen by setType. Mode 1 reads play-list pages from
 * PlayLIstController's local store, mode 2 fetches played songs from URL_SONG_LIST_PLAY, and mode
 * 3 fetches favorites through CommonInterface.FAVORITES. Each load shows the loading view and
 * stamps mRequestTag with the current time. On success it hands the page to handerSuccess, posts
 * an EventSongInfo tagged with the mode number and stores the page in a controller. Each mode
 * keeps its last valid page in a static counter in SelectedFragment. The view is registered on the
 * EventBus while built or attached, and reacts to delete and move-to-first events for its own
 * mode.
 */
package com.zensaTra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.Contants;
import com.control.FavoriteController;
import com.control.LoginControl;
import com.quarevex.SelectedFragment;
import com.model.entity.SongSearchInfo;
import com.model.request.SingerSearchParam;
import com.model.result.SongSearchResult;
import com.jaldavio.EventBus.EventFavSongChange;
import com.jaldavio.EventBus.EventPlayedSongChange;
import com.jaldavio.EventBus.EventSongDel;
import com.jaldavio.EventBus.EventSongFirst;
import com.jaldavio.EventBus.EventSongInfo;
import com.jaldavio.EventBus.EventSongUnFav;
import com.jaldavio.EventBus.EventWipeCache;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.api.NetUtil;
import com.pc.chbase.utils.AndroidUtils;
import com.pc.chbase.utils.ToastUtils;
import com.utils.FileControl;
import com.utils.InterfaceStitchingutil;
import com.vip.sdk.download.Download;
import com.vip.sdk.download.FileDirManager;

import java.io.File;

import lptv.auxiliaryclass.DataFactory;
import lptv.auxiliaryclass.ToolClass;
import lptv.fileoperation.LogUtils;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SongNextListViewWait extends SongNextListView implements View.OnClickListener {

    /**
     * Rows per page. The field is static, so when a constructor raises it to 8 on a 1920x1080x240
     * screen, that applies to every instance and to the per_page sent by the network loaders.
     */
    static int PAGE_SIZE = 6;


    // State of the latest favorites request, copied into its callback when FAVORITES sends it
    int pendingPage;
    APICallback callback;
    boolean isNext;
    int page;
    int position;

    /**
     * The screen check must come before setPageSize so the base view gets the final size.
     */
    public SongNextListViewWait(Context context) {
        super(context);
        if (AndroidUtils.is1920x1080x240())
            PAGE_SIZE = 8;
        setPageSize(PAGE_SIZE);
        setIsShowSystemLoading(true);
        EventBus.getDefault().register(this);
    }

    public SongNextListViewWait(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (AndroidUtils.is1920x1080x240())
            PAGE_SIZE = 8;
        setPageSize(PAGE_SIZE);
        setIsShowSystemLoading(true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered this view, and greenrobot EventBus throws on a
        // second registration of the same subscriber, so this guard only re-registers after a
        // detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After a detach no events arrive until the view is attached again and the guard above
        // re-registers it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * List mode, 1 to 3. While it is -1 (before setType), requestNextPageData loads nothing and
     * getSongListItemType reports 1.
     */
    private int mType = -1;


    /**
     * Paging always loads with isNext true and no callback. A pendingPage of 0 for mode 3 means
     * the favorites response runs no delete-focus or play step.
     */
    @Override
    public void requestNextPageData(int page) {
        if (mType == 1) {
            requestSongList(true, page, null, -1, -1);
        }
        if (mType == 2) {
            requestPlayedSongList(true, page, null, 0, 0);
        }
        if (mType == 3) {
            requestFavSongList(true, page, null, 0, 0);
        }
    }

    /**
     * Synchronous, unlike the other loaders: the page comes from PlayLIstController, so it is both
     * passed to handerSuccess and returned. The delete and move-to-first handlers use that return
     * value.
     */
    public SongSearchInfo requestSongList(final boolean isNext, int page, APICallback callback, int firstPosition,
                                          int lastPosition) {
        showLoadingView();
        // When not paging forward, the next button cannot take focus while the page loads.
        if (!isNext) {
            mBtnNext.setFocusable(false);
        }
        mRequestTag = System.currentTimeMillis();

        SongSearchInfo songSearchInfo = PlayLIstController.getInstance().getPlaySongListPage(page, mPageSize);
        if (songSearchInfo != null) {
            PlayLIstController.getInstance().setPlaySongListCurrentpage(songSearchInfo.data);

            SelectedFragment.Current_page1 = page;
        } else {
            // A null page means the requested page no longer exists. Unless the stored page is 1,
            // the loader steps back one page: page 3 null gives page 2, and Current_page1 becomes
            // 2. The fallback is not checked, so if it is also null, null is posted and returned.
            if (SelectedFragment.Current_page1 != 1) {
                page--;
                SelectedFragment.Current_page1 = page;
                songSearchInfo = PlayLIstController.getInstance().getPlaySongListPage(page, mPageSize);
            }
        }

        EventBus.getDefault().post(new EventSongInfo(songSearchInfo, 1));
        handerSuccess(isNext, mRequestTag, page, songSearchInfo, callback);
        return songSearchInfo;
    }

    /**
     * Asks the server to clear the played list. The response arguments are ignored, and on success
     * EventPlayedSongChange tells listeners to reload.
     */
    public void requestPlayedListDelecctAll() {
        showLoadingView();
        CommonInterface.CLEARPLAYSONGS("清空已播列表的歌曲", new ReqInterface() {
            @Override
            public void dispose(String s, Object o, Object o1) {
                EventBus.getDefault().post(new EventPlayedSongChange());
                hideLoadingView();
                ToastUtils.show("清空成功");
            }

            @Override
            public void fail(String s, Object o, Object o1) {
                hideLoadingView();
                ToastUtils.show("清空失败");
            }
        });

    }

    /**
     * On success this wipes everything tied to favorites: the files under FileDirManager's path,
     * FavoriteController's list, all download tasks and ToolClass's store. It then posts
     * EventWipeCache.
     */
    public void requestFavListDelecctAll() {
        showLoadingView();
        CommonInterface.CLEARFAVORITES("收藏列表的清空", new ReqInterface() {
            @Override
            public void dispose(String s, Object o, Object o1) {
                FileControl.deleteAllFiles(new File(FileDirManager.getFilePath()));
                EventBus.getDefault().post(new EventFavSongChange());
                FavoriteController.getInstance().clearFavoriteArrayList();
                Download.removeAllDownloadTask();
                hideLoadingView();
                ToolClass.deleteAll();

                ToastUtils.show("清空成功");
                EventBus.getDefault().post(new EventWipeCache());
            }

            @Override
            public void fail(String s, Object o, Object o1) {
                hideLoadingView();
                ToastUtils.show("清空失败");
            }
        });
    }

    /**
     * Fetches one played-list page. per_page comes from the static PAGE_SIZE, and the request is
     * signed from the uid and the same timestamp stored in mRequestTag.
     */
    public void requestPlayedSongList(final boolean isNext, final int page, final APICallback callback, int position,
                                      int dataPage) {
        showLoadingView();
        if (!isNext) {
            mBtnNext.setFocusable(false);
        }
        mRequestTag = System.currentTimeMillis();
        SingerSearchParam params = new SingerSearchParam();
        params.per_page = PAGE_SIZE;
        params.page = page;
        params.uid = LoginControl.getInstance().getUidDate();
        params.signature = InterfaceStitchingutil.signature(LoginControl.getInstance().getUidDate(), mRequestTag);
        params.timestamp = mRequestTag;
        NetUtil.get(Contants.URL_SONG_LIST_PLAY, params, SongSearchResult.class, new APICallback() {

            @Override
            public void onSuccess(Object o) {
                SongSearchInfo result = (SongSearchInfo) o;
                // result.data must be non-null. An empty page moves Current_page2 back one unless
                // it is already 1; for example, an empty page 4 leaves the counter at 3.
                if (result.data.size() != 0) {
                    SelectedFragment.Current_page2 = page;
                } else {
                    if (SelectedFragment.Current_page2 != 1) {
                        SelectedFragment.Current_page2 = page - 1;
                    }
                }

                handerSuccess(isNext, mRequestTag, page, o, callback);
                EventBus.getDefault().post(new EventSongInfo(result, 2));
                PlayLIstController.getInstance().setPlayedSongList(result.data);

            }

            @Override
            public void onFailed(APIStatus status) {
                // A failure only hides the loading view. The list, the controller and the page
                // counter keep their old state.
                hideLoadingView();
            }
        });
    }

    /**
     * Same as requestPlayedSongList, but once the list is updated it plays the item at position on
     * dataPage. A dataPage of -1 skips that, and any exception from the play step is logged and dropped.
     */
    public void requestPlayedSongList1(final boolean isNext, final int page, final APICallback callback, int position,
                                       int dataPage) {
        showLoadingView();
        if (!isNext) {
            mBtnNext.setFocusable(false);
        }
        mRequestTag = System.currentTimeMillis();
        SingerSearchParam params = new SingerSearchParam();
        params.per_page = PAGE_SIZE;
        params.page = page;
        params.uid = LoginControl.getInstance().getUidDate();
        params.signature = InterfaceStitchingutil.signature(LoginControl.getInstance().getUidDate(), mRequestTag);
        params.timestamp = mRequestTag;
        NetUtil.get(Contants.URL_SONG_LIST_PLAY, params, SongSearchResult.class, new APICallback() {

            @Override
            public void onSuccess(Object o) {
                SongSearchInfo result = (SongSearchInfo) o;
                if (result.data.size() != 0) {
                    SelectedFragment.Current_page2 = page;
                } else {
                    if (SelectedFragment.Current_page2 != 1) {
                        SelectedFragment.Current_page2 = page - 1;
                    }
                }

                handerSuccess(isNext, mRequestTag, page, o, callback);
                EventBus.getDefault().post(new EventSongInfo(result, 2));
                PlayLIstController.getInstance().setPlayedSongList(result.data);
                try {
                    if (dataPage != -1) {
                        requestplay(position, dataPage);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(APIStatus status) {
                hideLoadingView();
            }
        });
    }

    /**
     * FAVORITES takes only the page, so the other arguments are parked in fields for it to read.
     * position and pendingPage drive the optional follow-up step in the response handler.
     */
    public void requestFavSongList(final boolean isNext, final int page, APICallback callback, int position,
                                   int pendingPage) {
        showLoadingView();

        // FAVORITES copies these fields into a callback for this request, so a later call does
        // not change how an earlier response is handled.
        this.isNext = isNext;
        this.page = page;
        this.callback = callback;
        this.position = position;
        this.pendingPage = pendingPage;
        if (!isNext) {
            mBtnNext.setFocusable(false);
        }
        mRequestTag = System.currentTimeMillis();
        FAVORITES(page);

    }


    /**
     * With no mode set, items are shown as type 1, matching the mode 1 default.
     */
    @Override
    public int getSongListItemType() {
        if (mType != -1)
            return mType;
        return 1;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * Only deletes for this view's mode are handled, and the page is reloaded through the mode 1
     * loader. A null result with mCurPage above 1 means the current page is gone, so the previous
     * page is loaded (mCurPage 2 loads page 1) and requestDelWaitFocus is told the focus crossed a
     * page. On page 1 with nothing left, focus moves to the empty view's search button.
     */
    @Subscribe
    public void onEvent(EventSongDel event) {
        if (event == null) {
            return;
        } else if (event.mType != mType)
            return;
        SongSearchInfo searchInfo = requestSongList(true, mCurPage, null, -1, -1);
        if (searchInfo == null) {
            if (mCurPage > 1) {
                requestSongList(true, mCurPage - 1, null, -1, -1);
                requestDelWaitFocus(event.mPositon, true);
            } else {
                getEmptyView().findViewById(R.id.btn_gotosearch).requestFocus();
            }
        } else {
            requestDelWaitFocus(event.mPositon, false);// 这个代表没有跨页的问题，不需要进行选中下个条目
        }

    }

    @Override
    public int getBtnLeftId() {

        return R.id.menu2;
    }

    @Subscribe
    public void onEvent(EventSongUnFav event) {

    }

    /**
     * Uses the same reload and page fallback as the delete handler, then calls requestFirstf with
     * the event's position and page. It does this whether or not the fallback ran.
     */
    @Subscribe
    public void onEvent(EventSongFirst event) {

        if (event == null) {
            return;
        } else if (event.mType != mType)
            return;
        SongSearchInfo searchInfo = requestSongList(true, mCurPage, null, -1, -1);
        if (searchInfo == null) {
            if (mCurPage > 1) {
                requestSongList(true, mCurPage - 1, null, -1, -1);
                requestFirstf(event.mPositon, event.mPage);
            } else {
                getEmptyView().findViewById(R.id.btn_gotosearch).requestFocus();
            }

        } else {
            requestFirstf(event.mPositon, event.mPage);
        }

    }

    /**
     * Reads isNext, callback, position and pendingPage from the fields that requestFavSongList
     * sets. Called directly, it reuses the values of the previous request.
     */
    public void FAVORITES(int page) {

        // The event flag passed here must equal the case label in the handler, or dispose and fail
        // do nothing.
        CommonInterface.FAVORITES("收藏列表", CommonInterface.ArrayStringJSON("per_page", "" + PAGE_SIZE, "page", "" + page, "uid", LoginControl.getInstance().getUidDate()), favReqInterface(isNext, page, callback, position, pendingPage));

    }

    ReqInterface reqInterface = favReqInterface(isNext, page, callback, position, pendingPage);

    /**
     * Each request gets its own handler, and the values captured here decide how that one response
     * is treated. Both dispose and fail ignore any event flag other than the favorites one.
     */
    private ReqInterface favReqInterface(final boolean isNext, final int page, final APICallback callback,
                                         final int position, final int pendingPage) {
        return new ReqInterface() {
        @Override
        public void dispose(String eventFlag, Object obj, Object json) {
            switch (eventFlag) {
                case "收藏列表":

                    final SongSearchInfo result = DataFactory.getInstanceByJson(obj.toString(), SongSearchInfo.class);
                    // An empty page moves Current_page3 back one unless it is already 1; for
                    // example, an empty page 2 gives 1.
                    if (result.data.size() != 0) {
                        SelectedFragment.Current_page3 = page;
                    } else {
                        if (SelectedFragment.Current_page3 != 1) {
                            SelectedFragment.Current_page3 = page - 1;
                        }
                    }

                    handerSuccess(isNext, mRequestTag, page, result, callback);
                    EventBus.getDefault().post(new EventSongInfo(result, 3));
                    FavoriteController.getInstance().setFavoriteList(result.data);

                    // A non-zero pendingPage asks for a follow-up on that page: requestFavdelf,
                    // then requestplay, both at position. The list is already updated before this
                    // step, and any exception from it is logged and dropped.
                    try {
                        if (pendingPage != 0) {
                            requestFavdelf(position, pendingPage);
                            requestplay(position, pendingPage);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                    break;
            }
        }

        @Override
        public void fail(String eventFlag, Object obj, Object json) {
            switch (eventFlag) {
                case "收藏列表":
                    // A failed request is shown as an empty page. handerSuccess and the mode 3
                    // listeners get an empty SongSearchInfo, and FavoriteController's list is
                    // replaced with its data, so old favorites are not left on screen.
                    handerSuccess(isNext, mRequestTag, page, new SongSearchInfo(), callback);
                    EventBus.getDefault().post(new EventSongInfo(new SongSearchInfo(), 3));
                    SongSearchInfo result1 = new SongSearchInfo();
                    FavoriteController.getInstance().setFavoriteList(result1.data);
                    hideLoadingView();
                    break;
            }
        }
    };
    }
}
