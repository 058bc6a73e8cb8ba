/*
 * Plays a topic's song list in a video player beside a selectable list: the topic id from the
 * intent drives one list request, whose reply fills the adapter and starts item 0. Item clicks,
 * playNext and the pay and login events all go through playIndex, which checks permission for paid
 * songs and keeps currentIndex and the highlighted row in step. Full screen is not a stored flag
 * but is read from the video container's layout height, so fullScreenvv, normalScreenvv, onClick,
 * showController and onBackPressed all agree through the layout params.
 */
package com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.boosoo.kcktv.R;
import com.control.SortControl;
import com.control.UserControl;
import com.dialog.LoginDialogView;
import com.model.entity.SongSearchInfo;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.glide.GlideUtils;
import com.pc.parentcalendar.adapter.PlayListViewAdapter;
import com.zensaTra.model.SongInfo;
import com.squareup.picasso.Picasso;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.languageUtil;

import lptv.view.imageloader.core.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

/**
 * 列表播放页
 */
public class ListPlayActivity extends VideoPlayerYingActivity implements AdapterView.OnItemClickListener, View.OnFocusChangeListener {
    /**
     * Index of the song actually playing; unlike Save_position it moves only when a song is
     * allowed to play.
     */
    private int currentIndex;
    private ListView listview;
    private TextView tx_name_and_desc;
    private PlayListViewAdapter mAdapter;
    private SongSearchInfo data;
    private RelativeLayout rl_kuang;
    private RelativeLayout rl_background;
    private RelativeLayout vvContain;
    private View vvbg;
    private ImageView close;
    private ImageView smallVideo;
    /**
     * True while the video view does not hold focus, kept by the focus listener set in initView.
     */
    public boolean Is_ListView_getfocus = false;
    CustomDialog dialog;
    /**
     * Static, so it is shared by every instance; true from initView until onDestroy.
     */
    public static boolean On_ListPlayActivity = false;
    public ImageView mBgImg;
    public TextView tv_describe;

    @Override
    protected int provideLayoutResId() {
        return R.layout.playermedialist;
    }

