/*
 * Shows a song list for one music-magazine topic. The topic id comes from the "mTopicsid" query
 * parameter of a launching URI, or else from the TOPICS_ID extra. A URI launch also restores the
 * playlist play type from preferences, defaulting to 2. SongNextListView loads and shows page 1 of
 * the topic's songs. This screen only loads the response's background image, hides the "more"
 * button on success and shows a toast on failure. The "more" button opens the second magazine
 * screen for the same topic.
 */
package com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.model.entity.SongSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.AndroidUtils;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.zensaTra.view.SongNextListView;
import com.squareup.picasso.Picasso;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.languageUtil;

import lptv.view.imageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class SongListOfMusciMagazineActivity1 extends IdleBaseActivity implements View.OnClickListener {
    public static void startMe(Context context, String topicsid) {
        Intent i = new Intent(context, SongListOfMusciMagazineActivity1.class);
        i.putExtra(TOPICS_ID, topicsid);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    public static final String TOPICS_ID = "topicsid";
    String mTopicsid;
    private ImageView close;
    TextView mBtnMore;
    ImageView mBgImg;
    /**
     * Static and mutable, so its value is shared by every instance. It is handed to the list view
     * in initView.
     */
    public static int PAGE_SIZE = 7;
    SongNextListView mSongNextListView;


    @Override
    protected int provideLayoutResId() {
        return R.layout.musci_magazine_singlist_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityManagerApplication.addDestoryActivity(this);
        close = (ImageView) findViewById(R.id.btn_close);
        if (languageUtil.Is_Taiwan(mContext)) {
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(this);

        mSongNextListView = (SongNextListView) findViewById(R.id.song_list_view);
        // Switches the shared song list view into its magazine layout.
        mSongNextListView.setIsMagazineSongView(true);
        // On 1920x1080 at 240 dpi the size is set to 7, which equals the initial value.
        if (AndroidUtils.is1920x1080x240()) {
            PAGE_SIZE = 7;
        }
        mSongNextListView.setPageSize(PAGE_SIZE);
        mBgImg = (ImageView) findViewById(R.id.bg_img);
        mBtnMore = (TextView) findViewById(R.id.btn_more);
        mBtnMore.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A URI without this parameter leaves mTopicsid null, and the request is still sent.
            mTopicsid = uri.getQueryParameter("mTopicsid");
            PlayLIstController.getInstance().setPlayType(PreferencesManager.getInstance().getInt("playtype", 2));
        } else {
            mTopicsid = getIntent().getStringExtra(TOPICS_ID);
        }
        requestListData("");
    }


    private SongSearchInfo searchInfo;

    public void requestListData(String key) {
        // Offline, no request is sent and no message is shown.
        if (NetBroadcastReceiver.Is_Internet == true) {
            mSongNextListView.requestSongListSpecial2(false, 1, mTopicsid, key, "0", new APICallback() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    doSuccess(result);
                }

                @Override
                public void onFailed(APIStatus status) {
                    super.onFailed(status);
                    doFail(status);
                }
            }, "null");
        }
    }


    /**
     * Called for each successful load. It keeps the response, loads its background image and hides
     * the "more" button.
     */
    public void doSuccess(Object result) {
        searchInfo = (SongSearchInfo) result;
        ImageLoader.getInstance().displayImage(searchInfo.backgroundimg, mBgImg);
        mBtnMore.setVisibility(View.GONE);
    }


    public void doFail(APIStatus status) {
        ToastUtils.show("请求失败！");
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference; clicks on any other view are ignored.
        if (v == mBtnMore) {
            SongListOfMusciMagazineActivity2.startMe(mContext, mTopicsid);
        } else if (v == close) {
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStop() {
        // The EventBus unregistration happens on every stop, before super.onStop.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerApplication.DestoryActivity(this);
        // Cancels any Picasso request still targeting the background image after the activity is
        // destroyed.
        Picasso.with(mContext).cancelRequest(mBgImg);
    }
}
