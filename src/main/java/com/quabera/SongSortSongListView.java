/*
 * Shows one singer's song list inside the song-select screen and drives it from the host
 * SongSelectActivity's T9 keyboard. setData fills the header and makes the first requestData call;
 * each later text change on the keyboard calls requestData again with the typed digits or stroke
 * codes. Results come back through the list view's callbacks. These update the song-count text and
 * songSize, the cached mSongList used by the two bulk buttons, and where focus lands. onKeyDown
 * lets the keyboard handle keys first and moves focus from its edge keys into the list only when
 * the last count was non-zero. Every use of the context casts it to SongSelectActivity, so the
 * view must be hosted there.
 */
package com.quabera;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Piacasso.CircleTransform;
import com.SellaRia.PlayLIstController;
import com.quanovo.SongSelectActivity;
import com.boosoo.kcktv.R;
import com.control.FavoriteController;
import com.control.UserControl;
import com.bralerix.SingerSortFragment;
import com.model.entity.SongSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.AndroidUtils;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pelvivex.view.KeyboardT9View;
import com.zensaTra.model.SongInfo;
import com.zensaTra.view.SongNextListView;
import com.squareup.picasso.Picasso;
import com.utils.Net.NetBroadcastReceiver;

import java.util.List;

public class SongSortSongListView extends BaseLinearLayout implements View.OnClickListener {
    /**
     * True until the first filtered response or failure arrives. It decides whether an empty
     * result pulls focus to the keyboard, and resetData sets it back to true.
     */
    boolean isFirstLoad = true;
    /**
     * Last non-empty page from the list view's paging callback; the fav-all and add-all buttons
     * act on this list.
     */
    List<SongInfo> mSongList;
    TextView mTitleName;
    SongNextListView mSongNextListView;
    LinearLayout rl_second_title;
    String mSingerName;
    int mSongSelectId;
    private Context mycontext;
    /**
     * Total from the last response, written only by setSizeTx; a value of zero stops the right key
     * from jumping into the list.
     */
    private int songSize = 1;
    TextWatcher mWatcher;
    String mLastText = "";
    /**
     * Static, so it is shared by every instance; initView passes it to the list view as its page
     * size.
     */
    public static int PAGE_SIZE = 10;
    TextView mBtnFavAll;
    TextView mBtnAddAll;

    public SongSortSongListView(Context context) {
        super(context);
        this.mycontext = context;
    }