    /**
     * Extras are read back by initData under the same keys. Android requires
     * FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity context, so the flag is
     * added only in that case.
     */
    public static void startMe(Context c, String title, String topicsId) {
        Intent i = new Intent(c, ListPlayActivity.class);
        i.putExtra("title", title);
        i.putExtra("topicsid", topicsId);

        if (!(c instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(i);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and removed again through DestoryActivity in onDestroy.
        ActivityManagerApplication.addDestoryActivity(this);
        super.initView(savedInstanceState);
        On_ListPlayActivity = true;
        close = (ImageView) findViewById(R.id.btn_close);
        smallVideo = (ImageView) findViewById(R.id.btn_small_video);
        // The close button is made visible only when Is_Taiwan returns true; otherwise it keeps
        // the layout's visibility.
        if (languageUtil.Is_Taiwan(mContext)) {
            close.setVisibility(View.VISIBLE);
        }

        close.setOnClickListener(this);
        smallVideo.setOnClickListener(this);

        // Inherited player buttons are hidden on this page.
        btnSelected.setVisibility(View.GONE);
        btnAddsong.setVisibility(View.GONE);

        vvbg = findViewById(R.id.vv_bg);
        vvContain = (RelativeLayout) findViewById(R.id.vvcontain);
        rl_background = (RelativeLayout) findViewById(R.id.rl_background);
        rl_kuang = (RelativeLayout) findViewById(R.id.rl_kuang);
        vvContain.setOnClickListener(this);

        //设置一下渐变层
        rl_background.setBackgroundResource(R.drawable.p_all_s1);
        // The gradient layer shows only while the video view has focus; losing focus clears it and
        // marks the list side as focused.
        vv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rl_background.setBackgroundResource(R.drawable.p_all_s1);
                    Is_ListView_getfocus = false;
                } else {
                    rl_background.setBackgroundResource(0);
                    Is_ListView_getfocus = true;
                }
            }
        });
        vv.setOnClickListener(this);


        tx_name_and_desc = (TextView) findViewById(R.id.tx_name_and_desc);
        listview = (ListView) findViewById(R.id.playlist);
        mAdapter = getAdapter();
        listview.setOnItemClickListener(this);

        listview.setAdapter(mAdapter);
        mBgImg = (ImageView) findViewById(R.id.bg_img);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String topicsId = getIntent().getStringExtra("topicsid");
        requestListData(topicsId);
    }


    public void requestListData(String topicsId) {
        // With no network the request is skipped silently and nothing is shown.
        if (NetBroadcastReceiver.Is_Internet)
            SortControl.getInstance().requestSpecialListSong(0, 1, 30, topicsId, new APICallback<SongSearchInfo>() {
                @Override
                public void onSuccess(SongSearchInfo model, long id) {
                    data = model;
                    // playIndex does its own null and size check, so an empty reply plays nothing;
                    // item 0 starts before the adapter is filled.
                    playIndex(0);
                    ImageLoader.getInstance().displayImage(data.backgroundimg, mBgImg);
                    if (data != null && data.data != null && data.data.size() > 0) {

                        // The adapter is only updated for a non-empty list, so an empty reply
                        // leaves any earlier rows in place.
                        mAdapter.updateData(data.data);
                    }
                }

                @Override
                public void onFailed(APIStatus code, long id) {
                    ToastUtils.show("请求请求！");
                }
            });
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending Picasso load so it does not deliver into a detached view.
        Picasso.with(mContext).cancelRequest(mBgImg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        On_ListPlayActivity = false;
        GlideUtils.GlideUtilsPauseRequest(mContext);
        ActivityManagerApplication.DestoryActivity(this);

    }

    private PlayListViewAdapter getAdapter() {
        return new PlayListViewAdapter(this);
    }

    @Override
    public void onClick(View v) {
        // A click on the video or its container first enlarges it; once full screen, further
        // clicks toggle the controller.
        if (v.getId() == vvContain.getId() || vv.getId() == v.getId()) {
            if (!getFullScreenFlag()) {
                fullScreenvv();
            } else {
                showOrDisMissController();
            }
        } else if (v.getId() == R.id.btn_close) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_small_video) {
            onBackPressed();
        }
        // The parent's click handling still runs after every branch above.
        super.onClick(v);
    }

    private ViewGroup.LayoutParams olaParm;

    private void fullScreenvv() {
        // The normal params are saved only once, so a repeated call while already full screen
        // cannot overwrite them with the MATCH_PARENT ones.
        if (olaParm == null) {
            olaParm = vvContain.getLayoutParams();
        }
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        vvContain.setLayoutParams(parms);
    }

    private void normalScreenvv() {
        // Restores the params saved by fullScreenvv.
        vvContain.setLayoutParams(olaParm);
    }


    @Override
    protected void showController() {
        // Controls appear only in full screen, so the small window never shows them.
        if (getFullScreenFlag()) {
            super.showController();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }


    @Override
    public void onBackPressed() {
        // Back first leaves full screen and only a second back finishes; the close and small-video
        // buttons reuse this path.
        if (getFullScreenFlag()) {
            normalScreenvv();
        } else {
            super.onBackPressed();
        }
    }

    private boolean getFullScreenFlag() {
        // Relies on the normal layout not using a MATCH_PARENT height, or the small window would
        // count as full screen.
        return vvContain.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 3 is Android's KEYCODE_HOME; exit() runs and the event is still passed to the
        // parent.
        if (event.getKeyCode() == 3) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.e("onFocusChange", v.toString());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        playIndex(position);
    }

    int Save_position = 0;

    private void playIndex(int position) {
        // Stored before any check, so the pay and login events can retry the same item even when
        // it did not play.
        Save_position = position;
        // Out-of-range positions and a missing list are ignored.
        if (data != null && data.data != null && data.data.size() > position) {
            SongInfo mi = data.data.get(position);
            //不是付费 直接播放
            if (!mi.isPay()) {
                playSong(mi);
                tx_name_and_desc.setText(mi.name + "--" + mi.singer);
                currentIndex = position;
                mAdapter.setItemSelectIt(currentIndex);
                tv_describe.setText(mi.songsdesc);
            } else {
                // Paid branch: the progress bar is hidden first, then permission decides whether
                // the same steps as the free branch run.
                progressBarSetVisable(View.GONE);
                //再次判断是否能听歌
                boolean havesongpermissons = UserControl.getInstance().Is_Have_song_permissions(mContext, mi);
                // Without permission nothing else changes: currentIndex and the highlighted row
                // stay on the previous song.
                if (havesongpermissons) {
                    playSong(mi);
                    tx_name_and_desc.setText(mi.name + "--" + mi.singer);
                    currentIndex = position;
                    mAdapter.setItemSelectIt(currentIndex);
                    tv_describe.setText(mi.songsdesc);

                }
            }

        }
    }

    @Subscribe
    public void onEvent(EventPaySuccess event) {
        // Retries the last requested item, e.g. a click on paid item 4 without permission leaves
        // currentIndex at 2; after payment playIndex(4) passes the check and item 4 plays.
        playIndex(Save_position);
    }

    @org.greenrobot.eventbus.Subscribe
    @Override
    public void onEvent(EventLoginIn event) {
        playIndex(Save_position);
    }


    public void showLoginDialogView() {
        // A second call while the dialog is open does nothing, so dialogs never stack.
        if (dialog != null && dialog.isShowing())
            return;

        LoginDialogView view = new LoginDialogView(mContext);

        CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext);

        customBuilder.setContentView(view);

        dialog = customBuilder.create();
        // The content view gets a reference to the dialog that holds it.
        view.setDialog(dialog);
        dialog.show();
    }

    @Override
    public void playNext() {
        // With 30 songs and currentIndex 29, 30 > 30 fails, so the finished toast shows instead of
        // wrapping to the start.
        if (data.data.size() > currentIndex + 1) {
            // The inherited retry counter restarts for each new song.
            retryCount = 0;
            playIndex(currentIndex + 1);
        } else {
            ToastUtils.show("已经播放完毕");
            progressBarSetVisable(View.GONE);
        }
    }

}
