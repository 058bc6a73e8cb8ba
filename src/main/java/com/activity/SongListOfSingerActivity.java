/*
 * Lists the songs of one singer, named by an intent extra, in a paged SongNextListView, with a
 * keyword keyboard that re-queries using the typed key. initView binds the views and sets the page
 * size. initData fills the header from the extras and sends the first request. Each response sets
 * the song-count label through handerSuccess or handerFail, which subclasses call as well.
 */
package com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.boosoo.kcktv.R;
import com.interfaces.KeyboardClickListener;
import com.model.entity.SongSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.AndroidUtils;
import com.pelvivex.view.KeyboardCountView;
import com.zensaTra.view.SongNextListView;

import lptv.view.imageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * 歌手
 */

public class SongListOfSingerActivity extends IdleBaseActivity {
    public static final String HEAD_URL = "headUrl";
    public static final String SINGER_NAME = "singer_name";
    /**
     * Static and shared by all instances; it is raised to 10 when AndroidUtils.is1920x1080x240()
     * is true and never set back to 8 afterwards.
     */
    public static int PAGE_SIZE = 8;

    SongNextListView mSongNextListView;
    KeyboardCountView mKeyboardCountView;
    ImageView mHeadImg;
    /**
     * The "1" views belong to a second header that only some layouts have; mSingerNameTv1 and
     * mSongSizeTv1 are null-checked before use.
     */
    ImageView mHeadImg1;
    String mSingerName;
    TextView mSingerNameTv;
    TextView mSingerNameTv1;
    TextView mSongSizeTv;
    TextView mSongSizeTv1;
    TextView mTitleName;
    public static void startMe(Context mContext, String headUrl, String singerName) {
        Intent intent = new Intent(mContext, SongListOfSingerActivity.class);
        intent.putExtra(HEAD_URL, headUrl);
        intent.putExtra(SINGER_NAME, singerName);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);

    }
    @Override
    protected int provideLayoutResId() {
        return R.layout.singer_of_singlist_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityManagerApplication.addDestoryActivity(this);
        mTitleName =(TextView) findViewById(R.id.title_name);
        mSongNextListView = (SongNextListView) findViewById(R.id.song_list_view);
        // The page size is fixed here, before any request is made.
        if (AndroidUtils.is1920x1080x240()){
            PAGE_SIZE = 10;
        }
        mSongNextListView.setPageSize(PAGE_SIZE);
        mHeadImg = (ImageView) findViewById(R.id.head_img);
        mHeadImg1=(ImageView) findViewById(R.id.person_head_img);
        mSingerNameTv = (TextView) findViewById(R.id.singer_name);
        mSingerNameTv1 = (TextView) findViewById(R.id.person_singer_name);
        mSongSizeTv = (TextView) findViewById(R.id.singer_size);
        mSongSizeTv1 = (TextView) findViewById(R.id.person_singer_size);
        // Shows a count of 0 until the first response arrives.
        setSizeTx(0);
        mKeyboardCountView = (KeyboardCountView) findViewById(R.id.keyboard_count_view);
        // The keyboard is looked up but may be absent from a subclass layout, so the listener is
        // attached only if it exists.
        if (mKeyboardCountView != null) {
            mKeyboardCountView.setKeyboardClickListener(new KeyboardClickListener() {
                @Override
                public void onItemClick(String keyword) {
                    requestData(keyword);
                }
            });
        }


    }

    /**
     * Fills both name views and the title from the SINGER_NAME extra, loads the head image from
     * HEAD_URL, and then sends the first, unfiltered request.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        String headUrl = getIntent().getStringExtra(HEAD_URL);
        ImageLoader.getInstance().displayImage(headUrl, mHeadImg);
        mSingerName = getIntent().getStringExtra(SINGER_NAME);
        mSingerNameTv.setText(mSingerName);
        if (mSingerNameTv1!=null){
            mSingerNameTv1.setText(mSingerName);
        }
        mTitleName.setText(mSingerName);
        requestData();
    }

    @Override
    protected void initListener() {
    }

    public void requestData() {
        requestData("");
    }

    /**
     * Asks for page 1 of this singer's songs filtered by selectKey, passing the fixed "null" mode
     * and 0. Success or failure moves focus back to the keyboard.
     */
    public void requestData(String selectKey) {

        mSongNextListView.requestSongList(false, 1, mSingerName, selectKey, null, null, new APICallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);

                handerSuccess(o);
                mKeyboardCountView.requestClickViewFocus();
            }

            @Override
            public void onFailed(APIStatus status) {
                super.onFailed(status);

                handerFail(status);
                mKeyboardCountView.requestClickViewFocus();
            }
        }, "null",0);
    }

    /**
     * A null result shows 0; otherwise the label shows total. For example, a total of 37 formats
     * song_size_tx with 37.
     */
    public void handerSuccess(Object o) {
        SongSearchInfo rankingInfo = (SongSearchInfo) o;

        if (rankingInfo != null) {
            setSizeTx(rankingInfo.total);
        } else {
            setSizeTx(0);

        }
    }

    public void handerFail(APIStatus status) {
        setSizeTx(0);
    }

    /**
     * Both count labels use the same song_size_tx format string.
     */
    public void setSizeTx(int size) {
        mSongSizeTv.setText(mContext.getResources().getString(R.string.song_size_tx, size));
        if (mSongSizeTv1!=null){
            mSongSizeTv1.setText(mContext.getResources().getString(R.string.song_size_tx, size));
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerApplication.DestoryActivity(this);
        // Unregisters this activity from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
