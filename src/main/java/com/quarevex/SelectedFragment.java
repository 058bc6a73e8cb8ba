/*
 * Shows three song lists in one screen: the queue of requested songs, the history of sung songs
 * and the user's favorites. Each list has its own SongNextListViewWait, and the horizontal nav bar
 * switches between them through onTabChange. Lists load on start when the network is up, and
 * EventBus events reload them later. The list views report their totals back as EventSongInfo
 * events, which update the tab counters and show or hide the header row. initView registers with
 * EventBus after every view field is set, and onDestroy unregisters. A pending page and position
 * from EventPlayedPageNumber is consumed once by the next onResume.
 */
package com.quarevex;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SellaRia.PlayLIstController;
import com.quanovo.SongSelectActivity;
import com.boosoo.kcktv.R;
import com.control.FavoriteController;
import com.control.UserControl;
import com.model.entity.SongSearchInfo;
import com.jaldavio.EventBus.EventCloseSongSelect;
import com.jaldavio.EventBus.EventDownload;
import com.jaldavio.EventBus.EventFavSongChange;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventPlayedPageNumber;
import com.jaldavio.EventBus.EventPlayedSongChange;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.EventBus.EventSongInfo;
import com.jaldavio.EventBus.EventWipeCache;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.ConfirmView;
import com.jaldavio.view.MyCenterClearCacheView;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.chui.ui.fragment.BaseFragment;
import com.pc.chui.widget.navigationBar.HorizNavigationBarView;
import com.pc.chui.widget.navigationBar.NavigationBarSetting;
import com.pc.chui.widget.navigationBar.NavigationBarView;
import com.zensaTra.model.SongInfo;
import com.zensaTra.view.SongNextListView;
import com.zensaTra.view.SongNextListViewWait;
import com.utils.FileControl;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;

import java.text.NumberFormat;
import java.util.List;

import lptv.bean.PointerBean;
import lptv.bean.XiaoxiBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every click goes through the single onClick: the header buttons, the disk button, the empty-view
 * search buttons and the confirm button of the delete dialog.
 */
public class SelectedFragment extends BaseFragment implements NavigationBarView.TabSelectListener, View.OnClickListener {
    /**
     * Set true in onResume and false in onPause and onStop; it is static, so other classes can
     * read it without a reference to this fragment.
     */
    public static boolean is_show = false;
    /**
     * Static pages that event handlers reload: 1 for the queue (EventSongChange), 2 for the sung
     * list and 3 for favorites. No method here changes them, so they stay 1 unless set from
     * outside.
     */
    public static int Current_page1 = 1;
    public static int Current_page2 = 1;
    public static int Current_page3 = 1;
    public TextView btn_selected, btn1, btn2, name_singer, tv_songer2, tv_Already_used, tv_Surplus, tv_total;
    public View v_1, v_2, v_3;
    public ProgressBar Space_progress;
    public LinearLayout ll_Space_progress;
    /**
     * List 1 is tab 0 with type 1, list 2 is tab 1 with type 2, and list 3 is tab 2 with type 3.
     * These type numbers match the switch cases in onEvent(EventSongInfo).
     */
    private SongNextListViewWait mSongNextListView1;
    private SongNextListViewWait mSongNextListView2;
    private SongNextListViewWait mSongNextListView3;
    private HorizNavigationBarView mNavBar;
    private TextView btn3;
    private View emtpyText1;
    private View emtpyText2;
    private View emtpyText3;
    private Button emptyBtn1;
    private Button emptyBtn2;
    private Button emptyBtn3;
    /**
     * Delete-all confirmation dialog, created on the first btn2 click and reused after that; the
     * btn_ok branch of onClick dismisses it.
     */
    private CustomDialog dialog;
    /**
     * -1 for both means no restore is pending; EventPlayedPageNumber sets them and onResume uses
     * them once, then resets them.
     */
    private int page = -1, number = -1;
    /**
     * Last EventSongInfo received. While it is null, a list event may move focus to its tab
     * button; after the first event, later ones no longer take focus.
     */
    public EventSongInfo myEventSongInfo;
    /**
     * Lets the first type-2 EventSongInfo reload the queue once; it is then cleared.
     */
    public boolean is_first = true;
    /**
     * True while the favorites tab is shown; only then does a finished download refresh the disk
     * figures.
     */
    public boolean Is_fav = false;

