/*
 * Hosts a three-tab song-selection screen on the shared navigation-bar base activity, with a T9
 * keyboard, a bottom menu and a QR code panel placed around the tab fragments. Both the keyboard
 * callbacks and a launching data URI switch to tab index 2 and then forward a key through
 * MySelectKey, which must already be set through setmyOnGetSelectKeyInterface when either path
 * runs. Each key press goes first to the T9 keyboard, then to the current fragment, then to the
 * focus and back handling here. EventBus events switch tabs, close the screen, or redraw the QR
 * code to match the login state.
 */
package com.quanovo;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.NorteNex.Is_RollThead;
import com.activity.BaseNavBarActivity;
import com.briravex.BottomMenuView;
import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.control.UserControl;
import com.bralerix.SingerSortFragment;
import com.google.zxing.WriterException;
import com.jaldavio.EventBus.EventCloseSongSelect;
import com.jaldavio.EventBus.EventFlushCode;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventSingerSortOpenSong;
import com.pc.chbase.BaseConfig;
import com.pc.chui.ui.fragment.BaseFragment;
import com.pc.chui.widget.navigationBar.NavigationBarSetting;
import com.pc.chui.widget.navigationBar.NavigationBarView;
import com.pc.parentcalendar.PcApplication;
import com.pelvivex.fragment.FederatedSearchFragment;
import com.pelvivex.fragment.SongsSelectFragment;
import com.pelvivex.view.KeyboardT9View;
import com.galtevik.EncodingHandler;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.languageUtil;

