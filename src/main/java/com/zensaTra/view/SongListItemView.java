/*
 * Shows one song as a row in a TV list and handles its buttons, its favourite state and the
 * download state of that song. setData fills the row: it writes the ordinal and the styled title,
 * then setTypeLayout chooses the buttons from mType, so setType has to run before setData. Clicks
 * go to the play list, favourite and download controllers and to a delete-confirmation dialog.
 * Download progress comes in as EventBus events that set the CompletedView's numeric status and
 * start a speed estimate that runs once per second. Rows built with the Context constructor
 * register with EventBus when they are built and again when reattached, and unregister when
 * detached.
 */
package com.zensaTra.view;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SellaRia.PlayLIstController;
import com.SellaRia.SongPathController;
import com.boosoo.kcktv.R;
import com.control.FavoriteController;
import com.control.UserControl;
import com.quarevex.SelectedFragment;
import com.jaldavio.EventBus.EventClearT9;
import com.jaldavio.EventBus.EventDownload;
import com.jaldavio.EventBus.EventFavSongChange;
import com.jaldavio.EventBus.EventPlayedPageNumber;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.EventBus.EventSongUnFav;
import com.jaldavio.EventBus.EventThree2Two;
import com.jaldavio.EventBus.EventWipeCache;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.OneDelectView;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pc.parentcalendar.config.AppConfig;
import com.zensaTra.model.SongInfo;
import com.utils.FileControl;
import com.utils.MyUtil;
import com.views.CompletedView;
import com.vip.sdk.download.Download;

import lptv.auxiliaryclass.ToolClass;
import lptv.bean.HomePlaySongBean;
import lptv.http.HttpOKUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.newtv.ottsdk.NewtvSdk;

/**
 * The row is the click listener for all seven buttons and for the dialog's positive button, so
 * onClick tells them apart by view identity and, for the dialog, by id.
 */
public class SongListItemView extends BaseLinearLayout implements View.OnClickListener {
    /**
     * Row modes read by setTypeLayout, mBtnFav, onEvent(EventSongChange) and
     * onEvent(EventDownload). TYPE_SPECIAL has no branch in setTypeLayout, so for it only the play
     * button is made visible there.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_WAIT = 1;
    public static final int TYPE_FINASH = 2;
    public static final int TYPE_FAV = 3;
    public static final int TYPE_SPECIAL = 4;
    public int mType = TYPE_NORMAL; // 正常、等待、完成和收藏
    // 断点续传
    public CompletedView btn_downLoad;
    public ImageView mBtnDelWait;
    public ImageView mBtnFirst;
    public ImageView mBtnDelFav;
    public ImageView mBtnFav;
    public TextView tv_speed;
    public ImageView mBtnPlay, mBtnAdd;
    public RelativeLayout mLayoutAll;
    public TextView mSongName;
    public TextView mSingerName;
    public ImageView mPayImg, iv_fire;
    int mPage;
    /**
     * These resource ids are static and not final, so one assignment changes the ids used by every
     * row that later calls setLastBtnId.
     */
    public static int mLastIdADD = R.string.id_last_add;
    public static int mLastIdDelUnFav = R.string.id_last_del_unfav;
    public static int mLastIdDelWait = R.string.id_last_del_wiat;
    public static int mLastIdFirst = R.string.id_last_first;
    public static int mLastIdPLAY = R.string.id_last_play;
    /**
     * Set when the already-in-play-list marker is hidden to make room for the download UI, so the
     * marker can be shown again when that UI goes away.
     */
    boolean Is_nee_iv_already_point_icon = false;
    /**
     * 专辑
     */
    private TextView songAlbum;
    private CustomDialog dialog;
    private SongInfo dialogSongInfo;
    private SongInfo mSongInfo;
    /**
     * 下载状态
     */
    int down_status = 1;
    private ImageView iv_already_point_icon;
    /**
     * Stays true until the first matching progress event starts the speed timer. EventWipeCache
     * sets it back to true.
     */
    private boolean Is_first_in = true;
    private Context mycontext;
    /**
     * Created on the thread that builds the view, so the speed runnable posts back to that
     * thread's looper.
     */
    Handler TimerHandler = new Handler();
    // 每秒根据剩余存储空间的变化估算下载速度
    Runnable myTimerRun = new Runnable() {
        public void run() {
            // Speed is the drop in free storage divided by the elapsed milliseconds. For example,
            // a drop from 5,000,000 to 4,800,000 over 1,000 ms gives 200, shown as "200k/s".
            long SD_DATA = FileControl.getSDAvailableSize();
            long nowTime = System.currentTimeMillis();
            // A time of 0 means there is no baseline yet, so the first tick only records one.
            // Requiring a non-zero interval avoids division by zero.
            if (time > 0 && (nowTime - time != 0)) {
                // Integer division gives 0 when storage falls by less than one unit per
                // millisecond. In that case the baseline is kept, so the drop adds up over the
                // following ticks until the quotient turns positive.
                if (((size - SD_DATA) / (nowTime - time)) > 0) {
                    tv_speed.setText(((size - SD_DATA) / (nowTime - time)) + "k/s");
                    time = nowTime;
                    size = SD_DATA;
                }
            } else {
                time = nowTime;
                size = SD_DATA;
            }
            // The runnable reposts itself every second. It stops only through removeCallbacks in
            // EventWipeCache, in the reset branch of Eventsuspend, at 100% progress, or on detach.
            TimerHandler.postDelayed(this, 1000);
        }
    };
     /**
      * Baseline timestamp in milliseconds and the free-storage reading taken at that time.
      * onEvent(EventDownload) sets both to 0 before it starts the timer.
      */
     long time, size;