    public SongSortSongListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mycontext = context;
    }

    public SongSortSongListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mycontext = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.singer_of_singlist_view;
    }

    @Override
    protected void initData(Context context) {

    }

    /**
     * Wires the list view's paging and focus ids, the count text, the keyboard watcher and the
     * bulk buttons. The keyboard's down focus and the list's down id both point at
     * R.id.select_song, and the list's left id at R.id.key_1, so focus can move between keyboard
     * and list.
     */
    @Override
    protected void initView(final Context context) {
        mycontext = context;
        mSongSelectId = R.id.select_song;
        mTitleName = (TextView) findViewById(R.id.title_name);
        mSongNextListView = (SongNextListView) findViewById(R.id.song_list_view);
        if (AndroidUtils.is1920x1080x240()) {
            PAGE_SIZE = 10;
        }
        rl_second_title = (LinearLayout) findViewById(R.id.rl_second_title);
        mSongNextListView.setPageSize(PAGE_SIZE);
        mSongNextListView.setItemLeftId(R.id.key_1);
        mSongNextListView.setItemDownId(mSongSelectId);
        // Runs for each page the list view loads. A non-empty page shows the second title row and
        // becomes mSongList; otherwise the row is hidden and the cached list is emptied so the
        // bulk buttons find nothing to act on.
        mSongNextListView.setNextCallBack(new APICallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                SongSearchInfo songSearchInfo = (SongSearchInfo) obj;
                if (songSearchInfo != null && songSearchInfo.data != null && songSearchInfo.data.size() > 0) {
                    rl_second_title.setVisibility(VISIBLE);
                    mSongList = songSearchInfo.data;
                } else {
                    try {
                        rl_second_title.setVisibility(GONE);
                        mSongList.clear();
                    } catch (Exception e) {

                    }
                }
            }
        });
        // Starts the count text at zero before any request has returned.
        setSizeTx(0);
        ((SongSelectActivity) context).t9_view.setDownFocusId(R.id.select_song);
        // The watcher has to exist before it is registered on the keyboard on the next line.
        initWathcer();
        ((SongSelectActivity) context).t9_view.addTextChangedListener(mWatcher);
        mBtnFavAll = (TextView) findViewById(R.id.btn_fav_all);
        mBtnAddAll = (TextView) findViewById(R.id.btn_add_all);
        mBtnFavAll.setOnClickListener(this);
        mBtnAddAll.setOnClickListener(this);
        ((SongSelectActivity) context).hide_head();
    }


    /**
     * Loads the singer picture into the activity's circular header image, falling back to the
     * default drawable when pic is null or empty. It then shows the name and requests the
     * unfiltered list; sortType is not used here.
     */
    public void setData(String pic, String singerName, int sortType) {
        if (pic != null && !pic.equals("")) {
            Picasso.with(mContext).load(pic).placeholder(R.drawable.sing_default_img).transform(new CircleTransform()).into(((SongSelectActivity) mycontext).mHeadImg);
        } else {
            Picasso.with(mContext).load(R.drawable.sing_default_img).transform(new CircleTransform()).into(((SongSelectActivity) mycontext).mHeadImg);
        }
        mSingerName = singerName;
        ((SongSelectActivity) mycontext).mSingerNameTv.setText(mSingerName);
        requestData();
    }

    /**
     * Unfiltered request with no stroke conversion; it does nothing while NetBroadcastReceiver
     * reports no connection.
     */
    public void requestData() {
        if (NetBroadcastReceiver.Is_Internet) {
            requestData("", "");
        }
    }

    public void requestData(String num, String sortType) {
        if (NetBroadcastReceiver.Is_Internet) {
            // In stroke mode each of the five stroke characters in the input is replaced by its
            // digit 1 to 5 before the query, so a two-stroke input such as 一丶 is sent as "14".
            if (sortType.equals("strokes")) {
                num = num.replaceAll("一", "1");
                num = num.replaceAll("丨", "2");
                num = num.replaceAll("丿", "3");
                num = num.replaceAll("丶", "4");
                num = num.replaceAll("乙", "5");
            }
            ((SongSelectActivity) mycontext).hideNarbar();
            // Requests only while the current fragment is the SingerSortFragment and that
            // fragment's singer grid is not on screen; in any other state the input is ignored.
            if (((SongSelectActivity) mycontext).mCurFragment.getClass().getSimpleName().equals("SingerSortFragment") && !((SingerSortFragment) ((SongSelectActivity) mycontext).mAllFragment[1]).mSingerSortView.isShown()) {
                //判断如果第一页没有数据显示，直接跳转到T9
                ((SongSelectActivity) mycontext).show_head();
                // Loads page 1 (not a next-page load) for this singer, filtered by num; the
                // response also goes through handerSuccess to refresh the count.
                mSongNextListView.requestSongList(false, 1, mSingerName, "", num, null, new APICallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        handerSuccess(obj);
                        SongSearchInfo songSearchInfo = (SongSearchInfo) obj;
                        // On the first load, focus moves to the keyboard only when no songs came
                        // back, and a non-empty first result leaves focus unchanged. On every
                        // later load focus returns to the keyboard so typing can continue.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            if (songSearchInfo != null && songSearchInfo.data != null && songSearchInfo.data.size() > 0) {

                            } else {
                                ((SongSelectActivity) mycontext).t9_view.requestCurFocus();
                            }
                        } else {
                            ((SongSelectActivity) mycontext).t9_view.requestCurFocus();
                        }
                    }

                    @Override
                    public void onFailed(APIStatus status) {
                        super.onFailed(status);
                        handerFail(status);
                        ((SongSelectActivity) mycontext).t9_view.requestCurFocus();
                        // A failure still ends the first-load phase, so later results always
                        // refocus the keyboard.
                        isFirstLoad = false;
                    }
                }, sortType, 0);
            }
        }
    }

    /**
     * Counts the response's total field, not the page length; a null response counts as zero.
     */
    public void handerSuccess(Object obj) {
        SongSearchInfo songSearchInfo = (SongSearchInfo) obj;
        if (songSearchInfo != null) {
            setSizeTx(songSearchInfo.total);
        } else {
            setSizeTx(0);
        }
    }

    public void handerFail(APIStatus status) {
        setSizeTx(0);
    }

    /**
     * Stores songSize and writes the activity's count text through the song_size_tx format string,
     * with the number passed as text.
     */
    public void setSizeTx(int size) {
        songSize = size;
        ((SongSelectActivity) mycontext).mSongSizeTv.setText(mContext.getResources().getString(R.string.song_size_tx, size + ""));
    }

    /**
     * Clears the list and the keyboard input and rearms isFirstLoad, so the next load again
     * decides focus by whether it found songs.
     */
    public void resetData() {
        mSongNextListView.resetData();
        ((SongSelectActivity) mycontext).t9_view.retSetData();
        isFirstLoad = true;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Fav-all needs a logged-in user and shows a toast otherwise; add-all has no such check. Both
     * do nothing when no non-empty page is cached.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtnFavAll) {
            if (UserControl.getInstance().getUserInfo() != null) {
                if (mSongList != null && mSongList.size() > 0) {
                    FavoriteController.getInstance().addSongList(mSongList);
                }
            } else {
                ToastUtils.show("登录后才能收藏");
            }
        }
        if (v == mBtnAddAll) {
            if (mSongList != null && mSongList.size() > 0) {
                PlayLIstController.getInstance().addSongList(mSongList);
            }
        }
    }

    public void initWathcer() {
        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty text, as after clearing the input, sends no request.
                if (s.toString().equals("")) return;
                // A visible T9 display means digit input; otherwise the text is sent as strokes
                // and converted to digits in requestData.
                if (((SongSelectActivity) mycontext).t9_view.mT9ShowView.isShown()) {
                    requestData(s.toString(), "");
                } else {
                    requestData(s.toString(), "strokes");
                }
            }
        };
    }

    /**
     * These flags track whether keyboard entries 2, 5 and 8 or the delete button hold focus; only
     * from those does a right press leave the keyboard.
     */
    private boolean isFocus6;
    private boolean isFocus9;
    private boolean isFocus3;
    private boolean isFocusDel;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The keyboard gets the first chance at every key, and a key it consumes goes no further.
        if (((SongSelectActivity) mycontext).t9_view.onKeyDown(keyCode, event)) {
            return true;
        }
        ((SongSelectActivity) mycontext).t9_view.findViewById(KeyboardT9View.mKeytext_en_List[2]).setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isFocus3 = true;
                } else {
                    isFocus3 = false;
                }
            }
        });
        ((SongSelectActivity) mycontext).t9_view.findViewById(KeyboardT9View.mKeytext_en_List[5]).setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isFocus6 = true;
                } else {
                    isFocus6 = false;
                }
            }
        });
        ((SongSelectActivity) mycontext).t9_view.findViewById(KeyboardT9View.mKeytext_en_List[8]).setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isFocus9 = true;
                } else {
                    isFocus9 = false;
                }
            }
        });
        ((SongSelectActivity) mycontext).t9_view.mBtnDel.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isFocusDel = true;
                } else {
                    isFocusDel = false;
                }
            }
        });
        // The focus listeners above are installed on each key press, so the flags follow focus
        // changes from then on. A right press from one of those keys jumps to the list's first
        // item only when the last total was non-zero. For example, after a search with total 0,
        // songSize is 0 and the press goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if ((isFocus6 || isFocus3 || isFocus9 || isFocusDel) && songSize != 0) {
                        mSongNextListView.requetFirstFocus();
                        return true;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }

                }
                // Back hides the activity header and then falls through to the default handling
                // below.
                case KeyEvent.KEYCODE_BACK: {
                    ((SongSelectActivity) mycontext).hide_head();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