    @Override
    protected void onCreateView(View rootView) {
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_selected;
    }

    @Override
    protected void initView(View view) {
        // The nav bar must exist first, because the last lines of this method read its current
        // index.
        initNavBar();
        mSongNextListView1 = (SongNextListViewWait) findViewById(R.id.singer_next_list_view1);
        mSongNextListView2 = (SongNextListViewWait) findViewById(R.id.singer_next_list_view2);
        mSongNextListView3 = (SongNextListViewWait) findViewById(R.id.singer_next_list_view3);
        // These types line up with the EventSongInfo types handled below.
        mSongNextListView1.setType(1);
        mSongNextListView2.setType(2);
        mSongNextListView3.setType(3);
        mSongNextListView1.setItemDownId(R.id.select_song);
        mSongNextListView2.setItemDownId(R.id.select_song);
        mSongNextListView3.setItemDownId(R.id.select_song);
        name_singer = (TextView) findViewById(R.id.name_singer);
        name_singer.setVisibility(View.GONE);
        btn1 = (TextView) findViewById(R.id.btn_selected1);
        btn2 = (TextView) findViewById(R.id.btn_selected2);
        btn3 = (TextView) findViewById(R.id.btn_selected3);
        emtpyText1 = mSongNextListView1.getEmptyView();
        emtpyText2 = mSongNextListView2.getEmptyView();
        emtpyText3 = mSongNextListView3.getEmptyView();
        // Must run after the three list views and btn1 are assigned, because it reads their empty
        // views and btn1's id.
        initEmptyView();
        v_1 = findViewById(R.id.v_1);
        v_2 = findViewById(R.id.v_2);
        v_3 = findViewById(R.id.v_3);
        tv_songer2 = (TextView) findViewById(R.id.tv_songer2);
        btn_selected = (TextView) findViewById(R.id.btn_selected);
        ll_Space_progress = (LinearLayout) findViewById(R.id.ll_Space_progress);
        tv_Already_used = (TextView) findViewById(R.id.tv_Already_used);
        tv_Surplus = (TextView) findViewById(R.id.tv_Surplus);
        tv_total = (TextView) findViewById(R.id.tv_total);
        Space_progress = (ProgressBar) findViewById(R.id.Space_progress);
        // Puts focus back on whichever tab the bar already marks as current.
        final int currentIndex = mNavBar.getCurrentIndex();
        mNavBar.setCurrentFocus(currentIndex);
        // Registered last, so an event delivered right away finds every field set; onDestroy holds
        // the matching unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        btn_selected.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        // mIdFirst is the id of the first item in the queue list; showTabList and Is_FAV later
        // switch to mIdFirst2 or mIdFirst3 for the other lists.
        btn_selected.setNextFocusDownId(SongNextListView.mIdFirst);
        btn1.setNextFocusDownId(SongNextListView.mIdFirst);
        btn2.setNextFocusDownId(SongNextListView.mIdFirst);
        btn3.setNextFocusDownId(SongNextListView.mIdFirst);
        // When offline, nothing is requested here; the lists fill only on a later tab change or
        // event.
        if (NetBroadcastReceiver.Is_Internet) {
            // Favorites are requested only for a logged-in user; the queue and sung list load
            // either way.
            if (UserControl.getInstance().getUserInfo() != null)
                requestFavList(1, 0, 0);
            requestSongList(1, -1, -1);
            requestPlayedList(1);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void initNavBar() {
        mNavBar = (HorizNavigationBarView) findViewById(R.id.nav_bar);
        NavigationBarSetting mSetting = initNavBarSetting();

        mNavBar.setNavigationBarSetting(mSetting);

        // After this, tab changes on the bar call onTabChange.
        mNavBar.setOnTableChangeListener(this);

    }

    public NavigationBarSetting initNavBarSetting() {
        NavigationBarSetting mSetting;
        mSetting = new NavigationBarSetting();
        // Only three tabs are used. The first three text entries, in order, label queue, sung and
        // favorites.
        mSetting.mSize = 3;
        mSetting.mIconList = new int[]{0, 0, 0, 0, 0};
        mSetting.mTextList = new int[]{R.string.sdk_selected_1,
                R.string.sdk_selected_2,
                R.string.sdk_selected_3,
                R.string.sdk_selected_1,
                R.string.sdk_selected_1};
        mSetting.mTextColor = R.drawable.sdk_navbar_text_selector;
        mSetting.mBgColor = R.drawable.sdk_navbar_bg_selector2;
        // Width, height and margin are given as dimension resource ids, not as pixel values.
        mSetting.mWidth = R.dimen.tab_select_tab_item_w;
        mSetting.mHeight = R.dimen.tab_item_h;
        mSetting.mMaginLR = R.dimen.tab_select_tab_item_p;
        return mSetting;
    }


    /**
     * 顶部Tab
     */
    @Override
    public void onTabChange(int curID, int preID) {
        // preID is not used; only the new tab's index (0, 1 or 2) decides what is shown.
        showTabList(curID);
    }


    /**
     * For tabs 0 and 1 it shows the matching list and hides the others, leaves favorites mode, and
     * points the header buttons' down focus at that list's first item. It then reloads page 1. Tab
     * 2 leaves all visibility to Is_FAV(true).
     */
    private void showTabList(int tag) {

        //已点
        if (tag == 0) {
            mSongNextListView1.setVisibility(View.VISIBLE);//已点
            mSongNextListView2.setVisibility(View.GONE);
            mSongNextListView3.setVisibility(View.GONE);
            Is_FAV(false);
            btn1.setText(R.string.fav_all);
            btn1.setNextFocusDownId(SongNextListView.mIdFirst);
            btn1.setNextFocusLeftId(R.id.btn_selected1);
            btn2.setVisibility(View.VISIBLE);
            btn2.setNextFocusDownId(SongNextListView.mIdFirst);
            btn3.setNextFocusDownId(SongNextListView.mIdFirst);
            // -1 for position and first page is the value this class uses when no item is to be
            // restored.
            requestSongList(1, -1, -1);

        }

        //演唱
        if (tag == 1) {
            mSongNextListView1.setVisibility(View.GONE);
            mSongNextListView2.setVisibility(View.VISIBLE);//演唱
            mSongNextListView3.setVisibility(View.GONE);
            Is_FAV(false);
            btn1.setText(R.string.fav_all);
            btn1.setNextFocusDownId(SongNextListView.mIdFirst2);
            btn1.setNextFocusLeftId(R.id.btn_selected1);
            btn2.setNextFocusDownId(SongNextListView.mIdFirst2);
            btn2.setVisibility(View.VISIBLE);
            btn3.setNextFocusDownId(SongNextListView.mIdFirst2);
            requestPlayedList(1);
        }

        //收藏
        if (tag == 2) {
            Is_FAV(true);
            requestFavList(1, 0, 0);
        }
    }

    /**
     * 收藏页下载完成后刷新磁盘空间
     */
    @Subscribe
    public void onEvent(EventDownload fileInfo) {
        // pro is the download progress, so only a value above 99 (for example 100) counts as
        // finished; 99 does nothing.
        if (Is_fav && fileInfo.fileInfo.pro > 99) {
            showDisplay_size(fileInfo);
        }
    }

    @Subscribe
    public void onEvent(XiaoxiBean xiaoxiBean) {
        // Opens a song-list dialog from the bean's name and song name.
        MyUtil.showSongListDialogView(mContext, xiaoxiBean.getName(), xiaoxiBean.getSongName());
    }

    /**
     * 清除缓存完成
     */
    @Subscribe
    public void onEvent(EventWipeCache eventWipeCache) {
        // Clearing the cache changes free space, so the disk figures are recomputed.
        showDisplay_size(null);
    }

    /**
     * 剩余空间(磁盘)
     */
    private void showDisplay_size(EventDownload fileInfo) {
        // The code treats the sizes as bytes: used = total − available, and dividing by 1024 twice
        // gives M. If used or total is not above zero, it returns early and the labels keep their
        // old text. An exception is printed, with the same result.
        try {
            long sd_vacant_size = FileControl.getSDAvailableSize();
            long download_sd_size = FileControl.getSDTotalSize();
            long size = download_sd_size - sd_vacant_size;
            if (size <= 0 || download_sd_size <= 0) {
                return;
            }
            NumberFormat numberFormat;
            numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(1);
            // Up to 1000 M shows whole M. Above that it shows G with one decimal, for example 1500
            // M → 1500/1024 = 1.46 → "1.5G". The integer division runs before the multiplication
            // by 1.0, so the G value is built from whole M.
            if (size / 1024 / 1024 <= 1000) {
                tv_Already_used.setText("已用" + size / 1024 / 1024 + "M");
            } else {
                tv_Already_used.setText("已用" + numberFormat.format(size / 1024 / 1024 * 1.0 / 1024) + "G");
            }
            if (sd_vacant_size / 1024 / 1024 <= 1000) {
                tv_Surplus.setText("剩余" + sd_vacant_size / 1024 / 1024 + "M");
            } else {
                tv_Surplus.setText("剩余" + numberFormat.format(sd_vacant_size / 1024 / 1024 * 1.0 / 1024) + "G");
            }
            if (download_sd_size / 1024 / 1024 <= 1000) {
                tv_total.setText("共" + download_sd_size / 1024 / 1024 + "M");
            } else {
                tv_total.setText("共" + numberFormat.format(download_sd_size / 1024 / 1024 * 1.0 / 1024) + "G");
            }
            // The percentage is truncated, not rounded: 30 used of 64 total gives 46.875, so the
            // bar shows 46.
            int Space_progress = (int) ((size * 1.0 / (download_sd_size)) * 100);//已用空间百分比
            Log.e("Space_progress", Space_progress + "");
            this.Space_progress.setProgress(Space_progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换收藏页的显示
     */
    public void Is_FAV(boolean is_fav) {
        // true hides lists 1 and 2, shows list 3 and routes the header's down focus to favorites.
        // It first hides the action buttons and disk widgets, then shows them again only for a
        // logged-in user, after refreshing the disk figures.
        this.Is_fav = is_fav;
        if (is_fav) {
            mSongNextListView1.setVisibility(View.GONE);//已点
            mSongNextListView2.setVisibility(View.GONE);
            btn1.setNextFocusDownId(SongNextListView.mIdFirst3);
            btn1.setNextFocusLeftId(R.id.btn_selected);
            btn1.setText(R.string.addallsong);
            btn1.setVisibility(View.GONE);
            btn2.setNextFocusDownId(SongNextListView.mIdFirst3);
            btn2.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.GONE);
            btn3.setNextFocusDownId(SongNextListView.mIdFirst3);
            tv_songer2.setVisibility(View.GONE);
            v_2.setVisibility(View.GONE);
            v_3.setVisibility(View.GONE);
            mSongNextListView3.setVisibility(View.VISIBLE);//收藏歌曲
            ll_Space_progress.setVisibility(View.GONE);//剩余空间(磁盘)隐藏
            btn_selected.setVisibility(View.GONE);//查看磁盘
            // A logged-out user on favorites sees the list but not the add-all button, the delete
            // button or the disk widgets.
            if (UserControl.getInstance().getUserInfo() != null) {
                showDisplay_size(null);
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn_selected.setVisibility(View.VISIBLE);//查看磁盘
                ll_Space_progress.setVisibility(View.VISIBLE);//剩余空间(磁盘)
                btn_selected.setNextFocusLeftId(R.id.btn_selected);
                btn_selected.setNextFocusDownId(SongNextListView.mIdFirst3);
            }
        } else {
            // false restores the header buttons and separators and hides the disk widgets; which
            // list is visible is left to the caller, as showTabList sets it.
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            v_2.setVisibility(View.VISIBLE);
            v_3.setVisibility(View.VISIBLE);
            tv_songer2.setVisibility(View.VISIBLE);
            btn_selected.setVisibility(View.GONE);//查看磁盘
            ll_Space_progress.setVisibility(View.GONE);//剩余空间(磁盘)
        }
    }

    @Override
    public void onResume() {
        // Set before the restore logic, so code that checks is_show sees the fragment as shown.
        is_show = true;
        if (mSongNextListView1 == null && mSongNextListView2 == null && mSongNextListView3 == null) {
            mNavBar.mBtnList[0].requestFocus();
        } else {
            // A page and position stored by EventPlayedPageNumber are restored on the current tab.
            // For the queue it also asks list 1 to play that entry, passing the page as both page
            // and first page.
            if (number != -1) {
                int currentIndex = mNavBar.getCurrentIndex();
                //已点
                if (currentIndex == 0) {
                    requestSongList(page, number, page);
                    mSongNextListView1.requestplay(number, page);
                }
                //演唱
                if (currentIndex == 1) {
                    requestPlayedList1(page, number, page);
                }
                //收藏
                if (currentIndex == 2) {
                    requestFavList1(page, number, page);
                }
                // Reset so that the restore runs only once per stored event.
                number = -1;
                page = -1;
            } else {
                // With nothing to restore, focus goes back to the first tab.
                mNavBar.mBtnList[0].requestFocus();
            }
        }
        super.onResume();
    }


    /**
     * The checks are separate ifs rather than else-ifs, so each compares the clicked id on its
     * own.
     */
    @Override
    public void onClick(View v) {
        //点歌
        if (v.getId() == R.id.btn_gotosearch) {
            // The close event is posted before starting the search screen.
            EventBus.getDefault().post(new EventCloseSongSelect());
            SongSelectActivity.startMe(mContext);
            return;
        }
        //磁盘
        if (v.getId() == btn_selected.getId()) {
            MyCenterClearCacheView view = new MyCenterClearCacheView(mContext);
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext);
            customBuilder.setContentView(view);
            CustomDialog cacheDialog = customBuilder.create();
            view.setDialog(cacheDialog);
            cacheDialog.show();
            // The cache-clear view can free space, so the figures are recomputed when its dialog
            // closes.
            cacheDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    showDisplay_size(null);
                }
            });
        }

        //btn1，全部收藏和收藏全部
        if (v.getId() == btn1.getId()) {
            // On queue and sung tabs, btn1 adds songs to favorites, which needs a login. On the
            // favorites tab, it adds every favorite to the queue without a login check.
            int currentIndex = mNavBar.getCurrentIndex();
            //已点、已唱
            if (currentIndex == 0 || currentIndex == 1) {
                List<SongInfo> list = null;
                //已点收藏
                if (currentIndex == 0) {
                    // Only the queue's current page is taken, and only when logged in; otherwise
                    // list stays null and a single toast is shown.
                    if (UserControl.getInstance().getUserInfo() != null)
                        list = PlayLIstController.getInstance().getPlaySongListCurrentpage();
                    else
                        ToastUtils.show("登录后才能收藏");
                }
                //演唱收藏
                if (currentIndex == 1)
                    list = PlayLIstController.getInstance().getPlayedSongList();
                if (list != null && list.size() > 0) {
                    if (UserControl.getInstance().getUserInfo() != null)
                        FavoriteController.getInstance().addSongList(list);
                    else
                        ToastUtils.show("登录后才能收藏");
                }
            }
            //收藏歌曲全部加入已点
            if (currentIndex == 2) {
                List<SongInfo> list = FavoriteController.getInstance().getFavoriteList();
                if (list != null && list.size() > 0)
                    PlayLIstController.getInstance().addSongList(list);
            }
        }
        //btn2，全部删除
        if (v.getId() == btn2.getId()) {
            if (dialog == null) {
                ConfirmView view = new ConfirmView(mContext);
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext);
                customBuilder.setContentView(view);
                // Clicks on the confirm view's positive button come back to this onClick.
                view.setPositiveButtonListener(this);
                dialog = customBuilder.create();
                view.setDialog(dialog);
            }
            dialog.show();
        }
        if (v.getId() == R.id.btn_ok) {
            // Reached only after btn2 has created the dialog. It then clears the list that belongs
            // to the tab shown now.
            dialog.dismiss();
            int currentIndex = mNavBar.getCurrentIndex();
            //清除已点
            if (currentIndex == 0) {
                requestSongListDelecctAll();
            }
            //清除演唱
            if (currentIndex == 1) {
                requestPlayedListDelecctAll();
            }
            //清除收藏
            if (currentIndex == 2) {
                requestFavListDelecctAll();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        is_show = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        is_show = false;
    }

    /**
     * 接收到点歌和删歌的通知
     */
    @Subscribe
    public void onEvent(EventSongChange songList) {
        // The queue always reloads at Current_page1. Then "del" or "first" forwards the position
        // and page to list 1, and an empty type only reloads. Exceptions are logged.
        requestSongList(Current_page1, -1, -1);
        try {
            if (!TextUtils.isEmpty(songList.getType())) {
                if (songList.getType().equals("del")) {
                    mSongNextListView1.requestdelf(songList.getPosition(), songList.getPage());
                } else if (songList.getType().equals("first")) {
                    mSongNextListView1.requestFirstf(songList.getPosition(), songList.getPage());
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Subscribe
    public void onEvent(EventFavSongChange songList) {
        // The event's position and page go to the reload, and the disk figures are refreshed as
        // well.
        requestFavList(Current_page3, songList.getPosition(), songList.getPage());
        showDisplay_size(null);
    }

    @Subscribe
    public void onEvent(EventPlayedSongChange songList) {
        requestPlayedList(Current_page2);
    }

    @Subscribe
    public void onEvent(EventPlayedPageNumber msg) {
        // Only stored here; onResume applies them.
        page = msg.getPage();
        number = msg.getPosition();
    }

    /**
     * 注销
     */
    @Subscribe
    public void onEvent(EventLoginOut loginEvent) {
        // After logout, favorites and the sung list reload. If favorites is visible, Is_FAV(true)
        // runs again, so the logged-out layout hides the buttons and disk widgets, and the list
        // reloads from page 1.
        requestFavList(Current_page3, 0, 0);
        requestPlayedList(Current_page2);
        if (mSongNextListView3.isShown()) {
            Is_FAV(true);
            requestFavList(1, 0, 0);
        }
    }

    /**
     * 登录
     */
    @Subscribe
    public void onEvent(EventLoginIn loginEvent) {
        requestPlayedList(Current_page2);
        requestFavList(Current_page3, 0, 0);
        // Posting EventSongChange also reaches this fragment's own handler, which reloads the
        // queue for the new user.
        EventBus.getDefault().post(new EventSongChange());
        UserControl.getInstance().Is_Have_song_permissions(mContext);
    }

    @Subscribe
    public void onEvent(PointerBean bean) {
    }

    /**
     * 查询已点歌曲
     */
    private void requestSongList(int page, int position, int firstPage) {
        // The queue view returns its result right away. A non-null result sets the first tab's
        // count to its total and shows the header. A null result or an exception sets the count to
        // 0 and hides the header, whatever tab is shown.
        SongSearchInfo mSongSearchInfo = mSongNextListView1.requestSongList(false, page, null, position, firstPage);
        try {
            if (mSongSearchInfo != null) {
                mNavBar.setTextSize1(mSongSearchInfo.total);
                showtitlell();
            } else {
                hidetitlell();
                mNavBar.setTextSize1(0);
            }
        } catch (Exception e) {
            hidetitlell();
            mNavBar.setTextSize1(0);
            e.printStackTrace();
        }
    }


    /**
     * 已点 - 全部删除
     */
    private void requestSongListDelecctAll() {
        PlayLIstController.getInstance().clearPlayList();

    }

    /**
     * 查询收藏列表
     */
    private void requestFavList(int page, int position, int firstPage) {
        // Unlike the queue request, this returns nothing; favorites counts arrive later as type-3
        // EventSongInfo events.
        mSongNextListView3.requestFavSongList(false, page, null, position, firstPage);
    }

    private void requestFavList1(int page, int position, int firstPage) {
        mSongNextListView3.requestFavSongList(false, page, null, position, firstPage);
    }


    /**
     * 收藏夹 - 全部删除
     */
    private void requestFavListDelecctAll() {
        mSongNextListView3.requestFavListDelecctAll();
    }

    /**
     * 已唱 - 全部删除
     */
    private void requestPlayedListDelecctAll() {
        mSongNextListView2.requestPlayedListDelecctAll();
    }


    /**
     * 查询演唱列表
     */
    private void requestPlayedList(int page) {
        // The -1 arguments mean no item to restore, as for the queue.
        mSongNextListView2.requestPlayedSongList(false, page, null, -1, -1);
    }

    /**
     * 查询演唱列表
     */
    private void requestPlayedList(int page, int position, int firstPage) {
        mSongNextListView2.requestPlayedSongList(false, page, null, position, firstPage);
    }

    private void requestPlayedList1(int page, int position, int firstPage) {
        // Used only by onResume's restore on the sung tab.
        mSongNextListView2.requestPlayedSongList1(false, page, null, position, firstPage);
    }


    private void hidetitlell() {
        // INVISIBLE keeps the row's space in the layout. The header buttons also lose focus, so
        // the D-pad cannot land on hidden buttons.
        findViewById(R.id.title_ll).setVisibility(View.INVISIBLE);
        findViewById(R.id.divider_line).setVisibility(View.INVISIBLE);
        btn1.setFocusable(false);
        btn2.setFocusable(false);
        btn3.setFocusable(false);
    }

    private void showtitlell() {
        // The reverse of hidetitlell: the row returns and the three header buttons can take focus
        // again.
        findViewById(R.id.title_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
        btn1.setFocusable(true);
        btn2.setFocusable(true);
        btn3.setFocusable(true);
    }


    @Subscribe
    public void onEvent(EventSongInfo eventSongInfo) {
        try {
            //已点、演唱 or 收藏
            int currentIndex = mNavBar.getCurrentIndex();
            if (eventSongInfo.getMsg() != null && eventSongInfo.getMsg().total != 0) {
                if (eventSongInfo.getMsg().total != 0)
                    switch (eventSongInfo.getType()) {
                        case 1:
                            mNavBar.setTextSize1(eventSongInfo.getMsg().total);
                            if (currentIndex == 0) {
                                showtitlell();
                            }
                            if (mNavBar.getCurrentIndex() + 1 == eventSongInfo.getType() && myEventSongInfo == null) {
                                mNavBar.mBtnList[0].requestFocus();
                            }
                            break;
                        case 2:
                            mNavBar.setTextSize2(eventSongInfo.getMsg().total);
                            if (currentIndex == 1) {
                                showtitlell();
                            }
                            if (mNavBar.getCurrentIndex() + 1 == eventSongInfo.getType() && myEventSongInfo == null) {
                                mNavBar.mBtnList[1].requestFocus();
                            }
                            break;
                        case 3:
                            mNavBar.setTextSize3(eventSongInfo.getMsg().total);
                            if (currentIndex == 2) {
                                showtitlell();
                            }
                            if (mNavBar.getCurrentIndex() + 1 == eventSongInfo.getType() && myEventSongInfo == null) {
                                mNavBar.mBtnList[2].requestFocus();
                            }
                            break;
                    }
            } else {
                switch (eventSongInfo.getType()) {
                    case 1:
                        mNavBar.setTextSize1(0);
                        if (currentIndex == 0) {
                            hidetitlell();
                        }
                        if (mNavBar.getCurrentIndex() + 1 == eventSongInfo.getType() && myEventSongInfo == null) {
                            mNavBar.mBtnList[0].requestFocus();
                        }
                        break;
                    case 2:
                        mNavBar.setTextSize2(0);
                        if (currentIndex == 1) {
                            hidetitlell();
                        }
                        if (mNavBar.getCurrentIndex() + 1 == eventSongInfo.getType() && myEventSongInfo == null) {
                            mNavBar.mBtnList[1].requestFocus();
                        }
                        break;
                    case 3:
                        mNavBar.setTextSize3(0);
                        if (currentIndex == 2) {
                            hidetitlell();
                        }
                        if (mNavBar.getCurrentIndex() + 1 == eventSongInfo.getType() && myEventSongInfo == null) {
                            mNavBar.mBtnList[2].requestFocus();
                        }
                        break;
                }
            }
            // The first type-2 event reloads the queue once, then is_first stops later repeats.
            if (eventSongInfo.getType() == 2 && is_first) {
                requestSongList(1, -1, -1);
                is_first = false;
            }

            // If an exception is thrown above, this line is skipped and the previous event stays
            // stored.
            myEventSongInfo = eventSongInfo;
        } catch (Exception e) {

        }
    }

    private void initEmptyView() {
        // Each list's empty view holds an empty_tx label and a btn_gotosearch button; each tab
        // gets its own empty text.
        TextView empty_tx = (TextView) emtpyText1.findViewById(R.id.empty_tx);
        TextView empty_tx1 = (TextView) emtpyText2.findViewById(R.id.empty_tx);
        TextView empty_tx2 = (TextView) emtpyText3.findViewById(R.id.empty_tx);
        empty_tx.setText(R.string.empty_txt);
        empty_tx1.setText(R.string.empty_txt2);
        empty_tx2.setText(R.string.empty_txt3);
        mSongNextListView1.setIsSelectedFragment(true);
        mSongNextListView2.setIsSelectedFragment(true);
        mSongNextListView3.setIsSelectedFragment(true);
        emptyBtn1 = (Button) emtpyText1.findViewById(R.id.btn_gotosearch);
        emptyBtn2 = (Button) emtpyText2.findViewById(R.id.btn_gotosearch);
        emptyBtn3 = (Button) emtpyText3.findViewById(R.id.btn_gotosearch);
        emptyBtn1.setVisibility(View.VISIBLE);
        emptyBtn2.setVisibility(View.VISIBLE);
        emptyBtn3.setVisibility(View.VISIBLE);
        // Up and right from each empty-view button lead to btn1, so focus can leave the empty
        // view.
        emptyBtn1.setNextFocusUpId(btn1.getId());
        emptyBtn2.setNextFocusUpId(btn1.getId());
        emptyBtn3.setNextFocusUpId(btn1.getId());

        emptyBtn1.setNextFocusRightId(btn1.getId());
        emptyBtn2.setNextFocusRightId(btn1.getId());
        emptyBtn3.setNextFocusRightId(btn1.getId());

        emptyBtn2.setVisibility(View.VISIBLE);
        emptyBtn3.setVisibility(View.VISIBLE);
        // Their clicks reach the btn_gotosearch branch of onClick, which opens the search screen.
        emptyBtn1.setOnClickListener(this);
        emptyBtn2.setOnClickListener(this);
        emptyBtn1.setFocusable(true);
        emptyBtn2.setFocusable(true);
        emptyBtn1.setFocusableInTouchMode(true);
        emptyBtn2.setFocusableInTouchMode(true);
        emptyBtn3.setOnClickListener(this);
    }
}
