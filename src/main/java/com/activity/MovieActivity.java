/*
 * Shows a movie topic page: a banner flow, a sorts grid and a background image, all filled from
 * one request keyed by a topic id that comes from a deep-link Uri or an intent extra. The reply's
 * second child id is kept so the more button can open the magazine page for it. D-pad handling
 * ties key moves to the banner's auto-flow timer, depending on which container class holds focus.
 */
package com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.SellaRia.PlayLIstController;
import com.quanovo.MusicMagazineActivity;
import com.boosoo.kcktv.R;
import com.control.SortControl;
import com.fouse.HomeItemContainer;
import com.model.entity.SpecialSearchInfo;
import com.movie.MovieVIewFLowView;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.dalmetec.view.MovieSortsView;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.languageUtil;

import java.util.ArrayList;

import lptv.view.imageloader.core.ImageLoader;

public class MovieActivity extends IdleBaseActivity implements View.OnClickListener {

    private MovieVIewFLowView mViewflow;
    private MovieSortsView mSortsView;
    private HomeItemContainer layout_all;
    private ImageView close;
    private FrameLayout adv_layout;
    public ImageView mBgImg;

    TextView mBtnMore;


    /**
     * Null until a request succeeds; onClick refuses to open the more page while it is empty.
     */
    String mChildrens2id;

    ArrayList<String> bannerMovie = new ArrayList<>();
    ArrayList<String> bannerID = new ArrayList<>();

    @Override
    protected int provideLayoutResId() {
        return R.layout.movie;
    }

    public static void startMe(Context c, String title, String topicsId) {
        Intent i = new Intent(c, MovieActivity.class);
        i.putExtra("title", title);
        i.putExtra("topicsid", topicsId);

        if (!(c instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(i);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and removed again in onDestroy.
        ActivityManagerApplication. addDestoryActivity(this);
        close = (ImageView) findViewById(R.id.btn_close);
        // Close is shown only when Is_Taiwan returns true.
        if (languageUtil.Is_Taiwan(mContext)) {
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(this);

        mViewflow = (MovieVIewFLowView) findViewById(R.id.viewflow);
        layout_all = (HomeItemContainer) findViewById(R.id.layout_all);
        layout_all.setOnClickListener(this);
        mViewflow.setOnClickListener(this);
        mSortsView = (MovieSortsView) findViewById(R.id.sortsView);
        mBtnMore = (TextView) findViewById(R.id.btn_more);
        mBtnMore.setOnClickListener(this);
        mBgImg= (ImageView) findViewById(R.id.bg_img);

    }

    private void showView() {
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    try {
                        sleep(1000);
                        Log.e("View", getCurrentFocus().toString());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        t.start();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String topicsId;
        // A Uri means the page was opened by a link; then the topic id is a query parameter and
        // the play type is loaded from preferences, with 2 when none is stored.
        Uri sss = getIntent().getData();
        if (sss != null) {
            topicsId = sss.getQueryParameter("topicsid");
            PlayLIstController.getInstance().setPlayType(PreferencesManager.getInstance().getInt("playtype", 2));
        } else {
            topicsId = getIntent().getStringExtra("topicsid");
        }

        // Neither path uses the title further.
        String title = getIntent().getStringExtra("title");
        requestData(topicsId);
    }

    public void requestData(String topicsId) {
        // Offline, no request is made and the loading view is not shown.
        if (NetBroadcastReceiver.Is_Internet) {
            showLoading();
            SortControl.getInstance().requestMovelList(0, topicsId, new APICallback<SpecialSearchInfo>() {
                @Override
                public void onSuccess(SpecialSearchInfo model, long id) {
                    mChildrens2id= model.childrens2id;
                    // Each child list is passed on only when present, so a missing part leaves
                    // that view unchanged.
                    if (model.childrens1 != null) {
                        mViewflow.setData(model.childrens1);
                    }

                    if (model.childrens2 != null) {
                        mSortsView.setData(model.childrens2);
                    }

                    ImageLoader.getInstance().displayImage(model.backgroundimg,mBgImg);
                 // The loading view is hidden on both success and failure so it never stays up.
                 hideLoading();
                }

                @Override
                public void onFailed(APIStatus code, long id) {
                    ToastUtils.show("请求失败");
                    hideLoading();
                }
            });
        }
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike GONE.
     */
    private void hideLoading() {
        //加载布局
        findViewById(R.id.load_view).setVisibility(View.INVISIBLE);
    }
    private void showLoading() {
        findViewById(R.id.load_view).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnMore) {
            if (TextUtils.isEmpty(mChildrens2id)) {
                ToastUtils.show("专题id为空！");
                return;
            }

            // An empty title is passed; the magazine page is keyed by the stored child id.
            MusicMagazineActivity.startMe(mContext, "", mChildrens2id);
        } else if (v.getId() == R.id.layout_all) {
            // A click on the outer container is forwarded as a click on the banner flow itself.
            mViewflow.onClick(mViewflow);
        } else if (v.getId() == R.id.btn_close) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        View focus = getCurrentFocus();
        // Focus is matched by exact class name string, so subclasses of these containers do not
        // match.
        if (focus != null && focus.getClass().toString().equals("class com.fouse.MovieContainerIndex")) {
            // Up from the index container stops the banner's auto-flow only while a timer handler
            // exists.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mViewflow.viewFlow.handler != null) {
                mViewflow.viewFlow.stopAutoFlowTimer();
            }
        } else if (focus != null && focus.getClass().toString().equals("class com.fouse.HomeItemContainer")) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down onto the home container restarts the auto-flow only when no handler exists,
                // so a second timer is not started.
                if (mViewflow.viewFlow.handler == null)
                    mViewflow.viewFlow.startAutoFlowTimer();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                mViewflow.viewFlow.setright();
                // Left and right are consumed here to move the banner, so the default focus search
                // never runs for them.
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                mViewflow.viewFlow.setLeft();
                return true;
            }
        }
        // Key code 3 is Android's KEYCODE_HOME; exit(true) runs and the event is still passed on.
        if (event.getKeyCode() == 3) {
            exit(true);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty; the click listeners are set in initView.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerApplication. DestoryActivity(this);

    }

}
