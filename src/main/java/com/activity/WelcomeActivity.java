/*
 * Runs the splash screen, which gates the app's start through a chain of network calls and then
 * opens the next screen. The chain goes through dealwithPrivateConfig, dealwithUidRule,
 * dealDeviceRegister and startCount. When HttpOKUrl.wlds_verification is set, a NewtvSdk device
 * login and an optional opening ad come next; without a timed ad, the chain goes on to
 * getAppSystemConfig, requestStartUpInfo and dealStart, which ends in startNextActivity and
 * goToMainActivity. EventBus events resume the chain after the user agreement screen, after a new
 * device uid is stored and when the network returns. mStartTime and the START message on
 * mTimeHandler bound how long the splash stays, while type and startVideo, filled from the startup
 * media list, decide whether MainActivity, UserAgreementActivity or a video player comes next.
 */
package com.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.control.Contants;
import com.control.FavoriteController;
import com.control.LoginControl;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.utils.DeviceUtils;
import com.model.OkhttpInfo.CommonPlayInfo;
import com.model.entity.StartUp;
import com.model.result.GetStartUpResult;
import com.jaldavio.EventBus.EventCreateUid;
import com.jaldavio.EventBus.EventNoNet;
import com.jaldavio.EventBus.EventPrivate;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.api.NetUtil;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.Utils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.chbase.utils.uuid.DeviceUuidFactory;
import com.pc.parentcalendar.PcApplication;
import com.service.WbsocketService;
import com.umeng.commonsdk.utils.UMUtils;
import com.utils.FileControl;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.OtherUtil;
import com.utils.UidCreatUtil;
import com.vip.sdk.download.FileDirManager;
import com.xiaomi.mitv.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lptv.activity.UserAgreementActivity;
import lptv.auxiliaryclass.KeysValue;
import lptv.bean.AppUUID;
import lptv.bean.BaseConfigBean;
import lptv.bean.InitParam;
import lptv.bean.WldsBean;
import lptv.fileoperation.LogUtils;
import lptv.http.HttpOKUrl;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.sdk.wldspaysdk.WldsLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.join.wfs.WFSActivity;
import org.json.JSONObject;

import tv.newtv.ottsdk.NewtvSdk;

public class WelcomeActivity extends IdleBaseActivity {
    private final long MIN_TIME = 2000; //最短闪屏时长
    /**
     * Cap on the splash: START is scheduled this long after mStartTime, and dealStart opens the
     * next screen past it only while that START is still pending.
     */
    private final long MAX_TIME = 6000;
    /**
     * Counts failed uid creations in onEvent(EventCreateUid); being static, the count lasts for
     * the whole process and nothing in this class resets it.
     */
    private static int countUidrule = 0;
    /**
     * Message code that TimeHandler turns into startNextActivity; removing it from mTimeHandler
     * cancels a scheduled launch.
     */
    private final int START = 0;
    /**
     * Message code for one second of the opening ad countdown, sent to the handler field by the
     * timer task.
     */
    private final int START1 = 1;
    private TextView tv_version;
    /**
     * Set true by requestStartUpInfo when the startup list has at least one entry.
     */
    private boolean hadStartViewShow;
    /**
     * Moment a START was last scheduled from; dealStart subtracts it from the current time to
     * decide how long to wait.
     */
    private long mStartTime;
    /**
     * Seconds left in the opening ad countdown; it is set from the ad's play time, decremented by
     * task on the Timer thread and read by handler on the main thread.
     */
    public static int recLen = 0;
    /**
     * Preference key that is written false once a next screen has been started.
     */
    public final static String KEY_FIRST = "FIRST";
    private File file;
    private RelativeLayout img_layout;
    private ImageView welcome_bg;
    /**
     * Null until a START is scheduled; onBackPressed sets it back to null, and dealStart builds a
     * new one when it finds none.
     */
    private TimeHandler mTimeHandler;
    private TextView exit_gongbo;
    LinearLayout tv_version1;
    /**
     * Kind of the last startup media entry: video, image, dalsaria, or empty when no list arrived;
     * goToMainActivity routes on it.
     */
    private String type = "";
    /**
     * Resource URL of the last startup entry of video kind, or null; its file name is looked up on
     * disk and the URL is passed to the download.
     */
    private String startVideo;

    @Override
    protected void initListener() {
    }