import lptv.bean.QrcodeBean;
import lptv.fileoperation.LogUtils;
import lptv.http.ServerConfig;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SongSelectActivity extends BaseNavBarActivity implements View.OnClickListener {
    public TextView mSingerNameTv;
    public TextView mSongSizeTv;
    public ImageView mHeadImg;
    public KeyboardT9View t9_view;
    public LinearLayout ll_head;
    /**
     * Receives keys typed on the T9 keyboard or taken from the data URI. Both callers invoke it
     * directly, so it must be set before any key arrives.
     */
    public KeyboardT9View.myGetSelectKeyInterface MySelectKey;
    private ImageView codeImag;
    private TextView codeInfo;
    private TextView tv_Sweep;
    /**
     * These three flags track whether the matching bottom-menu button holds focus. The listeners
     * installed in onKeyDown update them, and the left/right key handling there reads them.
     */
    private boolean FavFocus;
    private boolean PhoneConnectFocus;
    private boolean songSelectFocus;
    private BottomMenuView bottomMenuView;
    public int type = 0;
    private View tp;
    private ImageView close;
    /**
     * Created in initData only for the Taiwan language setting, which is also the only case where
     * the close button is made visible. onClick uses it to inject a back key.
     */
    private Instrumentation inst;
    /**
     * Data URI of the launching intent. When it is present, handler reads its Star query
     * parameter.
     */
    Uri uri;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, SongSelectActivity.class);
        // Starting an activity from a context that is not an Activity, such as an application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public NavigationBarSetting initNavBarSetting() {
        // Adds this activity to the list ActivityManagerApplication keeps. onDestroy removes it
        // again.
        ActivityManagerApplication.addDestoryActivity(this);
        NavigationBarSetting setting = new NavigationBarSetting();
        // The bar gets three tabs, while the icon and text arrays still hold five entries each.
        setting.mSize = 3;
        setting.mIconList = new int[]{0, 0, 0, 0, 0};
        setting.mTextList = new int[]{R.string.song_select_title1, R.string.song_select_title2, R.string.sdk_nav_bar_title3, R.string.sdk_nav_bar_title4, R.string.sdk_nav_bar_title5};
        setting.mTextColor = R.drawable.sdk_navbar_text_selector;
        setting.mBgColor = R.drawable.sdk_navbar_bg_selector2;
        setting.mWidth = R.dimen.tab_songselect_tab_item_w;
        setting.mHeight = R.dimen.tab_item_h;
        setting.mMaginLR = R.dimen.tab_songselect_tab_item_p;
        setting.mLayoutMaginT = R.dimen.coverflow_item_view_margin;
        return setting;
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.sdk_main_page_activity2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Read before the views are wired so the deep-link branch at the end of initData can test
        // it.
        uri = getIntent().getData();
        close = (ImageView) findViewById(R.id.btn_close);
        // Only the Taiwan language setting shows the close button and creates the Instrumentation.
        // The click listener is attached in every case.
        if (languageUtil.Is_Taiwan(mContext)) {
            inst = new Instrumentation();
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(this);
        tp = findViewById(R.id.tp);
        codeImag = (ImageView) findViewById(R.id.code_img_iv);
        codeInfo = (TextView) findViewById(R.id.code_info_tv);
        tv_Sweep = (TextView) findViewById(R.id.tv_Sweep);
        // Draws the QR code using codeImag, codeInfo and tv_Sweep, so it must run after those
        // three views are looked up.
        flushCode();
        bottomMenuView = (BottomMenuView) findViewById(R.id.bottom_menu_view);
        bottomMenuView.hintPhoneConnect();
        //注册事件
        EventBus.getDefault().register(this);
        // Pressing down on the second navigation button moves focus onto the keyboard's A key.
        mNavBar.mBtnList[1].setNextFocusDownId(R.id.key_A);
        ll_head = (LinearLayout) findViewById(R.id.ll_head);
        t9_view = (KeyboardT9View) findViewById(R.id.t9_view);
        t9_view.setmyOnGetSelectKeyInterface(new KeyboardT9View.myGetSelectKeyInterface() {
            @Override
            public void GetSelectKey(String str) {
                // Acts only while the singer-sort fragment at mAllFragment[1] is not showing its
                // song list, so keys typed during that list stay with it. Otherwise it switches to
                // tab 2 and forwards the key.
                if (!((SingerSortFragment) mAllFragment[1]).mSongListView.isShown()) {
                    goToSelectFragment(2);
                    MySelectKey.GetSelectKey(str);
                }
            }

            @Override
            public void GetStrokeSelectKey(String str) {
                // Uses the same gate as GetSelectKey but forwards the key as stroke input.
                if (!((SingerSortFragment) mAllFragment[1]).mSongListView.isShown()) {
                    goToSelectFragment(2);
                    MySelectKey.GetStrokeSelectKey(str);
                }
            }
        });
        mHeadImg = (ImageView) findViewById(R.id.head_img);
        mSingerNameTv = (TextView) findViewById(R.id.singer_name);
        mSongSizeTv = (TextView) findViewById(R.id.singer_size);
        // The screen starts with the singer header hidden and the keyboard's sample text shown.
        hide_head();
        SetNavBarView(2);
        // For a deep link, an empty Message is posted from a worker thread, so handleMessage runs
        // the star lookup on the UI thread after initData has returned.
        if (uri != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message=new Message();
                    handler.sendMessage(message);
                }
            }).start();
        }
    }
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Uses the same gate as the keyboard callbacks. It then reads Star, collapses the nav
            // bar, switches to tab 2 and forwards the value. A link without Star passes null to
            // the listener.
            if (!((SingerSortFragment) mAllFragment[1]).mSongListView.isShown()) {
                String key = uri.getQueryParameter("Star");
                hideNarbar();
                goToSelectFragment(2);
                MySelectKey.GetSelectKey(key);//获取星标点歌的拼音字母
            }
        }
    };

    public void setmyOnGetSelectKeyInterface(KeyboardT9View.myGetSelectKeyInterface listener) {
        MySelectKey = listener;
    }

    //显示
    public void show_head() {
        // The header row and the tp view are shown together while the keyboard's sample text is
        // hidden. hide_head reverses all three.
        ll_head.setVisibility(View.VISIBLE);
        t9_view.hideSample_text();
        tp.setVisibility(View.VISIBLE);
    }

    //不显示
    public void hide_head() {
        ll_head.setVisibility(View.GONE);
        t9_view.showSample_text();
        tp.setVisibility(View.GONE);
    }

    /**
     * 收缩导航栏
     */
    public void hideNarbar() {
        mNavBar.setVisibility(View.GONE);
    }

    /**
     * 显示导航栏
     */
    public void showNarbar() {
        mNavBar.setVisibility(View.VISIBLE);
    }
    @Override
    protected String getFragmentName1() {
        return SingerSortFragment.class.getName();
    }

    @Override
    protected String getFragmentName2() {
        return SongsSelectFragment.class.getName();
    }

    @Override
    protected String getFragmentName3() {
        return FederatedSearchFragment.class.getName();
    }

    /**
     * Slots 4 to 6 return empty names and null fragments, which leaves the three tabs the bar is
     * set up for.
     */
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
        return new SongsSelectFragment();
    }

    @Override
    protected BaseFragment initFragmen2() {
        return new SingerSortFragment();
    }

    @Override
    protected BaseFragment initFragmen3() {
        return new FederatedSearchFragment();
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
        // Every key code is stored in the static on NavigationBarView before normal dispatch, so
        // the navigation bar can read the latest key.
        NavigationBarView.sKeyCode = event.getKeyCode();
        return super.dispatchKeyEvent(event);
    }

    public boolean Is_rv_last_item = false;
    /**
     * Set when a singer-sort open event switches to tab 1. It makes the next back key return to
     * tab 2 instead of finishing.
     */
    public boolean Is_federated = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The T9 keyboard sees each key first, and a key it consumes stops here.
        if (t9_view != null) {
            if (t9_view.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        // The home key calls exit(true) and then still continues through the handling below.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            exit(true);
        }
        // All three focus listeners are attached again on every key press. Each one mirrors its
        // button's focus into the matching flag.
        bottomMenuView.mBtnFav.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    FavFocus = true;
                } else {
                    FavFocus = false;
                }
            }
        });
        bottomMenuView.mBtnPhoneConnect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    PhoneConnectFocus = true;
                } else {
                    PhoneConnectFocus = false;
                }
            }
        });
        bottomMenuView.mBtnSongSelect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    songSelectFocus = true;
                } else {
                    songSelectFocus = false;
                }
            }
        });
        // The current fragment gets the key after the keyboard but before the direction and back
        // handling.
        if (mCurFragment != null && mCurFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode || KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Repeats of a held right key are consumed. Only the first press is tracked
                    // and passed on.
                    if (event.getRepeatCount() != 0) {
                        return true;
                    }
                    event.startTracking();
                    break;
            }
            // The menu focus flag is true only when none of the three bottom buttons has focus.
            // Both branches then defer to the base class.
            if (!FavFocus && !PhoneConnectFocus && !songSelectFocus) {
                bottomMenuView.setMenuFoucs(true);
                return super.onKeyDown(keyCode, event);
            } else {
                bottomMenuView.setMenuFoucs(false);
                return super.onKeyDown(keyCode, event);
            }
        }
        // Up and down always clear the bottom menu focus flag.
        if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode || KeyEvent.KEYCODE_DPAD_UP == keyCode) {
            bottomMenuView.setMenuFoucs(false);
            return super.onKeyDown(keyCode, event);
        }
        // Back first undoes a switch made by the singer-sort open event. Otherwise it closes the
        // screen. Either way the key is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (Is_federated) {
                goToSelectFragment(2);
                Is_federated = false;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //收到跳转搜索界面事件
    @Subscribe
    public void onEvent(EventSingerSortOpenSong type) {
        // The check compares simple class names. For any other fragment it switches to tab 1 and
        // sets Is_federated.
        if (!mCurFragment.getClass().getSimpleName().equals("SingerSortFragment")) {
            goToSelectFragment(1);
            Is_federated = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        ActivityManagerApplication.DestoryActivity(this);
    }

    //关闭自己
    @Subscribe
    public void onEvent(EventCloseSongSelect type) {
        finish();
    }

    /**
     * 刷新二维码
     */
    private void flushCode() {
        // With no user info, it requests a login code from the server and sets the logged-out
        // labels. With user info, it encodes the host URL plus the uid locally instead. If
        // encoding throws, codeImg stays null and the image view receives null.
        if (UserControl.getInstance().getUserInfo() == null) {
            newGetQR_code();
            codeInfo.setText("登录快唱点歌");
            tv_Sweep.setText("手机扫一扫");
        } else {
            tv_Sweep.setText("微信扫一扫");
            Bitmap codeImg = null;
            try {
                codeImg = EncodingHandler.createCode22(ServerConfig.host("https://kchome.example/user/miniprogram?uid=") + LoginControl.getInstance().getUidDate(), (int) getResources().getDimension(R.dimen.video_main_menu_item_w), (int) getResources().getDimension(R.dimen.video_main_menu_item_w), 0);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            codeImag.setImageBitmap(codeImg);
            codeInfo.setText("点歌更方便");
        }
    }

    //申请二维码
    private void newGetQR_code() {
        // The request is made only while the network flag is set. Otherwise the current image
        // stays, and a failed request likewise changes nothing.
        if (NetBroadcastReceiver.Is_Internet) {
            CommonInterface.USER_QRCODE("获取登录二维码", new ReqInterface() {
                @Override
                public void dispose(String interfaceName, Object methodResult, Object publicParam) {
                    QrcodeBean bean = QrcodeBean.objectFromData(methodResult.toString());
                    LogUtils.e(methodResult);
                    try {
                        // An empty code leaves the image unchanged. Exceptions thrown while
                        // parsing or drawing are caught and ignored.
                        if (!TextUtils.isEmpty(bean.getQrcode())) {
                            // The stored language value, 0 by default, is appended as a lan
                            // parameter. With nothing stored, the encoded text ends in &lan=0.
                            int language = PcApplication.getHelper().getInt("gugan0", 0);
                            Bitmap qrBitmap = EncodingHandler.createCode22(bean.getQrcode() + "&lan=" + language, (int) getResources().getDimension(R.dimen.singer_item_img_w), (int) getResources().getDimension(R.dimen.singer_item_img_w), 0);
                            codeImag.setImageBitmap(qrBitmap);
                            // The roll thread starts only after a code has been drawn and only
                            // when BaseConfig.Is_Need_roll is set.
                            if (BaseConfig.Is_Need_roll) {
                                Is_RollThead.StartME();
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void fail(String interfaceName, Object methodResult, Object publicParam) {
                }
            });
        }
    }

    //收到刷新编码事件
    @Subscribe
    public void onEvent(EventFlushCode type) {
        // Redraws the code, choosing the branch from the current user info.
        flushCode();
    }

    //收到退出登录事件
    @Subscribe
    public void onEvent(EventLoginOut type) {
        // After logout, user info decides the branch again, so the login code is expected to be
        // requested.
        flushCode();
    }
    /**
     * 关闭界面
     */
    @Override
    public void onClick(View view) {
        // Runs on a worker thread because sendKeyDownUpSync cannot be called from the main thread.
        // The injected back key then goes through onKeyDown's back handling.
        new Thread() {
            public void run() {
                try {
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // MyUtil.showResidueSongs is called whenever MyUtil.ReSongsDialog is non-null at detach
        // time.
        if(MyUtil.ReSongsDialog!=null){
            MyUtil.showResidueSongs(mContext);
        }
    }
}