    /**
     * Only this constructor registers with EventBus and sets mycontext. A row built from XML
     * through the constructor below keeps mycontext null, so onAttachedToWindow never registers it
     * either.
     */
    public SongListItemView(Context context) {
        super(context);
        mycontext = context;
        EventBus.getDefault().register(this);

    }

    public SongListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.songlist_item_view;
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initView(Context context) {
        mLayoutAll = (RelativeLayout) findViewById(R.id.all_layout);
        mPayImg = (ImageView) findViewById(R.id.tip_pay_img);
        iv_fire = (ImageView) findViewById(R.id.iv_fire);
        mSongName = (TextView) findViewById(R.id.name);
        songAlbum = (TextView) findViewById(R.id.album_tv);
        mSingerName = (TextView) findViewById(R.id.songer_name);
        mBtnAdd = (ImageView) findViewById(R.id.btn_add);
        mBtnPlay = (ImageView) findViewById(R.id.btn_play);
        mBtnFav = (ImageView) findViewById(R.id.btn_fav);
        btn_downLoad = (CompletedView) findViewById(R.id.btn_downLoad);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        mBtnFirst = (ImageView) findViewById(R.id.btn_first);
        // 在播ListView
        mBtnDelWait = (ImageView) findViewById(R.id.btn_del_wait);
        // 收藏
        mBtnDelFav = (ImageView) findViewById(R.id.btn_del_fav);

        iv_already_point_icon = (ImageView) findViewById(R.id.iv_already_point_icon);


    }

