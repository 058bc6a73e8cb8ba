/*
 * Shows a two-tab topic screen made of a sort fragment and a song-list fragment, and both receive
 * the same title and topic id. These values come from the name and topicsid query parameters when
 * a data URI is present, and otherwise from the extras that startMe writes. A data URI also makes
 * initData restore the play type from preferences. EventBus events swap the background image or
 * show a song-list dialog. A click either posts a close event for the sort fragment's video view
 * or finishes the screen.
 */
package com.quanovo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.SelviTor.ActivityManagerApplication;
import com.SellaRia.PlayLIstController;
import com.activity.BaseNavBarActivity;
import com.boosoo.kcktv.R;
import com.bralerix.SpeciaSongListFragment;
import com.bralerix.SpecialSortFragment;
import com.jaldavio.EventBus.EventBg;
import com.jaldavio.EventBus.EventCloseVideoFragment;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.chui.ui.fragment.BaseFragment;
import com.pc.chui.widget.navigationBar.NavigationBarSetting;
import com.pc.chui.widget.navigationBar.NavigationBarView;
import com.squareup.picasso.Picasso;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;

import lptv.bean.XiaoxiBean;
import lptv.view.imageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpecialActivity extends BaseNavBarActivity implements View.OnClickListener {
    public Uri uri;
    /**
     * These keys are shared by the intent extras and the fragment argument bundles.
     */
    public static final String TITLE = "title";
    public static final String TOPICS_ID = "topicsid";
    /**
     * Kept so onClick can check the size of its view list. It is assigned in initFragmen1.
     */
    private SpecialSortFragment sortFragment;
    public static void startMe(Context context,String title,String topicsid) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra(TITLE,title);
        intent.putExtra(TOPICS_ID,topicsid);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start the screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public NavigationBarSetting initNavBarSetting() {
        NavigationBarSetting setting = new NavigationBarSetting();
        // The bar gets two tabs, while the icon and text arrays still hold five entries each.
        setting.mSize = 2;
        setting.mIconList = new int[]{0, 0,  0, 0, 0};
        setting.mTextList = new int[]{R.string.special_title1, R.string.special_title2, R.string.sdk_nav_bar_title3, R.string.sdk_nav_bar_title4, R.string.sdk_nav_bar_title5};
        setting.mTextColor = R.drawable.sdk_navbar_text_selector2;
        setting.mBgColor = R.drawable.special_navbar_bg_selector1;
        setting.mTextSize = R.dimen.special_tab_t_s;
        setting.mHeight = R.dimen.special_tab_h;
        setting.mLayoutBg = R.drawable.special_title_bg;
        setting.mLayoutH = R.dimen.special_tab_h;
        setting.mLayoutMaginT = R.dimen.special_tab_m_t;
        setting.mLayoutMaginLR= R.dimen.special_tab_m_L;
        setting.mIsTextZoom = false;
        setting.mIsWeight = true;
        return setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ActivityManagerApplication.addDestoryActivity(this);
        // The isRegistered check keeps EventBus from throwing on a second registration. onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        uri=getIntent().getData();
        // The play type is restored only for launches through a data URI, and it falls back to 2
        // when no preference is stored.
        if(uri!=null){
            PlayLIstController.getInstance().setPlayType(PreferencesManager.getInstance().getInt("playtype", 2));
        }
    }

    @Override
    protected String getFragmentName1() {
        return SpecialSortFragment.class.getName();
    }

    @Override
    protected String getFragmentName2() {
        return SpeciaSongListFragment.class.getName();
    }

    @Override
    protected String getFragmentName3() {
        return "";
    }

    @Override
    protected String getFragmentName4() {
        return "";
    }

    @Override
    protected String getFragmentName5() {
        return "";
    }

    @Override
    protected String getFragmentName6() {
        return "";
    }

    @Override
    protected BaseFragment initFragmen1() {
        String title;
        String topicsid;

        // A data URI takes precedence over extras. Either source can give null, which is logged as
        // the text null and passed on unchanged in the bundle.
        Uri data = getIntent().getData();
        if (data!=null){
            title=data.getQueryParameter("name");
            topicsid=data.getQueryParameter("topicsid");
        }else{
             title=getIntent().getStringExtra(TITLE);
             topicsid=getIntent().getStringExtra(TOPICS_ID);
        }
        Log.e("title",String.valueOf(title));
        Log.e("topicsid",String.valueOf(topicsid));
        sortFragment = new SpecialSortFragment();
        Bundle bundle=new Bundle();
        bundle.putString(TITLE,title);
        bundle.putString(TOPICS_ID,topicsid);
        sortFragment.setArguments(bundle);
        return sortFragment;
    }

    @Override
    protected BaseFragment initFragmen2() {
        String title;
        String topicsid;
        Uri data = getIntent().getData();
        if (data!=null){
            title=data.getQueryParameter("name");
            topicsid=data.getQueryParameter("topicsid");
        }else{
            title=getIntent().getStringExtra(TITLE);
            topicsid=getIntent().getStringExtra(TOPICS_ID);
        }
        Log.e("title",String.valueOf(title));
        Log.e("topicsid",String.valueOf(topicsid));
        // Built from the same title and topic id sources as the sort fragment, so both tabs show
        // the same topic.
        SpeciaSongListFragment songListFragment=new SpeciaSongListFragment();
        Bundle bundle=new Bundle();
        bundle.putString(TITLE,title);
        bundle.putString(TOPICS_ID,topicsid);
        songListFragment.setArguments(bundle);
        return songListFragment;
    }
    @Override
    protected BaseFragment initFragmen3() {
        return null;
    }

    @Override
    protected BaseFragment initFragmen4() {
        return null;
    }

    @Override
    protected BaseFragment initFragmen5() {
        return null;
    }

    @Override
    protected BaseFragment initFragmen6() {
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Stores the key code in the static on NavigationBarView before normal dispatch.
        NavigationBarView.sKeyCode = event.getKeyCode();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current fragment gets the key first. A back key it does not consume closes the
        // screen.
        if (mCurFragment != null && mCurFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Subscribe
    public void onEvent(EventBg event) {
        // The background is reloaded only while the network flag is set. The event's URL is loaded
        // into mBgImg.
        if (NetBroadcastReceiver.Is_Internet) {
            ImageLoader.getInstance().displayImage(event.mUrl, mBgImg);
        }
    }

    @Subscribe
    @Override
    public void onEvent(XiaoxiBean event) {
        // Shows a dialog built from the event's name and song name.
        MyUtil.showSongListDialogView(mContext,event.getName(),event.getSongName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityManagerApplication.DestoryActivity(this);
    }
    @Override
    public void onClick(View view) {
        // On tab 0, when the sort fragment holds more than one view, a close event is posted
        // instead of closing. Every other case finishes the screen.
        if(mNavBar.mBtnList[0].isChecked()&&sortFragment.mViewList.size()>1){
            EventBus.getDefault().post(new EventCloseVideoFragment());
        }else if(mNavBar.mBtnList[1].isChecked()){
            finish();
        }else{
            finish();
        }
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending Picasso request aimed at the background image view.
        Picasso.with(mContext).cancelRequest(mBgImg);
    }
}