    @Override
    protected int provideLayoutResId() {

        return R.layout.activity_welcome;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        //添加到销毁的Activity管理器
        ActivityManagerApplication.addDestoryActivity(this);
        tv_version = (TextView) findViewById(R.id.tv_version);

        welcome_bg = (ImageView) findViewById(R.id.welcome_bg);
        exit_gongbo = (TextView) findViewById(R.id.exit_gongbo);
        img_layout = (RelativeLayout) findViewById(R.id.img_layout);
        tv_version1 = (LinearLayout) findViewById(R.id.tv_version1);


        // One channel swaps the splash background for a bundled image; every other channel keeps
        // the layout's image.
        if ("DB_znds_pay".equals(MyUtil.getChannel())) {
            welcome_bg.setImageResource(R.mipmap.bg_welcome);
        }
        tv_version.setText(OtherUtil.getversionName1());
        // Resets the stored gugan1 int to 0 each time the splash builds its views.
        PcApplication.getHelper().putInt("gugan1", 0);

        // While the splash waits, a key on the background shows a wait message; returning false
        // leaves the key unconsumed, so onKeyDown can still handle Back.
        welcome_bg.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i("wlds_verification", "welcome_bg onClick");
                ToastUtils.showSHORT("请等待");


                return false;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With a connection, the chain starts at dealwithPrivateConfig; without one, a message
        // shows and exit(true) runs after 3 seconds, while onEvent(EventNoNet) can still start the
        // chain when the network returns.
        if (Utils.isNetworkAvailable(this)) {
            dealwithPrivateConfig();
        } else {
            ToastUtils.show("您的网络似乎是不通的，请检查网络");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit(true);
                }
            }, 3000);
        }

    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Subscribe
    public void onEvent(EventNoNet event) {
        // Restarts the chain from the first config request when the network receiver reports a
        // connection; a report without one is ignored.
        if (NetBroadcastReceiver.Is_Internet) {
            dealwithPrivateConfig();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the three @Subscribe handlers that resume the chain; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        try {
            // Drops any scheduled START so the next screen does not open after the user leaves;
            // setting the handler to null makes dealStart build a new one if a reply still
            // arrives.
            if (mTimeHandler != null) {
                mTimeHandler.removeMessages(START);
                mTimeHandler = null;
            }
            super.onBackPressed();
        } catch (Exception e) {
            // If the default back handling throws, the splash starts whatever intent
            // goToMainActivity last built and finishes.
            startActivity(intent);
            finish();
        }
    }

    @Subscribe
    public void onEvent(EventPrivate event) {
        // With the privacy switch on, the start goes on only when the event reports agreement
        // (is_privacy 1); any other value shows a message, then finishes and exits after 3
        // seconds. With the switch off, every event continues the start.
        if (BaseConfig.is_privacy == 1) {
            if (event.is_privacy == 1) {
                dealwithUidRule();
            } else {
                ToastUtils.show("未同意隐私协议，正在退出应用");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        exit();
                    }
                }, 3000);
            }
        } else {
            dealwithUidRule();
        }
    }


    @Subscribe
    public void onEvent(EventCreateUid event) {
        // A created uid goes straight back to dealwithUidRule, which now finds it stored and
        // queries the server with it.
        if (event.hasCreated) {
            dealwithUidRule();
        } else {
            // A failure retries dealwithUidRule 300 ms later, at most five times: counting from 0,
            // the sixth failure event finds countUidrule at 5, shows a message and exits after 3
            // seconds.
            if (countUidrule < 5) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented inside the delayed task, so a failure that arrives before
                        // this task runs still sees the old count.
                        countUidrule++;
                        dealwithUidRule();
                    }
                }, 300);
            } else {
                ToastUtils.show("设备UID生成异常，正在退出应用");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        exit();
                    }
                }, 3000);
            }
        }


    }


    private void dealwithPrivateConfig() {
        // Fetches the second system config only to read the privacy switch into
        // BaseConfig.is_privacy before any uid work.
        CommonInterface.APP_SYSTEM_CONFIG2("获取app的相关系统配置2", new ReqInterface() {
            @Override
            public void dispose(String cmdTag, Object response, Object message) {
                LogUtils.e("获取app的相关系统配置2:" + response.toString());
                BaseConfigBean baseConfigBean = BaseConfigBean.objectFromData(response.toString());
                BaseConfig.is_privacy = baseConfigBean.getIs_privacy();
                // The stored is_privacy preference, default 0, tells whether agreement was already
                // given. With the switch at 1 and the flag at 0, the agreement screen opens after
                // 800 ms and this method does not continue the chain; onEvent(EventPrivate) is
                // what calls dealwithUidRule afterwards.
                int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(WelcomeActivity.this, UserAgreementActivity.class));
                        }
                    }, 800);
                } else {
                    dealwithUidRule();
                }
            }

            @Override
            public void fail(String cmdTag, Object status_code, Object message) {
                // A failed config request skips the privacy check and goes on, so
                // BaseConfig.is_privacy keeps whatever value it had before.
                dealwithUidRule();
            }
        });
    }

    private void dealwithUidRule() {
        // With no stored uid, uidrule takes over; a stored uid is sent to SPECIALUID, whose reply
        // decides whether the uid is replaced or used for registration.
        if (TextUtils.isEmpty(LoginControl.getInstance().getUidDate())) {
            uidrule();
        } else {
            try {
                //获取设备id
                CommonInterface.SPECIALUID("获取设备id", LoginControl.getInstance().getUidDate(), new ReqInterface() {
                    @Override
                    public void dispose(String cmdTag, Object response, Object message) {
                        Log.i("SPECIALUID", "dispose " + response.toString());
                        try {
                            AppUUID appUUID = AppUUID.objectFromData(response.toString());
                            if ("1".equals(appUUID.getEditmethod())) {
                                // setUidDate's EventCreateUid goes on with the start: onEvent asks
                                // again for the new uid, and that reply registers.
                                LoginControl.getInstance().setUidDate(UidCreatUtil.getUUID());
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // After the try, so registration also runs when the response cannot be
                        // parsed.
                        dealDeviceRegister();
                    }

                    @Override
                    public void fail(String cmdTag, Object status_code, Object message) {
                        // A failed lookup still registers with the current uid.
                        Log.i("SPECIALUID", "fail " + message.toString());
                        dealDeviceRegister();
                    }
                });
            } catch (Exception e) {
                // An exception thrown while sending the request also falls through to
                // registration.
                dealDeviceRegister();
                e.printStackTrace();
            }

        }
    }


    private void dealDeviceRegister() {
        // When WbsocketService is not running, registration needs a stored uid; otherwise uidrule
        // is asked to make one.
        if (!WFSActivity.isServiceRunning(this, WbsocketService.class.getName())) {
            //反之，则进入注册
            if (!TextUtils.isEmpty(LoginControl.getInstance().getUidDate())) {
                DeviceRegister();
            } else {
                uidrule();
            }
        } else {
            // When the service runs but holds no connection, every channel except jimi stops the
            // service and destroys all activities registered with ActivityManagerApplication; jimi
            // leaves both as they are.
            if (WbsocketService.mConnect == null) {
                if (!MyUtil.getChannel().equals("jimi")) {
                    wfserviceIntent = new Intent(this, WbsocketService.class);
                    stopService(wfserviceIntent);
                    try {
                        ActivityManagerApplication.destoryAllActivity();
                    } catch (Exception e) {
                    }
                }

            }
        }

        //等待启动
        startCount();
    }

    private void dealwithDeviceLoginStr(String str) {
        try {
            // The login reply must be JSON holding deviceid, status and message; getString throws
            // when any of them is missing, which lands in the catch and exits.
            JSONObject jsonObject = new JSONObject(str);
            String deviceid = jsonObject.getString("deviceid");
            String status = jsonObject.getString("status");
            String msg = jsonObject.getString("message");
            Log.i("wlds_verification", "验证");
            // Login counts only with a non-empty deviceid and a status of "1"; anything else shows
            // the status and message and exits.
            if (StringUtil.isEmpty(deviceid) || !"1".equals(status)) {
                ToastUtils.showTip("认证失败+" + status + " msg:" + msg);
                Log.i("wlds_verification", "认证失败+" + status + " msg:" + msg);
                exit();
            } else {
                // Stores the device id and sends a log upload with the version name before asking
                // NewtvSdk for the opening ad.
                DeviceUtils.setWlDeviceId(deviceid);
                WldsLog.logUpload(88, "0|" + OtherUtil.getversionName1(), "", "");
                Map<String, String> map = new HashMap<>();
                map.put("at", "open");
                map.put("appversion", "1.1.18");
                StringBuffer getad = NewtvSdk.getInstance().getAdObj().getAD(map);
                // A null ad reply becomes an empty string before parsing.
                String adStr = getad != null ? getad.toString() : "";
                Log.i("wlds_verification", "getAdObj " + adStr);
                WldsBean wldsBean = WldsBean.objectFromData(adStr);
                // Only the first open ad space and its first material are used, and only when both
                // lists are non-empty.
                if (wldsBean != null && wldsBean.getAdspaces().getOpen().size() > 0 && wldsBean.getAdspaces().getOpen().get(0).getMaterials().size() > 0) {
                    // Loads the material image over the splash background with disk caching off,
                    // then shows the ad layout and hides the version row.
                    Glide.with(this)
                            .load(wldsBean.getAdspaces().getOpen().get(0).getMaterials().get(0).getFile_path())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(welcome_bg);
                    img_layout.setVisibility(View.VISIBLE);
                    tv_version1.setVisibility(View.GONE);

                    // A positive play time starts a one-second countdown. For example, with
                    // play_time 5 the text shows 5, the task ticks at 1 to 5 seconds down to 0,
                    // and then handler schedules START. This branch makes no config or startup
                    // media request of its own.
                    if (wldsBean.getAdspaces().getOpen().get(0).getMaterials().get(0).getPlay_time() > 0) {
                        recLen = wldsBean.getAdspaces().getOpen().get(0).getMaterials().get(0).getPlay_time();
                        exit_gongbo.setText("广告剩余 " + recLen + " 秒");
                        timer.schedule(task, 1000, 1000);
                        exit_gongbo.setVisibility(View.VISIBLE);
                        Map<String, String> report = new HashMap<>();
                        // Reports the shown ad to NewtvSdk with its aid, mid and material id; the
                        // other report fields are left empty.
                        report.put("aid", wldsBean.getAdspaces().getOpen().get(0).getAid());
                        report.put("mid", wldsBean.getAdspaces().getOpen().get(0).getMid() + "");
                        report.put("mtid", wldsBean.getAdspaces().getOpen().get(0).getMaterials().get(0).getId());
                        report.put("tags", "");
                        report.put("appversion", UMUtils.getAppVersionCode(this));
                        report.put("type", "");
                        report.put("secondtype", "");
                        report.put("pname", "");
                        NewtvSdk.getInstance().getAdObj().report(report);
                    } else {
                        // A zero or negative play time falls back to the plain start: START is
                        // capped at 6000 ms, the same as MAX_TIME, followed by the config and
                        // startup media requests.
                        mStartTime = System.currentTimeMillis();
                        mTimeHandler = new TimeHandler();
                        mTimeHandler.sendEmptyMessageDelayed(START, 6000);
                        BaseConfig.DEVICE = PreferencesManager.getInstance().getString(BaseConfig.PLATFORMAT, "");
                        getAppSystemConfig();
                    }

                } else {
                    // No usable ad: this is the same plain start as the branch above.
                    Log.i("wlds_verification", "无广告 ");
                    mStartTime = System.currentTimeMillis();
                    mTimeHandler = new TimeHandler();
                    mTimeHandler.sendEmptyMessageDelayed(START, 6000);
                    BaseConfig.DEVICE = PreferencesManager.getInstance().getString(BaseConfig.PLATFORMAT, "");
                    getAppSystemConfig();
                }
            }
        } catch (Exception e) {
            // Any exception during parsing or ad handling shows its message and exits.
            e.printStackTrace();
            ToastUtils.showTip("认证异常+" + e.getMessage());
            Log.i("wlds_verification", "认证异常+" + e.getMessage());
            exit();
        }
    }

    private void initAdData() {

    }

    private void initBaseConfigData(BaseConfigBean baseConfigBean) {
        // A null bean leaves every BaseConfig field unchanged.
        if (baseConfigBean != null) {
            BaseConfig.is_privacy = baseConfigBean.getIs_privacy();//隐私协议开关
            BaseConfig.topPropo = baseConfigBean.getTopPropo();//首页推荐的置顶标签
            BaseConfig.isPaleMode = baseConfigBean.getIs_pale();//是否灰度模式
            // Only additional_data 1 turns desktop video off; 0 or any other value turns it on.
            if (baseConfigBean.getAdditional_data() == 1) {
                BaseConfig.IsOpenDesktopVideo = false;//关闭附加视频的集合
            } else {
                BaseConfig.IsOpenDesktopVideo = true;
            }
        }
    }

    //获取app的相关系统配置
    private void getAppSystemConfig() {
        // Loads the main system config into BaseConfig; success and failure both go on to
        // requestStartUpInfo, so this request never stops the start.
        CommonInterface.APP_SYSTEM_CONFIG("获取app的相关系统配置", new ReqInterface() {
            @Override
            public void dispose(String cmdTag, Object response, Object message) {
                LogUtils.e("获取app的相关系统配置:" + response.toString());
                BaseConfigBean baseConfigBean = BaseConfigBean.objectFromData(response.toString());
                initBaseConfigData(baseConfigBean);
                requestStartUpInfo();
            }

            @Override
            public void fail(String cmdTag, Object status_code, Object message) {
                ToastUtils.show("当前设备使用默认的系统配置");
                // On failure, a default bean is built from key-value pairs and applied the same
                // way a server reply would be.
                BaseConfigBean baseConfigBean = BaseConfigBean.objectFromData(KeysValue.StringKeyValue("is_privacy", "1", "topPropo", "", "isPaleMode", "0", "additional_data", "0").toString());
                initBaseConfigData(baseConfigBean);
                requestStartUpInfo();
            }
        });

    }


    /**
     * START opens the next screen; START1 refreshes the countdown text and opens the next screen
     * once recLen reaches 0 or less.
     */
    private class TimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    startNextActivity();
                    break;
                case START1:
                    exit_gongbo.setText(getResources().getString(R.string.exit_gongbo_text) + "   " + recLen + "S");
                    if (recLen <= 0) {
                        timer.cancel();
                        exit_gongbo.setText("");
                        startNextActivity();
                    }
                    break;
            }
        }
    }

    private void startCount() {
        //等待启动 wlds_verification
        if (HttpOKUrl.wlds_verification) {
            // With verification on, the NewtvSdk init and device login are synchronous calls, so
            // they run on a new thread; the login reply goes back through runOnUiThread because
            // dealwithDeviceLoginStr changes views.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //初始化NewtvSdk
                    Log.i("wlds_verification", "NewtvSdk init...");
                    HttpOKUrl.wlds_newtvsdkint = NewtvSdk.getInstance().init(PcApplication.getContext(),
                            "YOUR_NEWTV_APP_KEY", MyUtil.getChannel(), "YOUR_NEWTV_APP_SECRET", "");

                    // An init result of 0 counts as success; any other code is shown and the app
                    // exits.
                    if (HttpOKUrl.wlds_newtvsdkint == 0) {
                        NewtvSdk.getInstance().setData("DEVICE_ID", "");
                        final String loginResult = NewtvSdk.getInstance().getLoginObj().deviceLogin(0);
                        Log.i("wlds_verification", "deviceLogin " + loginResult);
                        // An empty login string counts as failure and exits straight from the
                        // worker thread.
                        if (TextUtils.isEmpty(loginResult)) {
                            ToastUtils.showTip("认证失败");
                            Log.i("wlds_verification", "认证失败");
                            exit();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dealwithDeviceLoginStr(loginResult);
                                    Log.i("wlds_verification", "认证成功");
                                }
                            });


                        }
                    } else {
                        ToastUtils.showTip("wlds初始化失败：" + HttpOKUrl.wlds_newtvsdkint);
                        Log.i("wlds_verification", "Newtvsdk初始化失败 " + HttpOKUrl.wlds_newtvsdkint);
                        exit();
                    }
                }
            }).start();

        } else {
            // Without verification, START is scheduled MAX_TIME (6000 ms) from now as the cap, and
            // the config chain follows; dealStart later brings START forward or holds it to
            // MIN_TIME.
            mStartTime = System.currentTimeMillis();
            mTimeHandler = new TimeHandler();
            mTimeHandler.sendEmptyMessageDelayed(START, MAX_TIME);
            // Reads the stored platform into BaseConfig.DEVICE before the config requests, empty
            // when none is stored.
            BaseConfig.DEVICE = PreferencesManager.getInstance().getString(BaseConfig.PLATFORMAT, "");
            getAppSystemConfig();

        }


    }


    public void requestStartUpInfo() {
        InitParam initParam = new InitParam();
        initParam.umengchannel = MyUtil.getChannel();
        initParam.version = OtherUtil.getversionName();
        initParam.version_new = OtherUtil.getversionName1();
        initParam.uid = DeviceUuidFactory.getDeviceId();
        // Asks the WELCOME endpoint for the startup media list, sending the channel, both version
        // names and the device id.
        NetUtil.get(Contants.WELCOME, initParam, GetStartUpResult.class, new APICallback<List<StartUp>>() {
            @Override
            public void onSuccess(List<StartUp> response) {
                Log.i("requestStartUpInfo", "onSuccess " + response);
                // A null list leaves type and startVideo unchanged; dealStart runs either way.
                if (response != null) {
                    List<CommonPlayInfo.DataBean> ss = new ArrayList<CommonPlayInfo.DataBean>();
                    // Each entry becomes a play list item with its resource as both video and
                    // image. Entries are handled in order, so the last one decides type, and
                    // startVideo holds the last video resource.
                    for (StartUp node : response) {
                        CommonPlayInfo.DataBean ben = new CommonPlayInfo.DataBean();
                        ben.setVideo(node.resource);
                        ben.setImages(node.resource);
                        // Kind codes: 2 for a video and 1 otherwise, while a release of "0" forces
                        // 3. For example, type video with release "0" gives 3, so type becomes
                        // dalsaria.
                        if (node.release == null) {
                            ben.setType(node.type.equals("video") ? 2 : 1);
                        } else {
                            ben.setType(node.release.equals("0")?3:node.type.equals("video") ? 2 : 1);
                        }
                        ben.setMust_play_time(node.playtime);
                        if (ben.getType() == 2) {
                            startVideo = node.resource;
                            type = "video";
                        } else if (ben.getType() == 1) {
                            type = "image";
                        }else if(ben.getType() == 3){
                            type = "dalsaria";
                        }
                        ss.add(ben);
                        Log.i("IjkPlayerView", "公播图的数据结构 WELCOME -> type:" + node.type + " resource:" + node.resource);
                    }
                    // The whole list goes to PlayLIstController, whose getOneStartVideo the video
                    // routing in goToMainActivity reads later.
                    PlayLIstController.getInstance().setStartVideo(ss);
                    if (response != null && response.size() > 0) {
                        hadStartViewShow = true;
                    }
                }
                dealStart();
            }

            @Override
            public void onFailed(APIStatus status) {
                // A failed request shows the error and still runs dealStart, so the splash goes on
                // with type empty unless an earlier reply set it.
                Log.i("requestStartUpInfo", "onFailed " + status.getMessage());
                ToastUtils.showLong("网络请求失败：" + status.getMessage());
                dealStart();
            }
        });
    }

    /**
     * Cancels any pending START and schedules it again so the splash lasts at least MIN_TIME. For
     * example, if requestStartUpInfo finishes 500 ms after mStartTime, the next screen opens 1500
     * ms later. A gap from 2000 ms up to 6000 ms, or a later one while the cap is still pending,
     * opens it at once.
     */
    private void dealStart() {
        try {
            if (mTimeHandler == null) {
                mTimeHandler = new TimeHandler();
            }
            // Read before removeMessages clears it: pending tells whether the MAX_TIME cap is
            // still waiting, which lets a late reply open the screen at once.
            boolean pending = mTimeHandler.hasMessages(START);
            mTimeHandler.removeMessages(START);
            long gapTime = System.currentTimeMillis() - mStartTime;
            Log.i("wlds_verification", "dealStart gapTime "+gapTime);
            if (gapTime < MIN_TIME) {
                mTimeHandler.sendEmptyMessageDelayed(START, MIN_TIME - gapTime);
            } else if (gapTime < MAX_TIME || pending) {
                mTimeHandler.sendEmptyMessage(START);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If scheduling throws, the next screen opens directly.
            startNextActivity();
        }
    }

    private void startNextActivity() {
        Log.i("wlds_verification", "startNextActivity ");
        // Clears any START still queued, such as the MAX_TIME cap after dealStart's earlier START
        // fired, so goToMainActivity is not run a second time.
        mTimeHandler.removeMessages(START);
        goToMainActivity();

    }


    Intent intent;

    public void goToMainActivity() {
        // MainActivity is the default. For image, dalsaria and unknown types, UserAgreementActivity
        // replaces it while the privacy switch is on and the stored "is_privacy" flag is still 0.
        // The video type goes to a player without this check.
        intent = new Intent(this, MainActivity.class);
        try {
            // On Android 6.0 and later, a missing write-storage permission triggers a request with
            // code 1 and returns without navigating; onRequestPermissionsResult then finishes the
            // routing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_SETTINGS,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    // The startup video is looked for in the download directory by the part of its
                    // URL after the last "/", so .../media/start.mp4 gives start.mp4.
                    String fileName = FileDirManager.getFilePath();
                    file = new File(fileName);
                    intent = new Intent(this, MainActivity.class);
                    PreferencesManager.getInstance().getBoolean(KEY_FIRST, true);
                    isStartVideo = false;
                    if (startVideo != null) {
                        startVideoName = startVideo.substring(startVideo.lastIndexOf("/") + 1);
                        isStartVideo = FileControl.isStartVideoIsExist(file, startVideoName);
                    }
                    // When that file is found, its name is stored under STARTVIDEO and
                    // downLoadSong is called with the URL.
                    if (isStartVideo) {
                        if (FileControl.newANDoldCommonVideo(file, startVideoName)) {
                            PreferencesManager.getInstance().putString("STARTVIDEO", startVideoName);
                            FavoriteController.getInstance().downLoadSong(startVideo);
                        } else {
                            PreferencesManager.getInstance().putString("STARTVIDEO", startVideoName);
                            FavoriteController.getInstance().downLoadSong(startVideo);
                        }
                    }
                    Log.i("IjkPlayerView", "公播类型 " + type);
                    if (type.equals("image")) {
                        //显示公播图
                        int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                        if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                            intent = new Intent(this, UserAgreementActivity.class);
                        }
                    }  else if (type.equals("dalsaria")){
                        int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                        if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                            intent = new Intent(this, UserAgreementActivity.class);
                        }
                    }else if (type.equals("video")) {
                        Log.i("IjkPlayerView", "进入播放公播视频 VERSION " + Build.VERSION.SDK_INT);
                        //显示公播视频 startupinfo
                        if (PreferencesManager.getInstance().getBoolean("isPlaySucceed",true)) {
                            intent = new Intent(this, VideoPlayerYingActivity.class);
                        } else {
                            if(PlayLIstController.getInstance().getOneStartVideo()!=null&&(PlayLIstController.getInstance().getOneStartVideo().getType()==1||PlayLIstController.getInstance().getOneStartVideo().getType()==3)){
                                intent = new Intent(this, VideoPlayerYingActivity.class);
                         }else{
                                    intent = new Intent(this, VideoPlayerRuanActivity.class);
                        }
                        }
                        // The player gets startupinfo set to true, and on every video route the
                        // video name is stored and its download is requested before leaving.
                        intent.putExtra("startupinfo", true);
                        PreferencesManager.getInstance().putString("STARTVIDEO", startVideoName);
                        FavoriteController.getInstance().downLoadSong(startVideo);
                    } else {
                        int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                        if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                            intent = new Intent(this, UserAgreementActivity.class);
                        }
                    }
                    startActivity(intent);
                    // KEY_FIRST turns false only after a screen has been started.
                    PreferencesManager.getInstance().putBoolean(KEY_FIRST, false);
                    finish();
                }
            } else {
                // Before Android 6.0, no runtime permission is needed; routing matches the branch
                // above, except that a found video file is stored and downloaded only when
                // newANDoldCommonVideo returns false.
                String fileName = FileDirManager.getFilePath();
                file = new File(fileName);
                intent = new Intent(this, MainActivity.class);
                PreferencesManager.getInstance().getBoolean(KEY_FIRST, true);

                isStartVideo = false;
                if (startVideo != null) {
                    startVideoName = startVideo.substring(startVideo.lastIndexOf("/") + 1);
                    isStartVideo = FileControl.isStartVideoIsExist(file, startVideoName);
                }
                if (isStartVideo) {
                    if (!FileControl.newANDoldCommonVideo(file, startVideoName)) {
                        PreferencesManager.getInstance().putString("STARTVIDEO", startVideoName);
                        FavoriteController.getInstance().downLoadSong(startVideo);
                    }

                }
                Log.i("IjkPlayerView", "公播类型 " + type);
                if (type.equals("image")) {
                    //显示公播图
                    int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                    if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                        intent = new Intent(this, UserAgreementActivity.class);
                    }
                } else if (type.equals("dalsaria")){
                    int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                    if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                        intent = new Intent(this, UserAgreementActivity.class);
                    }
                }else if (type.equals("video")) {
                    Log.i("IjkPlayerView", "进入播放公播视频 VERSION " + Build.VERSION.SDK_INT);
                    //显示公播视频 startupinfo
                    if (PreferencesManager.getInstance().getBoolean("isPlaySucceed",true)) {
                        intent = new Intent(this, VideoPlayerYingActivity.class);
                    } else {
                        if (PlayLIstController.getInstance().getOneStartVideo()!=null&&(PlayLIstController.getInstance().getOneStartVideo().getType()==1||PlayLIstController.getInstance().getOneStartVideo().getType()==3)) {
                            intent = new Intent(this, VideoPlayerYingActivity.class);
						} else {
                                    intent = new Intent(this, VideoPlayerRuanActivity.class);
                        }
                    }
                    intent.putExtra("startupinfo", true);
                    PreferencesManager.getInstance().putString("STARTVIDEO", startVideoName);
                    FavoriteController.getInstance().downLoadSong(startVideo);
                } else {
                    int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                    if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                        intent = new Intent(this, UserAgreementActivity.class);
                    }
                }
                startActivity(intent);
                PreferencesManager.getInstance().putBoolean(KEY_FIRST, false);
                finish();

            }
        } catch (Exception e) {
            // Any exception still leaves the splash: it goes to the agreement screen when that is
            // due, otherwise to the intent built so far, which starts out as MainActivity.
            int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
            if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                intent = new Intent(this, UserAgreementActivity.class);
            }
            startActivity(intent);
            finish();
        }

    }

    private boolean isStartVideo;
    String startVideoName = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the request made in goToMainActivity; other codes are ignored.
        if (requestCode == 1) {
            try {
                Log.i("IjkPlayerView", "onRequestPermissionsResult");
                String fileName = FileDirManager.getFilePath();
                file = new File(fileName);
                intent = new Intent(this, MainActivity.class);
                PreferencesManager.getInstance().getBoolean(KEY_FIRST, true);

                isStartVideo = false;
                if (startVideo != null) {
                    startVideoName = startVideo.substring(startVideo.lastIndexOf("/") + 1);
                    isStartVideo = FileControl.isStartVideoIsExist(file, startVideoName);
                }
                if (grantResults.length > 0) {
                    // Index 1 follows the request order WRITE_SETTINGS, READ_EXTERNAL_STORAGE,
                    // WRITE_EXTERNAL_STORAGE, so this checks read access.
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        if (isStartVideo) {
                            if (!FileControl.newANDoldCommonVideo(file, startVideoName)) {
                                PreferencesManager.getInstance().putString("STARTVIDEO", startVideoName);
                                FavoriteController.getInstance().downLoadSong(startVideo);
                            }

                        }
                        Log.i("IjkPlayerView", "公播类型 " + type);
                        if (type.equals("image")) {
                            //显示公播图
                            int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                            if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                                intent = new Intent(this, UserAgreementActivity.class);
                            }
                        }  else if (type.equals("dalsaria")){
                            int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                            if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                                intent = new Intent(this, UserAgreementActivity.class);
                            }
                        }else if (type.equals("video")) {
                            Log.i("IjkPlayerView", "进入播放公播视频 PERMISSION_GRANTED");
                            //显示公播视频 startupinfo
                            if (PreferencesManager.getInstance().getBoolean("isPlaySucceed",true)) {
                                intent = new Intent(this, VideoPlayerYingActivity.class);
                            } else {
                                if(PlayLIstController.getInstance().getOneStartVideo()!=null&&(PlayLIstController.getInstance().getOneStartVideo().getType()==1||PlayLIstController.getInstance().getOneStartVideo().getType()==3)){
												intent = new Intent(this, VideoPlayerYingActivity.class);
									}else{
                                        intent = new Intent(this, VideoPlayerRuanActivity.class);
								}
                            }
                            intent.putExtra("startupinfo", true);
                            PreferencesManager.getInstance().putString("STARTVIDEO", startVideoName);
                            FavoriteController.getInstance().downLoadSong(startVideo);
                        } else {
                            int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                            if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                                intent = new Intent(this, UserAgreementActivity.class);
                            }
                        }
                        startActivity(intent);
                        PreferencesManager.getInstance().putBoolean(KEY_FIRST, false);
                        finish();
                    } else {
                        // With read access denied, there is no video routing: MainActivity opens,
                        // or the agreement screen when it is due.
                        int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                        if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                            intent = new Intent(this, UserAgreementActivity.class);
                        }
                        startActivity(intent);
                        PreferencesManager.getInstance().putBoolean(KEY_FIRST, false);
                        finish();
                    }
                } else {
                    // An empty result array gets the same routing as a grant.
                    if (isStartVideo) {
                        if (!FileControl.newANDoldCommonVideo(file, startVideoName)) {
                            PreferencesManager.getInstance().putString("STARTVIDEO", startVideoName);
                            FavoriteController.getInstance().downLoadSong(startVideo);
                        }

                    }
                    Log.i("IjkPlayerView", "公播类型 " + type);
                    if (type.equals("image")) {
                        //显示公播图
                        int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                        if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                            intent = new Intent(this, UserAgreementActivity.class);
                        }
                    } else if (type.equals("dalsaria")){
                        int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                        if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                            intent = new Intent(this, UserAgreementActivity.class);
                        }
                    }else if (type.equals("video")) {
                        Log.i("IjkPlayerView", "进入播放公播视频 grantResults.length");
                        //显示公播视频 startupinfo
                        if (PreferencesManager.getInstance().getBoolean("isPlaySucceed",true)) {
                            intent = new Intent(this, VideoPlayerYingActivity.class);
                        } else {
                            if(PlayLIstController.getInstance().getOneStartVideo()!=null&&(PlayLIstController.getInstance().getOneStartVideo().getType()==1||PlayLIstController.getInstance().getOneStartVideo().getType()==3)) {
									intent = new Intent(this, VideoPlayerYingActivity.class);
								} else {
                                    intent = new Intent(this, VideoPlayerRuanActivity.class);
								}
                        }
                        intent.putExtra("startupinfo", true);
                        PreferencesManager.getInstance().putString("STARTVIDEO", startVideoName);
                        FavoriteController.getInstance().downLoadSong(startVideo);
                    } else {
                        int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                        if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                            intent = new Intent(this, UserAgreementActivity.class);
                        }
                    }
                    startActivity(intent);
                    PreferencesManager.getInstance().putBoolean(KEY_FIRST, false);
                    finish();

                }
            } catch (Exception e) {
                // An exception here routes like the one in goToMainActivity: the agreement screen
                // when due, otherwise the intent built so far.
                int isShowDialog = PreferencesManager.getInstance().getInt("is_privacy", 0);
                if (BaseConfig.is_privacy == 1 && isShowDialog == 0) {
                    intent = new Intent(this, UserAgreementActivity.class);
                }
                startActivity(intent);
                finish();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back on key down cancels any scheduled START and finishes the splash, consuming
                // the key; other keys and Back key-ups go to the default handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mTimeHandler != null) {
                        mTimeHandler.removeMessages(START);
                    }
                    finish();
                    return true;
                }
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so that no event reaches a destroyed splash.
        EventBus.getDefault().unregister(this);
        // Stops the countdown and drops queued ticks so that handler does not update views after
        // destruction.
        if (task != null) {
            task.cancel();
        }
        timer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Removes this activity from the list that destoryAllActivity works on.
        ActivityManagerApplication.DestoryActivity(this);
    }


    /**
     * Single timer for the ad countdown; a cancelled java.util.Timer rejects further schedules, so
     * the countdown can run only once per instance.
     */
    Timer timer = new Timer();
    //更新广告倒计时
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg1) {
            if (msg1.what == START1) {
                exit_gongbo.setText("广告剩余 " + recLen + " 秒");
                // At zero, the timer stops, mStartTime resets and START is scheduled with recLen *
                // 1000 ms; since recLen is 0 or less here, the delay is not positive and START
                // runs as soon as the queue reaches it.
                if (recLen <= 0) {
                    timer.cancel();
                    exit_gongbo.setText(R.string.exit_gongbo_text);
                    mStartTime = System.currentTimeMillis();
                    mTimeHandler = new TimeHandler();
                    mTimeHandler.sendEmptyMessageDelayed(START, recLen * 1000);
                }
            }
        }
    };

    /**
     * Runs on the Timer thread once a second after the first second: it decrements recLen, then
     * posts START1 to handler, because views may only change on the main thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            recLen--;
            Message message = new Message();
            message.what = START1;
            handler.sendMessage(message);
        }
    };
}
