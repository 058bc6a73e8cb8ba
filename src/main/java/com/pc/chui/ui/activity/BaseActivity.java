/*
 * Base activity that, on creation, sets the app language from saved settings, keeps the screen on,
 * sets the content view supplied by the subclass, and runs the subclass hooks in a fixed order:
 * initView, initOtherView, initListener, title bar setup, broadcast registration, then initData.
 * Subclasses opt into a local broadcast receiver by returning actions from
 * provideBroadcastActions; it is registered in onCreate and unregistered in onDestroy. Toasts are
 * cancelled on pause and turned back on at resume through ToastUtils. When BaseConfig.isPaleMode
 * is 1 the whole window is drawn in grey.
 */
package com.pc.chui.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.github.dalveto.activity.MultiLanguageUtil;
import com.github.dalveto.activity.SpUtil;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.broadcasts.LocalBroadcasts;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.titlebar.ISDKTitleBar;
import com.pc.chui.ui.titlebar.SDKTitleBar;
import com.pc.parentcalendar.PcApplication;
import com.utils.MyUtil;

import java.util.Locale;

public abstract class BaseActivity extends LifeCycleHandledActivity implements ISDKTitleBar {
    protected View mRootView;
    protected SDKTitleBar mSDKTitleBar;
    public Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // Language and country are read from saved preferences; if either is empty the install is
        // treated as first launch.
        String language = SpUtil.getString(PcApplication.getContext(), "locale_language");
        String country = SpUtil.getString(PcApplication.getContext(), "locale_country");
        if (TextUtils.isEmpty(language) || TextUtils.isEmpty(country)) {
            //新加坡版首次装,默认为英文
            String channel = MyUtil.getChannel();
            // For the singa_tv channel the default is English and 1 is stored under gugan0; any
            // other channel defaults to zh-CN and stores 0.
            if ("singa_tv".equals(channel)) {
                PcApplication.getHelper().putInt("gugan0", 1);
                MultiLanguageUtil.changeAppLanguage(this, Locale.ENGLISH, true);
            } else {
                PcApplication.getHelper().putInt("gugan0", 0);
                MultiLanguageUtil.changeAppLanguage(this, new Locale("zh", "CN"), true);
            }
        } else {
            //判断语言是否和设置的语言相同
            if (!MultiLanguageUtil.isSameWithSetting(this)) {
                // Switches only when MultiLanguageUtil reports that the running locale differs
                // from the saved language and country pair.
                MultiLanguageUtil.changeAppLanguage(this, new Locale(language, country), true);
            }

        }

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A positive layout id is inflated without a parent and becomes the content; 0 or a
        // negative id skips this step.
        int layoutResID = provideLayoutResId();
        if (layoutResID > 0) {
            mRootView = getLayoutInflater().inflate(layoutResID, null);
            setContentView(mRootView);
        }
        // A non-null provideContentView result replaces any layout set just above, so it wins when
        // both are supplied; if neither supplies a view, mRootView stays null.
        View contentView = provideContentView();
        if (contentView != null) {
            mRootView = contentView;
            setContentView(mRootView);
        }
        // initOtherView runs after initView so it can rely on views found there, and initData runs
        // last, after listeners and the broadcast receiver exist.
        initView(savedInstanceState);
        initOtherView(savedInstanceState);
        initListener();
        // The title bar is looked up only after the init hooks, so mSDKTitleBar is still null
        // inside initView, initOtherView and initListener; the cast needs the sdk_titlebar view,
        // if present, to be an SDKTitleBar.
        mSDKTitleBar = (SDKTitleBar) findViewById(com.boosoo.kcktv.R.id.sdk_titlebar);
        // With the default hasSDKTitleBar, the listener and initSDKTitleBar are applied only when
        // the layout contains sdk_titlebar; an override returning true needs that view to exist.
        if(hasSDKTitleBar()){
            mSDKTitleBar.setSDKTitlebarListener(this);
            initSDKTitleBar();
        }
        initBroadcast();
        initData(savedInstanceState);


        if (BaseConfig.isPaleMode == 1) {//灰度显示
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 maps every colour to grey; using this filter as the paint of a hardware
            // layer on the decor view greys everything the window draws.
            colorMatrix.setSaturation(0f);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            View decorView = getWindow().getDecorView();
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the page-entry hook each time the activity becomes visible, unless a subclass
        // overrides isCpEnabled to return false.
        if (isCpEnabled())
            enterPage();

    }

    @Override
    protected void onStop() {
        super.onStop();
        isCpEnabled();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.cancleToast();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToastUtils.openToast();
    }

    protected void enterPage() {
        String mark = getStatisticsPageName();
        if (mark != null && mark.length() > 0)
            ;
    }

    /**
     * Subclasses override this to give the page name that enterPage reads on every onStart.
     */
    protected String getStatisticsPageName() {
        return "";
    }

    /**
     * @return true 启动埋点统计
     */
    protected boolean isCpEnabled() {
        return true;
    }

    protected View getRootView() {
        return mRootView;
    }

    /**
     * By default true exactly when the layout contained a title bar view.
     */
    protected boolean hasSDKTitleBar(){
        return mSDKTitleBar != null;
    }

    public SDKTitleBar getSDKTitleBar() {
        return mSDKTitleBar;
    }

    protected abstract void initListener();

    protected abstract void initData(Bundle savedInstanceState);

    protected void initSDKTitleBar(){}

    protected abstract void initView(Bundle savedInstanceState);

    protected void initOtherView(Bundle savedInstanceState) {
    }


    @Override
    public void onLeftClicked() {
    }

    @Override
    public void onTitleClicked() {
    }

    @Override
    public void onRightClicked() {
    }

    public boolean canFragmentControlSDKTitleBar() {
        return true;
    }

    protected abstract int provideLayoutResId();


    protected View provideContentView() {
        return null;
    }

    private BroadcastReceiver mPrReceiver;

    /**
     * The receiver is created only for a non-null, non-empty action list and forwards each
     * intent's action, with the intent, to onReceiveBroadcast.
     */
    protected void initBroadcast() {
        String[] actions = provideBroadcastActions();
        if (actions != null && actions.length != 0) {
            mPrReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onReceiveBroadcast(intent.getAction(), intent);
                }
            };
            registerLocalBroadcastReceiver(mPrReceiver, actions);
        }
    }

    protected void onReceiveBroadcast(String action, Intent intent) {
    }

    protected String[] provideBroadcastActions() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(mPrReceiver);
    }

    protected void registerLocalBroadcastReceiver(BroadcastReceiver receiver, String... actions) {
        LocalBroadcasts.registerLocalReceiver(receiver, actions);
    }

    protected void registerLocalBroadcastReceiver(BroadcastReceiver receiver, IntentFilter... intentFilters) {
        LocalBroadcasts.registerLocalReceiver(receiver, intentFilters);
    }

    protected void unregisterLocalReceiver(BroadcastReceiver receiver) {
        LocalBroadcasts.unregisterLocalReceiver(receiver);
    }

    /**
     * Searches only inside mRootView, so one of the providers must have supplied a view; the
     * result is cast to the view type the caller expects.
     */
    protected <R extends View> R findViewByIdCustom(int resId) {
        return mRootView.findViewById(resId);
    }

    protected <R extends View> R findViewById(View rootView, int resId) {
        return rootView.findViewById(resId);
    }

    public void exit() {
        finish();
    }
}
