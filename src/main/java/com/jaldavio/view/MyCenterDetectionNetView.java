/*
 * Runs a seven-step network check and shows each step's outcome in a panel with a progress bar. A
 * click on the start button runs steps 0 to 3 (Wi-Fi, IP address and two pings) in detectionNet.
 * Step 4 is an HTTP post in dataDetection, whose response runs step 5 and then asks
 * WbsocketService for a socket check. Step 6 is reported when an EventWSCheck arrives on EventBus.
 * Every step result goes through getDetectionResult into the Handler, which updates that step's
 * views by index and advances the bar. Each step starts only after the previous one succeeded, and
 * the first failure ends the run and allows a new one.
 */
package com.jaldavio.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.control.Contants;
import com.model.OkhttpCallBack.DataDetectionCallBack;
import com.model.OkhttpInfo.DataDetectionInfo;
import com.jaldavio.EventBus.EventWSCheck;
import com.jaldavio.dialog.CustomDialog;
import com.pc.BaseApplication;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.uuid.DeviceUuidFactory;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.service.WbsocketService;
import com.utils.InterfaceStitchingutil;
import com.utils.MyUtil;
import com.utils.Net.NetUtil;
import com.utils.OtherUtil;
import com.utils.languageUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Meant to be hosted in a CustomDialog given through setDialog, which the close button dismisses.
 */
public class MyCenterDetectionNetView extends BaseLinearLayout implements View.OnClickListener {


    private TextView netDetection;
    private TextView netTitle;

    private TextView text8;

    private ProgressBar mColor;

    /**
     * Label view ids for steps 0 to 6; the array index is the step number, which the Handler
     * receives as msg.what.
     */
    private int[] undetectedList;

    /**
     * Result icon ids, in the same step order as undetectedList.
     */
    private int[] resultList;

    /**
     * Filled in initView in step order, so get(n) is the label of step n; the NetUtil checks are
     * also handed these labels.
     */
    private ArrayList<TextView> textViews;

    private ArrayList<ImageView> imageViews;

    /**
     * Blocks overlapping runs: cleared when a run starts, set again on any failed step or when the
     * step 6 event arrives.
     */
    private boolean Is_can_check = true;
    private ImageView close;
    private ImageView line;

    public MyCenterDetectionNetView(Context context) {
        super(context);
    }

