/*
 * Shows a paged song list for one topic and offers two bulk actions on the songs it has loaded.
 * setData stores the topic id and starts a request through the embedded SongNextListView.
 * Separately, the list's next-page callback copies each non-empty result into mSongList, which is
 * the list both buttons act on. The favorite-all button needs a logged-in user; add-all sends the
 * songs to the play list without that check.
 */
package com.quabera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.FavoriteController;
import com.control.UserControl;
import com.model.entity.SongSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.AndroidUtils;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.zensaTra.model.SongInfo;
import com.zensaTra.view.SongNextListView;

import java.util.List;

public class SpecialSongListView extends BaseLinearLayout implements View.OnClickListener {

    public SpecialSongListView(Context context) {
        super(context);
    }

    public SpecialSongListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialSongListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Assigned in initView; the request and reset methods dereference it, so initView must have
     * run before any of them is called.
     */
    public SongNextListView mSongNextListView;
    TextView mBtnFavAll;
    TextView mBtnAddAll;

    /**
     * Holds the last non-empty page delivered to the next-page callback. It stays null until one
     * arrives, and an empty or null result leaves the previous list in place.
     */
    List<SongInfo> mSongList;

    @Override
    protected int getLayoutResId() {
        return R.layout.special_song_list_view;
    }

    /**
     * Static, so one value is shared by every instance and read when each instance's initView
     * passes it to setPageSize.
     */
    public static int PAGE_SIZE = 6;

    @Override
    protected void initView(Context context) {
        mSongSelectId = R.id.select_song;
        mSongNextListView = findViewById(R.id.song_list_view);
        mSongNextListView.setSpecialType(true);
        // On the one resolution AndroidUtils checks, the size is set to 6, which equals its
        // initial value, so both paths page by 6 unless other code has changed the static field.
        if (AndroidUtils.is1920x1080x240()) {
            PAGE_SIZE = 6;
        }
        mSongNextListView.setPageSize(PAGE_SIZE);
        mSongNextListView.setItemDownId(mSongSelectId);
        // Only this callback fills mSongList; the callback passed in requestData below hands its
        // results to handerSuccess instead.
        mSongNextListView.setNextCallBack(new APICallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                SongSearchInfo searchInfo = (SongSearchInfo) object;
                if (searchInfo != null && searchInfo.data != null && searchInfo.data.size() > 0) {
                    mSongList = searchInfo.data;
                }
            }
        });

        mBtnFavAll = (TextView) findViewById(R.id.btn_fav_all);
        mBtnAddAll = (TextView) findViewById(R.id.btn_add_all);
        mBtnFavAll.setOnClickListener(this);
        mBtnAddAll.setOnClickListener(this);
    }

    int mSongSelectId;

    @Override
    protected void initData(Context context) {

    }

    String mTopicsid;

    /**
     * The id is stored before requesting so that a later no-argument requestData repeats the same
     * topic. Because requestData(String) can be overridden, a subclass decides how the request is
     * actually made.
     */
    public void setData(String topicsid) {
        this.mTopicsid = topicsid;
        requestData();
    }

    public void requestData() {
        requestData(mTopicsid);
    }

    public void requestData(String topicsid) {
        Log.e("topicsid", topicsid);
        // The first two arguments are fixed at false and 1. Success goes to handerSuccess and
        // failure to handerFail, and subclasses can override both.
        mSongNextListView.requestSongListSpecial(false, 1, topicsid, new APICallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                handerSuccess(object);
                SongSearchInfo searchInfo = (SongSearchInfo) object;
            }

            @Override
            public void onFailed(APIStatus apiStatus) {
                super.onFailed(apiStatus);
                handerFail(apiStatus);
            }
        });
    }

    public void handerSuccess(Object object) {
        SongSearchInfo searchInfo = (SongSearchInfo) object;
    }


    public void handerFail(APIStatus apiStatus) {

    }

    String mSingerName;

    public void resetData() {
        mSongNextListView.resetData();
    }

    @Override
    public void onClick(View v) {
        // The two checks run one after another rather than as else-if, but a view can match at
        // most one button.
        if (v == mBtnFavAll) {
            // Without user info, a toast is shown and nothing is favorited; with user info but no
            // loaded songs, nothing happens.
            if (UserControl.getInstance().getUserInfo() != null) {
                if (mSongList != null && mSongList.size() > 0) {
                    FavoriteController.getInstance().addSongList(mSongList);
                }
            } else {
                ToastUtils.show("登录后才能收藏");
            }
        }
        if (v == mBtnAddAll) {
            // Add-all skips the login check and needs only a non-empty list.
            if (mSongList != null && mSongList.size() > 0) {
                PlayLIstController.getInstance().addSongList(mSongList);
            }
        }
    }

}
