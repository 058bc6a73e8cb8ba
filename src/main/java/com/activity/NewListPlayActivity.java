/*
 * A video-player screen that loads a topic's song list, shows it in a list beside a video
 * container and plays the chosen entry. The list arrives from one network request, after which the
 * first entry is played and the adapter is filled. Paid entries play only if the user has
 * permission. Otherwise the requested position is kept, so a later payment or login event can
 * replay it. Full screen is switched by swapping the container's layout params, and the current
 * mode is read back from the container's height. Back presses, the close button and the
 * small-video button leave full screen first, and only then leave the screen.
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
import com.pc.parentcalendar.adapter.NewPlayListViewAdapter;
import com.zensaTra.model.SongInfo;
import com.squareup.picasso.Picasso;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.languageUtil;

import lptv.view.imageloader.core.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

public class NewListPlayActivity extends VideoPlayerRuanActivity implements AdapterView.OnItemClickListener,
        View.OnFocusChangeListener {
    /**
     * Set to true at the start of initView and to false in onDestroy, so other code can tell
     * whether this screen is alive. Being static, it is shared by every instance.
     */
    public static boolean On_ListPlayActivity = false;
    /**
     * True while the video view does not have focus, which is treated as the list holding focus.
     * It is updated only by the focus listener on vv.
     */
    public boolean Is_ListView_getfocus = false;
    private ListView listview;
    private RelativeLayout vvContain;
    private View vvbg;
    private NewPlayListViewAdapter mAdapter;
    /**
     * The container's windowed layout params, captured on the first switch to full screen. They
     * are captured only once, so a later switch cannot overwrite them with the MATCH_PARENT
     * params.
     */
    private ViewGroup.LayoutParams olaParm;
    private boolean isFullScreen = false;
    private RelativeLayout rl_background, rl_kuang;
    private TextView tx_name_and_desc;
    public ImageView mBgImg;
    public TextView tv_describe;
    private ImageView close, smallVideo;
    private SongSearchInfo data;
    /**
     * Index of the last entry that actually started playing; playNext advances from here.
     */
    private int currentIndex;
    CustomDialog dialog;

    /**
     * The NEW_TASK flag is added when the context is not an Activity, because Android requires it
     * to start an activity from such a context.
     */
    public static void startMe(Context context, String title, String topicsId) {
        Intent i = new Intent(context, NewListPlayActivity.class);
        i.putExtra("title", title);
        i.putExtra("topicsid", topicsId);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    /**
     * The last position asked for by playIndex, even when playback was refused for lack of
     * permission. The pay and login events replay this position, not currentIndex.
     */
    int Save_position = 0;


    @Override
    protected void initView(Bundle savedInstanceState) {

        On_ListPlayActivity = true;
        super.initView(savedInstanceState);
        ActivityManagerApplication.addDestoryActivity(this);

        close = (ImageView) findViewById(R.id.btn_close);
        smallVideo = (ImageView) findViewById(R.id.btn_small_video);
        if (languageUtil.Is_Taiwan(mContext)) {
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(this);
        smallVideo.setOnClickListener(this);

        // These controls from the base player are hidden, as this screen offers no song selection,
        // add-song, sharpness or sound console actions.
        btnSelected.setVisibility(View.GONE);
        btnAddsong.setVisibility(View.GONE);
        btn_change_Sharpness.setVisibility(View.GONE);
        btnSoundConsole.setVisibility(View.GONE);


        vvbg = findViewById(R.id.vv_bg);
        vvContain = (RelativeLayout) findViewById(R.id.vvcontain);
        rl_background = (RelativeLayout) findViewById(R.id.rl_background);
        rl_kuang = (RelativeLayout) findViewById(R.id.rl_kuang);

        vvContain.setOnClickListener(this);

        rl_background.setBackgroundResource(R.drawable.p_all_s1);
        // The highlight background is shown only while the video view has focus; losing focus
        // clears it and marks the list as focused.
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

        mBgImg = findViewById(R.id.bg_img);
        tv_describe = findViewById(R.id.tv_describe);
        // The progress bar stays visible until a song starts or the request fails.
        progressbar2.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        requestListData(getIntent().getStringExtra("topicsid"));
    }

    /**
     * Runs only when NetBroadcastReceiver reports a connection. Offline it does nothing: no toast
     * is shown and the progress bar stays visible.
     */
    public void requestListData(String keyword) {
        if (NetBroadcastReceiver.Is_Internet == true) {
            SortControl.getInstance().requestSpecialListSong(0, 1, 30, keyword, new APICallback() {
                @Override
                public void onSuccess(Object result, long id) {
                    data = (SongSearchInfo) result;
                    // playIndex runs before the adapter is filled. Its own guard skips it when
                    // data or the list is null or empty.
                    playIndex(0);
                    ImageLoader.getInstance().displayImage(data.backgroundimg, mBgImg);
                    if (data != null && data.data != null && data.data.size() > 0) {
                        mAdapter.updateData(data.data);
                    }

                }

                @Override
                public void onFailed(APIStatus status, long id) {
                    progressBarSetVisable(View.GONE);
                    ToastUtils.show("加载失败");
                }

            });
        }
    }

    /**
     * Cancels any Picasso request still targeting the background image once the window is
     * detached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Picasso.with(mContext).cancelRequest(mBgImg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        On_ListPlayActivity = false;
        GlideUtils.GlideUtilsPauseRequest(mContext);
        ActivityManagerApplication.DestoryActivity(this);
    }


    private NewPlayListViewAdapter getAdapter() {
        NewPlayListViewAdapter adapter = new NewPlayListViewAdapter(this);
        return adapter;
    }

    @Override
    public void onClick(View v) {
        // A click on the video area first enters full screen. Later clicks, while in full screen,
        // toggle the controller. super.onClick runs for every click, after this dispatch.
        if (v.getId() == vvContain.getId() || vv.getId() == v.getId()) {
            if (!getFullScreenFlag()) {
                fullScreenvv();
            } else {
                showOrDisMissController();
            }
        } else if (v.getId() == R.id.btn_close) {
            // Both buttons go through onBackPressed, so in full screen they only return to
            // windowed mode.
            this.onBackPressed();
        } else if (v.getId() == R.id.btn_small_video) {
            this.onBackPressed();
        }
        super.onClick(v);
    }

    /**
     * The container is resized to MATCH_PARENT in both directions. getFullScreenFlag detects full
     * screen through that height.
     */
    private void fullScreenvv() {
        if (olaParm == null) {
            olaParm = vvContain.getLayoutParams();
        }
        FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        vvContain.setLayoutParams(pp);
        isFullScreen = true;
    }

    private void normalScreenvv() {
        isFullScreen = false;
        vvContain.setLayoutParams(olaParm);
    }

    /**
     * The controller is shown only in full screen, so it stays hidden in windowed mode.
     */
    @Override
    protected void showController() {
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
        // While in full screen, back only restores the windowed layout and consumes the press.
        if (getFullScreenFlag()) {
            normalScreenvv();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Full screen is derived from the container's current layout height rather than from
     * isFullScreen.
     */
    private boolean getFullScreenFlag() {
        return vvContain.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 3 is KeyEvent.KEYCODE_HOME; exit() runs and the event still goes to super.
        if (event.getKeyCode() == 3) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.new_playermedialist;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.e("onFocusChange", v.toString());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        playIndex(position);
    }


    /**
     * Save_position is updated before any check. Example with 5 entries: index 5 fails the size
     * test and nothing else changes. A paid entry without permission hides the progress bar but
     * leaves the title, selection and currentIndex as they were.
     */
    private void playIndex(int index) {
        Save_position = index;
        if (data != null && data.data != null && data.data.size() > index) {
            final SongInfo info = data.data.get(index);
            if (info.isPay()) {

                progressBarSetVisable(View.GONE);
                if (UserControl.getInstance().Is_Have_song_permissions(mContext, info)) {
                    playSong(info);
                    tx_name_and_desc.setText(info.name + "--" + info.singer);
                    currentIndex = index;
                    mAdapter.setItemSelectIt(index);
                    tv_describe.setText(info.songsdesc);
                }
            } else {
                playSong(info);
                tx_name_and_desc.setText(info.name + "--" + info.singer);
                currentIndex = index;
                mAdapter.setItemSelectIt(index);
                tv_describe.setText(info.songsdesc);
            }
        }
    }

    /**
     * After a payment, the saved position is replayed, so a paid entry refused earlier gets a
     * second try.
     */
    @Subscribe
    public void onEvent(EventPaySuccess event) {
        playIndex(Save_position);
    }

    @Subscribe
    @Override
    public void onEvent(EventLoginIn event) {
        playIndex(Save_position);
    }

    /**
     * Returns early while a dialog is already showing, so repeated calls never stack login
     * dialogs.
     */
    public void showLoginDialogView() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LoginDialogView loginDialogView = new LoginDialogView(mContext);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);

        builder.setContentView(loginDialogView);
        dialog = builder.create();
        loginDialogView.setDialog(dialog);
        dialog.show();
    }

    @Override
    public void playNext() {
        // Example: with 3 entries and currentIndex 2, 3 > 3 fails, so the screen shows a toast and
        // finishes. Otherwise retryCount is reset before the next entry plays.
        if (data.data.size() > (currentIndex + 1)) {
            retryCount = 0;
            playIndex(currentIndex + 1);
        } else {
            ToastUtils.show("已经播放完毕");
            progressBarSetVisable(View.GONE);
            finish();
        }
    }
}