    public MyCenterDetectionNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.detection_net_view;
    }

    @Override
    protected void initView(Context context) {

        undetectedList = new int[]{R.id.undetected0, R.id.undetected1, R.id.undetected2, R.id.undetected3, R.id.undetected4, R.id.undetected5, R.id.undetected6};
        resultList = new int[]{R.id.result0, R.id.result1, R.id.result2, R.id.result3, R.id.result4, R.id.result5, R.id.result6};

        textViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        netDetection = (TextView) findViewById(R.id.net_detection_tv);
        netTitle = (TextView) findViewById(R.id.net_detection_title);

        text8 = (TextView) findViewById(R.id.text8);

        line = (ImageView) findViewById(R.id.line);

        close = (ImageView) findViewById(R.id.btn_close);
        if (languageUtil.Is_Taiwan(context)) {
            close.setVisibility(VISIBLE);
        }
        close.setOnClickListener(this);

        netDetection.setOnClickListener(this);

        // Only for a 6.9-inch screen 1280 wide: smaller title, summary and step label text, and a
        // 15-pixel top margin on the result row.
        if (MyUtil.getScreenInch((Activity) context) == 6.9 && OtherUtil.getwidth() == 1280) {
            netTitle.setTextSize(25);
            text8.setTextSize(15);

            for (int i = 0; i < undetectedList.length; i++) {
                TextView tv = (TextView) findViewById(undetectedList[i]);
                tv.setTextSize(15);
            }
            LinearLayout result_layout = (LinearLayout) findViewById(R.id.result_layout);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) result_layout
                    .getLayoutParams();
            lp.setMargins(0, 15, 0, 0);
            ((LinearLayout) findViewById(R.id.result_layout)).setLayoutParams(lp);
        }


        // Builds both lists in the same order, so index n holds the label and the icon of step n.
        for (int i = 0; i < undetectedList.length; i++) {
            textViews.add((TextView) findViewById(undetectedList[i]));
            imageViews.add((ImageView) findViewById(resultList[i]));
        }


    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Context context) {
        // Registration starts here; onAttachedToWindow re-registers after a detach, and its
        // isRegistered check keeps the first attach from registering twice, which EventBus rejects
        // with an exception.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering keeps a detached panel from receiving step 6 events.
        EventBus.getDefault().unregister(this);


    }

    private int mCount = 0;
    /**
     * 是否成功 true 成功
     */
    private boolean myisSussess;

    /**
     * Resets the bar to 0 at the start of each run; steps then add 10 or 20 each until a full run
     * reaches 100.
     */
    private void showProgress() {
        mCount = 0;
        mColor = (ProgressBar) findViewById(R.id.progressbar);
        mColor.setProgress(0);


        mColor.setIndeterminate(false);
    }

    /**
     * Created without a Looper argument, so messages are handled on the thread that builds the
     * view; the HTTP callback and the EventBus event both hand their results here.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // arg1 carries the result of the step given by what
            myisSussess = msg.arg1 == 1;
            // Steps 0 to 3 add 10 and steps 4 to 6 add 20, so a full run gives 4×10 + 3×20 = 100;
            // the secondary bar is set from the already raised value, e.g. step 4 moves progress
            // from 40 to 60 and secondary to 80.
            if (myisSussess) {
                if (msg.what >= 4) {
                    mColor.setProgress(mColor.getProgress() + 20);
                    mColor.setSecondaryProgress(mColor.getProgress() + 20);
                } else {
                    mColor.setProgress(mColor.getProgress() + 10);
                    mColor.setSecondaryProgress(mColor.getProgress() + 10);
                }

                // Swaps the step's label for its result icon; msg.what doubles as the list index,
                // so it must stay within 0 to 6.
                imageViews.get(msg.what).setVisibility(View.VISIBLE);
                textViews.get(msg.what).setVisibility(View.GONE);
                // Step 6 is the last step: its success hides the bar, shows the summary and
                // relabels the button for a re-check.
                if (msg.what == 6) {
                    mColor.setVisibility(View.GONE);
                    text8.setVisibility(View.VISIBLE);
                    netDetection.setText("重新检测");
                    text8.setText("您的网络环境棒极了，赶快去点歌吧！");


                } else {
                    text8.setVisibility(View.GONE);

                }


            } else {
                // A failure ends the run, so the next click may start another one.
                Is_can_check = true;

                text8.setVisibility(View.VISIBLE);
                textViews.get(msg.what).setVisibility(View.GONE);
                imageViews.get(msg.what).setVisibility(View.VISIBLE);
                // A failed step gets the net_un icon, and the summary shows the error string
                // picked for that step below.
                imageViews.get(msg.what).setImageResource(R.drawable.net_un);


                if (msg.what == 0) {
                    text8.setText(BaseApplication.getAppContext().getResources().getString(R.string.WIFI_abnormal));

                } else if (msg.what == 1) {
                    text8.setText(BaseApplication.getAppContext().getResources().getString(R.string.IP_abnormal));

                } else if (msg.what == 2) {
                    text8.setText(BaseApplication.getAppContext().getResources().getString(R.string.DNS_abnormal));

                } else if (msg.what == 3) {
                    text8.setText(BaseApplication.getAppContext().getResources().getString(R.string.internet_abnormal));

                } else if (msg.what == 4) {
                    text8.setText(BaseApplication.getAppContext().getResources().getString(R.string.dataCenter_abnormal));

                } else if (msg.what == 5) {
                    text8.setText(BaseApplication.getAppContext().getResources().getString(R.string.songCenter_abnormal));

                } else if (msg.what == 6) {
                    text8.setText(BaseApplication.getAppContext().getResources().getString(R.string.WS_abnormal));

                }


            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.net_detection_tv:
                // Clicks are ignored while a run is in progress.
                if (Is_can_check) {
                    Is_can_check = false;
                    showProgress();
                    try {
                        line.setVisibility(GONE);
                        mColor.setVisibility(VISIBLE);
                        // The button is made unclickable during the checks; getDetectionResult
                        // makes it clickable again with the first posted result.
                        if (netDetection.isClickable())
                            netDetection.setClickable(false);

                        detectionNet();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_close:
                dismissDialog();
                break;


        }
    }

    /**
     * 顺序检测
     */
    private void detectionNet() {

        // Step 0 fails when Wi-Fi is off and getNetWorkState is not 2, passes when Wi-Fi is
        // connected or the state is 2, and fails otherwise; each later step runs only inside the
        // success branch of the one before it.
        try {
            //检测wifi
            if (!NetUtil.getWifiEnabled(textViews.get(0)) && NetUtil.getNetWorkState(mContext) != 2) {
                getDetectionResult(0, false);
            } else if (NetUtil.isWifiConnected() || NetUtil.getNetWorkState(mContext) == 2) {
                getDetectionResult(0, true);
                //获取IP
                if (NetUtil.isIP(NetUtil.getIPAddress(true, textViews.get(1)))) {
                    getDetectionResult(1, true);
                    if (NetUtil.isPingPubYu(null, textViews.get(2))) {
                        getDetectionResult(2, true);
                        if (NetUtil.isPingPubIp(null, textViews.get(3))) {
                            getDetectionResult(3, true);
                            // Step 3 passed: the rest continues asynchronously in dataDetection,
                            // so detectionNet returns before steps 4 to 6 are known.
                            dataDetection();
                        } else {
                            getDetectionResult(3, false);
                        }
                    } else {
                        getDetectionResult(2, false);
                    }
                } else {
                    getDetectionResult(1, false);
                }
            } else {
                getDetectionResult(0, false);
            }


        } catch (Exception e) {
            // An exception from a check is shown as a toast, and no result is posted for the step
            // that threw.
            ToastUtils.show(e.toString());
        }

    }

    /**
     * Encodes a step result as a message: what is the step number and arg1 is 1 for success, e.g.
     * (2, false) gives what 2 and arg1 0, which the Handler shows with the DNS_abnormal text.
     */
    public void getDetectionResult(int num, boolean sussess) {
        if (!netDetection.isClickable())
            netDetection.setClickable(true);
        handler.sendMessage(handler.obtainMessage(num, sussess ? 1 : 0, 0));
    }


    /**
     * 检测数据中心
     */
    private void dataDetection() {
        // Marks step 4's label as checking while the request is pending.
        textViews.get(4).setText("检测中");
        long timestamp = System.currentTimeMillis();
        // The signature is computed from the same device id and timestamp that are sent as
        // parameters, so one timestamp value is read and reused.
        OkHttpUtils.post()
                .url(Contants.URL_DARA_DECTECTION)
                .addParams("uid", DeviceUuidFactory.getDeviceId())
                .addParams("timestamp", timestamp + "")
                .addParams("signature", InterfaceStitchingutil.signature(DeviceUuidFactory.getDeviceId(), timestamp))
                .build()
                .execute(new DataDetectionCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request counts as a step 4 failure.
                        getDetectionResult(4, false);
                    }

                    @Override
                    public void onResponse(DataDetectionInfo response, int id) {
                        // Status 1002 also shows the server message. Any status other than 200
                        // reports step 4 as failed.
                        if (response.getStatus_code().equals("1002")) {
                            ToastUtils.show(response.getMsg() + "");
                            getDetectionResult(4, false);
                        } else if (!response.getStatus_code().equals("200")) {
                            getDetectionResult(4, false);
                        } else {
                            getDetectionResult(4, true);//正常
                            // Step 5 is a ping run inside the response callback; after it passes,
                            // the socket check is started and step 6 is then reported by onEvent.
                            if (NetUtil.isPingKaiMaiIp(null, textViews.get(5))) {
                                getDetectionResult(5, true);
                                WbsocketService.getInstance().Check_WS();

                            } else {
                                getDetectionResult(5, false);
                            }
                        }


                    }

                });
    }

    /**
     * Every EventWSCheck counts as a step 6 success, since the event's contents are not read, and
     * it also allows a new run.
     */
    @Subscribe
    public void onEvent(EventWSCheck eventWSCheck) {

        getDetectionResult(6, true);

        Is_can_check = true;

    }


    CustomDialog mDialog;

    /**
     * Stores the dialog hosting this panel so the close button can dismiss it.
     */
    public void setDialog(CustomDialog mDialog) {
        this.mDialog = mDialog;
    }

    /**
     * Does nothing when no dialog was set.
     */
    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