    /**
     * Returns without changes when songInfo is null. Because of that check, mSongInfo is non-null
     * in the focus listener and in onClick once listeners have been set here.
     */
    public void setData(SongInfo songInfo, int _positon, int page, int pageSize) {
        if (songInfo == null) {
            return;
        }
        mPositon = _positon;
        mPage = page;
        mSongInfo = songInfo;
        // mSongName receives only the ordinal. For page 2, pageSize 10 and position 3, it shows
        // (2-1)*10 + 4 = "14.". setName writes the title into songAlbum.
        mSongName.setText(((page - 1) * pageSize) + (_positon + 1) + ".");
        setName(songInfo.name, songInfo.realalbum, songInfo.album, mSongName, R.style.text_song_style);
        // This reads the download button's status as it stands before setTypeLayout runs on the
        // new song.
        set_Is_in_PlaySongList_icon();
        mSingerName.setText(songInfo.singer);

        // Both badges are cleared first, so only the branches below can turn them on.
        mPayImg.setVisibility(View.GONE);
        iv_fire.setVisibility(View.GONE);

        // A paid song shows no pay icon and shows the fire icon only when ishost is 1. An is_pay
        // of 3 shows neither icon. Any other value shows the pay icon.
        if (songInfo.isPay()) {
            mPayImg.setVisibility(View.GONE);
            if (songInfo.ishost == 1) {
                iv_fire.setVisibility(View.VISIBLE);
            }
        } else if (songInfo.is_pay == 3) {
            mPayImg.setVisibility(View.GONE);
        } else {
            mPayImg.setVisibility(View.VISIBLE);
        }

        // The static SelectedFragment.is_show flag overrides the decision above and hides the pay
        // icon.
        if (SelectedFragment.is_show)
            mPayImg.setVisibility(GONE);

        setTypeLayout();
        setListener();

    }

    /**
     * Builds styled text from the name and realalbum and puts it into songAlbum. The TextView
     * parameter is not written to.
     */
    public void setName(String name, String realalbum, String album, TextView mSongName, int text_song_style) {
        SpannableString spannableString;
        // The literal text "null" counts as a missing realalbum, the same as a null reference.
        if (realalbum != null && !realalbum.equals("null")) {
            spannableString = new SpannableString(name + "  " + realalbum);
            //字体
            spannableString.setSpan(new TextAppearanceSpan(mContext, text_song_style),
                    0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The album span starts at the end of the name and ends one character before the end.
            // With name "Abc" and realalbum "Xy", the text is "Abc  Xy" of length 7, so the span
            // covers indices 3 up to 6, exclusive.
            spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.text_album_style),
                    name.length(), (name + "  " + realalbum).length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            spannableString = new SpannableString(name);
            spannableString.setSpan(new TextAppearanceSpan(mContext, text_song_style),
                    0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        try {
            // A non-empty album, or a realalbum containing one of the theme, opening, ending,
            // promotional or insert song words, keeps the combined text. Otherwise only the styled
            // name is shown.
            if (!TextUtils.isEmpty(album)) {
                songAlbum.setText(spannableString);
            } else if (realalbum.contains("主题曲") ||
                    realalbum.contains("片头曲") ||
                    realalbum.contains("片尾曲") ||
                    realalbum.contains("宣传曲") ||
                    realalbum.contains("插曲")) {
                songAlbum.setText(spannableString);
            } else {
                SpannableString spannableString1;
                spannableString1 = new SpannableString(name);

                spannableString1.setSpan(new TextAppearanceSpan(mContext, text_song_style),
                        0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                songAlbum.setText(spannableString1);
            }

        } catch (Exception e) {
            // This is reached when album is empty and realalbum is null, because contains then
            // throws a NullPointerException. The row falls back to the name alone.
            SpannableString spannableString1;
            spannableString1 = new SpannableString(name);

            spannableString1.setSpan(new TextAppearanceSpan(mContext, text_song_style),
                    0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            songAlbum.setText(spannableString1);
        }
    }

    /**
     * Zero-based index of the row within its page. It is sent with EventPlayedPageNumber and
     * passed to the play list and favourite removal calls.
     */
    int mPositon;

    /**
     * Runs on every setData, so a reused row simply replaces the same listeners.
     */
    public void setListener() {
        mBtnAdd.setOnClickListener(this);
        mBtnPlay.setOnClickListener(this);
        mBtnFav.setOnClickListener(this);
        btn_downLoad.setOnClickListener(this);
        mBtnFirst.setOnClickListener(this);
        mBtnDelWait.setOnClickListener(this);
        mBtnDelFav.setOnClickListener(this);

        mBtnAdd.setOnFocusChangeListener(focusChangeListener);
        mBtnPlay.setOnFocusChangeListener(focusChangeListener);
        mBtnFav.setOnFocusChangeListener(focusChangeListener);
        btn_downLoad.setOnFocusChangeListener(focusChangeListener);
        mBtnFirst.setOnFocusChangeListener(focusChangeListener);
        mBtnDelWait.setOnFocusChangeListener(focusChangeListener);
        mBtnDelFav.setOnFocusChangeListener(focusChangeListener);
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Focus on any of the row's buttons rebuilds the title in the focus style and selects
     * songAlbum. Losing focus restores the normal style, and both labels change colour to match.
     */
    OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int color;
            if (hasFocus) {
                color = getResources().getColor(R.color.text_color_blue);

                setName(mSongInfo.name, mSongInfo.realalbum, mSongInfo.album, mSongName, R.style.text_song_focus_style);
                if (songAlbum != null) {
                    songAlbum.setSelected(true);
                }

            } else {
                color = getResources().getColor(R.color.text_color);
                if (songAlbum != null) {
                    songAlbum.setSelected(false);
                }

                setName(mSongInfo.name, mSongInfo.realalbum, mSongInfo.album, mSongName, R.style.text_song_style);
            }

            mSongName.setTextColor(color);
            mSingerName.setTextColor(color);

        }
    };

    /**
     * Every registered row receives this event and rechecks its own song against the favourites
     * map. The event's flag does not change the result.
     */
    @Subscribe
    public void onEvent(EventFavSongChange event) {

        mBtnFav(event.isTf());


    }


    /**
     * Resets the icon to not-favourite first, so a song missing from the favourites map always
     * ends with that icon. Favourites in TYPE_FAV and TYPE_NORMAL rows also have their download
     * state checked.
     */
    public void mBtnFav(boolean cancleFile) {
        mBtnFav.setImageResource(R.drawable.song_btn_un_fav_selector);
        if (FavoriteController.getInstance().getFavoriteArrayList().containsKey(mSongInfo.code)) {
            if (mType == TYPE_FAV || mType == TYPE_NORMAL) {
                Checkdownload();
            }

            mBtnFav.setImageResource(R.drawable.song_btn_fav_selector);
        } else {

            // The download button and speed label are hidden only while down_status is 1. A row
            // whose download has started keeps them even after it is unfavourited.
            if (down_status == 1) {
                btn_downLoad.setVisibility(View.GONE);
                tv_speed.setVisibility(View.GONE);
                if (Is_nee_iv_already_point_icon)
                    iv_already_point_icon.setVisibility(View.VISIBLE);
            }

        }


    }

    /**
     * mBtnFav runs before the visibility branches, so Checkdownload may already have changed the
     * download UI when the buttons are chosen here.
     */
    public void setTypeLayout() {
        mBtnFav.setImageResource(R.drawable.song_btn_un_fav_selector);

        mBtnFav(false);
        mBtnPlay.setVisibility(VISIBLE);
        // 正常
        if (mType == TYPE_NORMAL || mType == TYPE_FINASH) {
            mBtnAdd.setVisibility(View.VISIBLE);
            mBtnFav.setVisibility(View.VISIBLE);
        } else if (mType == TYPE_WAIT) {
            // 在播
            mBtnFirst.setVisibility(View.VISIBLE);
            mBtnFav.setVisibility(View.VISIBLE);
            mBtnDelWait.setVisibility(View.VISIBLE);
            iv_already_point_icon.setVisibility(View.GONE);
        } else if (mType == TYPE_FAV) {
            // 收藏
            mBtnAdd.setVisibility(View.VISIBLE);
            mBtnDelFav.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A code accepted by isSongCode goes straight to status 2 and takes the download button out of
     * focus. A file known to Download resumes as paused if its code is in the paused list, or
     * otherwise starts at status 1 and calls download. Any other case only sets status 1.
     */
    public void Checkdownload() {
        if (ToolClass.isSongCode(mSongInfo.code)) {
            State_switching(2);
            mBtnAdd.setNextFocusLeftId(R.id.btn_add);
            btn_downLoad.setFocusable(false);
        } else {
            if (Download.hasFile(mSongInfo.code)) {
                if (tv_speed.getVisibility() == View.GONE)
                    tv_speed.setVisibility(View.VISIBLE);
                if (iv_already_point_icon.getVisibility() == View.VISIBLE) {
                    iv_already_point_icon.setVisibility(View.GONE);
                    Is_nee_iv_already_point_icon = true;
                }

                // Status 4 goes through State_switching, which also pauses the task.
                if (Download.downloadListSongInfo.contains(mSongInfo.code))
                    State_switching(4);
                else {
                    // Status 1 is set first because download acts only from status 1 or 4.
                    State_switching(1);
                    tv_speed.setText("正在等待");
                    download();
                }
            } else {

                btn_downLoad.set_down_status(1);
            }
        }

    }

    //断点续传
    public void download() {

        // Acts only from status 1 or 4. palyUrl is used when the local format matches defaulttype
        // or is "-1", or palyUrl2 is null; otherwise palyUrl2. An empty URL is requested through
        // checkSongUrl. The callback reads the SongInfo captured when the request was made.
        if ((btn_downLoad.get_down_status()) == 1 || (btn_downLoad.get_down_status()) == 4) {
            // Setting the field to 5 matters because mBtnFav hides the download UI only when
            // down_status is 1.
            down_status = 5;
            State_switching(down_status);
            final SongInfo songInfo = mSongInfo;

                if ((AppConfig.LOCALFORMAT.equals(mSongInfo.defaulttype) || AppConfig.LOCALFORMAT.equals("-1")) || mSongInfo.palyUrl2 == null) {
                    if (TextUtils.isEmpty(mSongInfo.palyUrl)) {
                        PlayLIstController.getInstance().checkSongUrl(mSongInfo, new APICallback() {
                            @Override
                            public void onSuccess(Object flag, long fileSize) {
                                tv_speed.setText("正在等待");
                                tv_speed.setVisibility(View.VISIBLE);
                                FavoriteController.getInstance().downLoadSong(songInfo.palyUrl);
                            }
                        });
                    }
                    else {
                        FavoriteController.getInstance().downLoadSong(mSongInfo.palyUrl);
                    }
                } else {
                    if (TextUtils.isEmpty(mSongInfo.palyUrl2)) {
                        PlayLIstController.getInstance().checkSongUrl(mSongInfo, new APICallback() {
                            @Override
                            public void onSuccess(Object flag, long fileSize) {
                                FavoriteController.getInstance().downLoadSong(songInfo.palyUrl2);
                            }
                        });
                    }
                    else {
                        FavoriteController.getInstance().downLoadSong(mSongInfo.palyUrl2);

                    }
                }

            // The in-play-list marker gives way to the speed label. The flag lets it return later.
            if (iv_already_point_icon.getVisibility() == View.VISIBLE) {
                iv_already_point_icon.setVisibility(View.GONE);
                Is_nee_iv_already_point_icon = true;
            }
        }


    }

    /**
     * Status 4 adds the code to Download.downloadListSongInfo without duplicates and pauses that
     * task. Any other status removes the code. The list therefore holds the codes last switched to
     * status 4. The button's status is set in every case.
     */
    private void State_switching(int down_status2) {
        if (down_status2 == 4) {
            if (!Download.downloadListSongInfo.contains(mSongInfo.code))
                Download.downloadListSongInfo.add(mSongInfo.code);
            tv_speed.setText("暂停中");
            Download.PauseoneDownload(mSongInfo.code);
        } else {
            if (Download.downloadListSongInfo.contains(mSongInfo.code))
                Download.downloadListSongInfo.remove(mSongInfo.code);
        }
        btn_downLoad.set_down_status(down_status2);

    }

    /**
     * Returns the row to status 1 and stops the speed timer. Clearing Is_first_in lets the next
     * progress event start a new estimate.
     */
    @Subscribe
    public void onEvent(EventWipeCache event) {
        tv_speed.setVisibility(GONE);
        if (Is_nee_iv_already_point_icon) {
            iv_already_point_icon.setVisibility(View.VISIBLE);
        }
        down_status = 1;
        btn_downLoad.set_down_status_2(1);
        Is_Pausedown_task = false;
        TimerHandler.removeCallbacks(myTimerRun);
        Is_first_in = true;
    }

    /**
     * Toggled by the download button: one click sets it and calls download, the next click only
     * clears it, so every other click starts a download.
     */
    boolean Is_Pausedown_task = false;

    @Override
    public void onClick(View v) {
        // Posted on every click, including the dialog's confirm button, before the button is
        // identified.
        EventBus.getDefault().post(new EventPlayedPageNumber(mPage, mPositon));
        if (v == btn_downLoad) {
            // The free-storage reading is divided by 1024 twice and must exceed 500. The first
            // else belongs to the inner if, and the toast belongs to this space check.
            if (FileControl.getSDAvailableSize() / 1024 / 1024 > 500)
                if (!Is_Pausedown_task) {
                    Is_Pausedown_task = true;
                    download();

                } else {
                    Is_Pausedown_task = false;
                }
            else ToastUtils.show(R.string.Less_memory);
        }
        // This else-if chain is separate from the download check above, because only one button
        // can match.
        if (v == mBtnAdd) {
            if (UserControl.getInstance().getUserInfo() == null) {
                MyUtil.showLoginDialogView(mContext);
            } else {
                EventBus.getDefault().post(new HomePlaySongBean());
                PlayLIstController.getInstance().requestAddSong(mSongInfo);
                EventBus.getDefault().post(new EventClearT9());
            }
        } else if (v == mBtnPlay) {
            // With verification on, play goes through runnable r, which is posted and so runs
            // after this click handler returns.
            if (HttpOKUrl.wlds_verification) {
                handler.post(r);
            } else {
                if (UserControl.getInstance().Is_Have_song_permissions(mContext, mSongInfo)) {
                    PlayLIstController.getInstance().playSongAtOnce(mSongInfo, mContext);
                }
                EventBus.getDefault().post(new EventClearT9());
            }
        } else if (v == mBtnFav) {
            // 先登录再收藏
            if (UserControl.getInstance().getUserInfo() == null) {
                MyUtil.showLoginDialogView(mContext);
                return;
            }
            if (FavoriteController.getInstance().getFavoriteArrayList()
                    .containsKey(mSongInfo.code)) {
                FavoriteController.getInstance().removeSong(mSongInfo, 0, 0);
            } else {
                FavoriteController.getInstance().addSong(mSongInfo);
            }
            EventBus.getDefault().post(new EventClearT9());
        }
        else if (v == mBtnFirst) {
            // Page 1, position 0 is already first, so it only shows a toast instead of moving the
            // song.
            if (mPage == 1 && mPositon == 0) {
                ToastUtils.show(mSongInfo.name + " 已优先");
            } else {
                PlayLIstController.getInstance().addSongToFirst(mSongInfo, mPage, mPositon);
            }
        } else if (v == mBtnDelWait) {
            PlayLIstController.getInstance().removeSong(mSongInfo, true, mPage, mPositon);

        } else if (v == mBtnDelFav) {
            // Built once per song and reused. Its positive button calls back into this onClick.
            if (dialog == null || dialogSongInfo != mSongInfo) {
                dialogSongInfo = mSongInfo;
                OneDelectView selectView = new OneDelectView(mContext, mSongInfo.name);

                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setContentView(selectView);
                selectView.setPositiveButtonListener(this);
                dialog = builder.create();
                selectView.setDialog(dialog);
            }
            dialog.show();
        }

        // The dialog's positive button is set to this listener, so confirming deletion lands here.
        // It removes the favourite at the row's page and position, posts EventSongUnFav and closes
        // the dialog.
        if (v.getId() == R.id.btn_ok) {
            FavoriteController.getInstance().removeSong(mSongInfo, mPage, mPositon);
            EventBus.getDefault().post(new EventSongUnFav(mType, mPositon, mSongInfo));
            ToastUtils.show(mSongInfo.name + " 已删除");

            dialog.cancel();
        }


    }

    @Subscribe
    public void onEvent(EventDownload fileInfo) {
        if ((mType == TYPE_FAV && btn_downLoad.get_down_status() != 1) || (mType == TYPE_NORMAL && btn_downLoad.get_down_status() != 1)) {
            // The match uses the first 8 characters of each code, so "12345678ab" matches an event
            // id "12345678cd". substring throws if either string is shorter than 8.
            if ((btn_downLoad.get_down_status() != 4) && (mSongInfo.code.substring(0, 8).equals(fileInfo.fileInfo.id.substring(0, 8)))) {
                btn_downLoad.set_down_status(3);
                btn_downLoad.setProgress(fileInfo.fileInfo.pro);
                if (tv_speed.getVisibility() == GONE)
                    tv_speed.setVisibility(VISIBLE);
                // The first matching event starts the speed timer if more than 500 remains after
                // the same division as in onClick. If not, it removes every download task and
                // posts Eventsuspend to all rows.
                if (Is_first_in) {
                    if (FileControl.getSDAvailableSize() / 1024 / 1024 > 500) {
                        Is_first_in = false;
                        tv_speed.setText("0k/s");
                        time = 0;
                        size = 0;

                        TimerHandler.postDelayed(myTimerRun, 0);
                        if (iv_already_point_icon.getVisibility() == View.VISIBLE) {
                            iv_already_point_icon.setVisibility(GONE);
                            Is_nee_iv_already_point_icon = true;
                        }
                    } else {
                        Download.removeAllDownloadTask();
                        EventBus.getDefault().post(new EventThree2Two.Eventsuspend());
                    }

                } else if (fileInfo.fileInfo.pro == 100) {

                    TimerHandler.removeCallbacks(myTimerRun);

                    tv_speed.setVisibility(GONE);
                    if (Is_nee_iv_already_point_icon)
                        iv_already_point_icon.setVisibility(View.VISIBLE);
                    // Focus moves to the add button before the download button becomes
                    // unfocusable, so focus is not left on a view that can no longer hold it.
                    if (btn_downLoad.isFocused()) {
                        mBtnAdd.requestFocus();
                    }
                    btn_downLoad.setFocusable(false);
                    mBtnAdd.setNextFocusLeftId(mBtnAdd.getId());
                }

            }
        }

    }

    @Subscribe
    public void onEvent(EventThree2Two.Eventsuspend event) {
        if (SongPathController.getInstance().getSongPlayPath(mSongInfo) != null && !SongPathController.getInstance().getSongPlayPath(mSongInfo).contains("http://192.168")) {

            down_status = 2;
            State_switching(down_status);
            mBtnAdd.setNextFocusLeftId(R.id.btn_add);
        } else {
            tv_speed.setVisibility(GONE);
            if (Is_nee_iv_already_point_icon)
                iv_already_point_icon.setVisibility(View.VISIBLE);
            mBtnAdd.setNextFocusLeftId(R.id.btn_downLoad);
            down_status = 1;
            btn_downLoad.set_down_status_2(1);
            Is_Pausedown_task = false;
            TimerHandler.removeCallbacks(myTimerRun);
        }
        ToastUtils.show(R.string.Less_memory);
    }


    private long firstTime = 0;


    private Handler handler = new Handler();
    /**
     * Checks song permission, then queries the verification SDK with the song's secondcode and
     * plays only when the query returns true.
     */
    private Runnable r = new Runnable() {
        @Override
        public void run() {
            if (UserControl.getInstance()
                    .Is_Have_song_permissions(mContext, mSongInfo)) {


                if (HttpOKUrl.wlds_verification) {

                    // Concatenating with an empty string turns a null secondcode into the text
                    // "null", so the empty branch runs only when secondcode itself prints as
                    // empty.
                    String wl_query_code = "" + mSongInfo.secondcode;
                    if (TextUtils.isEmpty(wl_query_code)) {
                        Toast.makeText(mContext, "该节目已下线", Toast.LENGTH_SHORT).show();
                        // When the code is empty, the last stored query code, or its default, is
                        // queried again. The result is not used, so the song is not played.
                        String wl_query_code1 = PreferencesManager.getInstance().getString("wl_query_code", "default_cut_mp4");
                        NewtvSdk.getInstance().getCheckQueryObj().query(HttpOKUrl.wlds_appid, wl_query_code1, "program");

                    } else {
                        // Stored so that a later empty secondcode can fall back to this code.
                        PreferencesManager.getInstance().putString("wl_query_code", wl_query_code);

                        boolean query = NewtvSdk.getInstance().getCheckQueryObj().query(HttpOKUrl.wlds_appid, wl_query_code, "program");
                        if (!query) {
                            //无查询结果
                            Toast.makeText(mContext, "该节目已下线", Toast.LENGTH_SHORT).show();

                        } else {
                            // 有权限，播放歌曲
                            PlayLIstController.getInstance().playSongAtOnce(mSongInfo, mContext);
                        }
                    }


                }

            }


            // Posted whether or not the song played or the permission check passed.
            EventBus.getDefault().post(new EventClearT9());
        }
    };

    /**
     * For a song in the play list, the marker shows only at status 1 or 2. At any other status the
     * marker is hidden and flagged to come back. For songs not in the list it is hidden, and the
     * flag is left as it was.
     */
    public void set_Is_in_PlaySongList_icon() {
        if (PlayLIstController.getInstance()
                .Is_in_PlaySongList(mSongInfo.code)) {
            if ((btn_downLoad.get_down_status() == 1) || (btn_downLoad.get_down_status() == 2)) {
                iv_already_point_icon.setVisibility(View.VISIBLE);
            } else {
                Is_nee_iv_already_point_icon = true;
                iv_already_point_icon.setVisibility(GONE);
            }
        } else {
            iv_already_point_icon.setVisibility(GONE);
        }
    }

    /**
     * Every registered row refreshes its favourite state. TYPE_WAIT rows always hide the
     * in-play-list marker, and other rows recompute it.
     */
    @Subscribe
    public void onEvent(EventSongChange event) {


        mBtnFav(false);
        if (mType == 1) iv_already_point_icon.setVisibility(GONE);
        else {
            set_Is_in_PlaySongList_icon();
        }
    }


    /**
     * Replaces the layout ids of five buttons with the shared static ids. mBtnFav and mPayImg keep
     * their layout ids.
     */
    public void setLastBtnId() {
        mBtnPlay.setId(mLastIdPLAY);
        mBtnFirst.setId(mLastIdFirst);
        mBtnAdd.setId(mLastIdADD);
        mBtnDelWait.setId(mLastIdDelWait);
        mBtnDelFav.setId(mLastIdDelUnFav);

    }

    /**
     * Points each button's down focus at itself, so pressing down on this row keeps focus where it
     * is. For mBtnFirst and mBtnAdd this holds only after setLastBtnId has given them the static
     * ids.
     */
    public void setLastBtnNextDownId() {
        mBtnFirst.setNextFocusDownId(mLastIdFirst);
        mBtnDelWait.setNextFocusDownId(mBtnDelWait.getId());
        mBtnDelFav.setNextFocusDownId(mBtnDelFav.getId());
        mBtnAdd.setNextFocusDownId(mLastIdADD);
        mBtnPlay.setNextFocusDownId(mBtnPlay.getId());
        mBtnFav.setNextFocusDownId(mBtnFav.getId());
        mPayImg.setNextFocusDownId(mPayImg.getId());

    }

    /**
     * Sends the down focus of every button and of the pay image to the given view id.
     */
    public void setLastBtnNextDownId(int id) {
        mBtnFirst.setNextFocusDownId(id);
        mBtnDelWait.setNextFocusDownId(id);
        mBtnDelFav.setNextFocusDownId(id);
        mBtnAdd.setNextFocusDownId(id);
        mBtnPlay.setNextFocusDownId(id);
        mBtnFav.setNextFocusDownId(id);
        mPayImg.setNextFocusDownId(id);

    }

    @Override
    protected void initListener() {

    }

    /**
     * Registers again when a row built through the Context constructor is reattached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mycontext != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        TimerHandler.removeCallbacks(myTimerRun);
    }
}
