/*
 * Shows the songs of one topic and lets the user narrow them from a T9 keyboard, reusing the
 * singer song-list screen's paged list and song-count label. The topic id comes from the
 * "mTopicsid" query parameter of a launch URI, or from an intent extra when there is no URI.
 * Letter keys go through requestListData and stroke keys through requestStrokeListData, and both
 * pass their results to doSuccess, which picks one of two header layouts. A QR code beside the
 * list is redrawn by flushCode at start and on login events, and another EventBus event adjusts
 * the left-focus targets of the page buttons.
 */
package com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.NorteNex.Is_RollThead;
import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.control.UserControl;
import com.google.zxing.WriterException;
import com.model.entity.SongSearchInfo;
import com.jaldavio.EventBus.EventFlushCode;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventrequestSongListSpecial2;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.PcApplication;
import com.pelvivex.view.KeyboardT9View;
import com.galtevik.EncodingHandler;
import com.service.WbsocketService;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.languageUtil;

import lptv.bean.QrcodeBean;
import lptv.fileoperation.LogUtils;
import lptv.http.ServerConfig;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.imageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SongListOfMusciMagazineActivity2 extends SongListOfSingerActivity implements android.view.View.OnClickListener {
    /**
     * Sent as the topic id in every request; stays null if neither the URI nor the extra supplies
     * it.
     */
    String mTopicsid;
    KeyboardT9View mT9View;
    /**
     * Cleared by the first response, success or failure, in requestData; resetData sets it back to
     * true.
     */
    boolean isFirstLoad = true;
    public static final String TOPICS_ID = "topicsid";

    TextView title_name;
    
    /**
     * Two alternative header layouts; doSuccess shows exactly one of them and hides the other.
     */
    private LinearLayout IME,noIME;
    private TextView songIntro;
    private ImageView codeImag;
    private TextView codeInfo;
    private LinearLayout ll_Qcore;
    /**
     * Non-null only when the activity was launched from a URI; onDestroy checks it to decide
     * whether to stop WbsocketService.
     */
    Uri uri;
    private Intent wfserviceIntent;

    /**
     * A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added in that case.
     */
    public static void startMe(Context mContext, String topicsid) {
        Intent intent = new Intent(mContext, SongListOfMusciMagazineActivity2.class);
        intent.putExtra(TOPICS_ID, topicsid);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }



    @Override
    protected int provideLayoutResId() {
        return R.layout.singer_of_singlist_activity_music;
    }

    /**
     * Does not call super.initData, so the base's extras-based header and its first requestData()
     * are skipped; the first load here is requestListData("").
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ActivityManagerApplication.addDestoryActivity(this);
        ImageView btn=(ImageView) findViewById(R.id.btn_close);
        // The close button is shown only when languageUtil.Is_Taiwan is true, but its click
        // listener is attached in every case.
        if (languageUtil.Is_Taiwan(mContext)){
        	btn.setVisibility(View.VISIBLE);
        }
       
        btn.setOnClickListener(this);
        title_name = (TextView) findViewById(R.id.title_name);
        
        IME =(LinearLayout) findViewById(R.id.ime_layout);
        noIME =(LinearLayout) findViewById(R.id.no_ime_layout);
        songIntro =(TextView) findViewById(R.id.song_intro_tv);
        codeImag =(ImageView) findViewById(R.id.code_img_iv);
        codeInfo =(TextView) findViewById(R.id.code_info_tv);
        ll_Qcore=(LinearLayout) findViewById(R.id.ll_Qcore);

        // A URI launch also restores the play type from preferences, using 2 when "playtype" is
        // unset.
        uri = getIntent().getData();
        if (uri!=null){

            // The query parameter is named "mTopicsid", which is a different key from the extra
            // key "topicsid".
            mTopicsid = uri.getQueryParameter("mTopicsid");
            PlayLIstController.getInstance().setPlayType(PreferencesManager.getInstance().getInt("playtype", 2));

        }else {
            mTopicsid = getIntent().getStringExtra(TOPICS_ID);

        }



        // String.valueOf keeps a null id loggable; it prints as "null".
        Log.e("mTopicsid",String.valueOf(mTopicsid));
        tv_Sweep=(TextView) findViewById(R.id.tv_Sweep);
        mT9View = (KeyboardT9View) findViewById(R.id.keyboard_count_view1);

        // Letter keys and stroke keys arrive through separate callbacks, so each goes to its own
        // request method.
        mT9View.setmyOnGetSelectKeyInterface(new KeyboardT9View.myGetSelectKeyInterface() {
			
			@Override
			public void GetSelectKey(String selectKey) {
				requestListData(selectKey);
				
			}
			
			@Override
			public void GetStrokeSelectKey(String selectKey) {
				 requestStrokeListData(selectKey);
				
			}
		});
        // Load order is the full list (empty key), then the QR code, then hiding the keyboard's
        // sample text.
        requestListData("");
        flushCode();
        mT9View.hideSample_text();
        // doSuccess calls setFocusable on this view in its description branch, so it must be
        // assigned before any response is handled.
        rl_left_all=(RelativeLayout) findViewById(R.id.rl_left_all);

        // Enables the three @Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);

    }

    private RelativeLayout rl_left_all;
    /**
     * With no user info, the login code is fetched from the server asynchronously and the
     * logged-out captions are set. With a user, a code is drawn locally from the host-mapped URL
     * plus the uid, as a square of login_code_w pixels. If createCode22 throws WriterException,
     * qrBitmap stays null and setImageBitmap(null) clears the image.
     */
    private void flushCode() {

        if (UserControl.getInstance().getUserInfo()==null){
            newGetQR_code();
            codeInfo.setText("登录快唱点歌");
            tv_Sweep.setText("手机扫一扫");
        }else {
            tv_Sweep.setText("微信扫一扫");
            Bitmap qrBitmap = null;

            try {

                String mUrl=ServerConfig.host("https://app.example/user/miniprogram?uid=")+LoginControl.getInstance().getUidDate();


                qrBitmap = EncodingHandler.createCode22(mUrl, (int) getResources().getDimension(R.dimen.login_code_w), (int) getResources().getDimension(R.dimen.login_code_w), 0);


            } catch (WriterException e) {
                e.printStackTrace();
            }
            codeImag.setImageBitmap(qrBitmap);
            codeInfo.setText("点歌更方便");
        }


    }

    /**
     * If the activity came from a URI, the WbsocketService is stopped along with it.
     */
    @Override
    protected  void onDestroy() {
        super.onDestroy();
        ActivityManagerApplication.DestoryActivity(this);
        EventBus.getDefault().unregister(this);
        if (uri!=null){
            wfserviceIntent = new Intent(SongListOfMusciMagazineActivity2.this, WbsocketService.class);
            stopService(wfserviceIntent);
        }

    }

    /**
     * Runs only while NetBroadcastReceiver.Is_Internet is true; offline, nothing is sent and no
     * callback fires. Always asks for page 1 with the "null" search mode. On success, focus goes
     * back to the keyboard only if it is on screen.
     */
    public void requestListData(String selectKey) {
        if (NetBroadcastReceiver.Is_Internet){
            mSongNextListView.requestSongListSpecial2(false, 1, mTopicsid, selectKey,"0", new APICallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    doSuccess(o);
                    if (mT9View.isShown()){
                        mT9View.requestCurFocus();
                    }
                }

                @Override
                public void onFailed(APIStatus status) {
                    super.onFailed(status);
                    doFail(status);
                }
            },"null");
        }



    }

    /**
     * Each of the five stroke characters is replaced by a digit from 1 to 5 before the request is
     * sent in "strokes" mode. For example, "丨丶" becomes "24" and "一丿乙" becomes "135".
     */
    public void requestStrokeListData(String selectKey) {
        if (NetBroadcastReceiver.Is_Internet){
            selectKey=  selectKey.replaceAll("一","1");
            selectKey=   selectKey.replaceAll("丨","2");
            selectKey= selectKey.replaceAll("丿","3");
            selectKey= selectKey.replaceAll("丶","4");
            selectKey= selectKey.replaceAll("乙","5");

            mSongNextListView.requestSongListSpecial2(false, 1, mTopicsid, selectKey, "0",new APICallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    doSuccess(o);
                    if (mT9View.isShown()){
                        mT9View.requestCurFocus();
                    }
                }

                @Override
                public void onFailed(APIStatus status) {
                    super.onFailed(status);
                    doFail(status);
                }
            },"strokes");
        }

    }

    /**
     * Set to true once the description layout has been shown and never cleared here; it enables
     * the focus handling in onEvent(EventrequestSongListSpecial2).
     */
    private boolean Is_poin_reset=false;
    /**
     * handerSuccess runs first so the count label is updated even for a null result. The cast
     * result is then dereferenced without a null check. An empty description selects the IME
     * header with mHeadImg and mSingerNameTv. Any other description selects the noIME header,
     * which shows the description text and makes the left panel unfocusable.
     */
    public void doSuccess(Object o) {


        handerSuccess(o);

        SongSearchInfo rankingInfo = (SongSearchInfo) o;

        if (rankingInfo.description.equals("")) {
            IME.setVisibility(View.VISIBLE);
            noIME.setVisibility(View.GONE);

              ImageLoader.getInstance().displayImage(rankingInfo.listimg, mHeadImg);
            mSingerNameTv.setText(rankingInfo.name);
            title_name.setText(rankingInfo.name);

        }else {
            Is_poin_reset=true;
            IME.setVisibility(View.GONE);
            noIME.setVisibility(View.VISIBLE);
            rl_left_all.setFocusable(false);
            ImageLoader.getInstance().displayImage(rankingInfo.listimg, mHeadImg1);
            mSingerNameTv1.setText(rankingInfo.name);
            title_name.setText(rankingInfo.name);
           songIntro.setText(rankingInfo.description);
        }


    }

    /**
     * Delegates to handerFail, which shows a song count of 0.
     */
    public void doFail(APIStatus status) {

        handerFail(status);
    }

    /**
     * The T9 view gets the key first and consumes it if it handles it. HOME calls exit(true) and
     * is still passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mT9View.onKeyDown(keyCode, event)) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            exit(true);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the base request so that base callers query this topic. Only the count label is
     * updated, not the header, and isFirstLoad is cleared on the first response either way.
     */
    @Override
    public void requestData(String selectKey) {
        if (NetBroadcastReceiver.Is_Internet){
            mSongNextListView.requestSongListSpecial2(false, 1, mTopicsid, selectKey, "0",new APICallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    handerSuccess(o);
                    SongSearchInfo rankingInfo = (SongSearchInfo) o;
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        if (rankingInfo != null && rankingInfo.data != null) {
                            int dataSize = rankingInfo.data.size();
                        }
                    }
                }

                @Override
                public void onFailed(APIStatus status) {
                    super.onFailed(status);
                    handerFail(status);
                    isFirstLoad = false;
                }
            },"null");
        }

    }

    /**
     * Clears the list and the keyboard input, then re-arms isFirstLoad so the next requestData
     * counts as a first load.
     */
    public void resetData() {
        mSongNextListView.resetData();
        mT9View.retSetData();
        isFirstLoad = true;
    }


    //扫码登录图片
    private void newGetQR_code() {

        if (NetBroadcastReceiver.Is_Internet){
            CommonInterface.USER_QRCODE("获取登录二维码", new ReqInterface() {
                @Override
                public void dispose(String processName, Object okStr, Object errorStr) {

                    // A parse failure reaches ReqReturn, which passes it to fail; any exception
                    // while drawing is caught below. Either way the current image stays as it
                    // was. The fail callback does nothing.
                    QrcodeBean alarmAdBean = QrcodeBean.objectFromData(okStr.toString());
                    LogUtils.e(okStr);
                    try {
                        // An empty qrcode leaves the current image in place and does not start the
                        // roll thread.
                        if (!TextUtils.isEmpty(alarmAdBean.getQrcode())) {
                            int language = PcApplication.getHelper().getInt("gugan0",0);
                            String mUrl=alarmAdBean.getQrcode()+"&lan="+language;
                            Bitmap bitmap = EncodingHandler.createCode22(mUrl, (int) getResources().getDimension(R.dimen.singer_item_img_w), (int) getResources().getDimension(R.dimen.singer_item_img_w), 0);
                            codeImag.setImageBitmap(bitmap);


                            // Is_RollThead is started only after a code has been drawn and only
                            // when BaseConfig.Is_Need_roll is set.
                            if (BaseConfig.Is_Need_roll) {
                                Is_RollThead.StartME();
                            }


                        }
                    }catch (Exception e){}
                }

                @Override
                public void fail(String processName, Object okStr, Object errorStr) {

                }
            });
        }
    }

    private TextView tv_Sweep;
    @Subscribe
    public void onEvent(EventFlushCode event) {

        flushCode();

    }


    /**
     * Logging out redraws the QR code through the same path as EventFlushCode.
     */
    @Subscribe
    public void onEvent(EventLoginOut event) {

        flushCode();
    }

    /**
     * The close button is the only view given this listener, so any click finishes the activity.
     */
    @Override
    public void onClick(View v) {
        this.finish();
    }

    /**
     * Acts only once the description layout has been shown and the list has more than one page. On
     * page 1, the next button's left target is set to R.id.btn_next. On the last page, the up
     * button's left target is set to R.id.btn_up. On a middle page, for example page 2 of 3, both
     * buttons point left to R.id.btn_up.
     */
    @Subscribe
    public void onEvent(EventrequestSongListSpecial2 bean) {
        if (Is_poin_reset&&mSongNextListView.mydataSource.last_page>1){
            if (mSongNextListView.mCurPage==1){
                mSongNextListView.mBtnNext.setNextFocusLeftId(R.id.btn_next);
            }else if (mSongNextListView.mCurPage==mSongNextListView.mydataSource.last_page){
                mSongNextListView.mBtnUp.setNextFocusLeftId(R.id.btn_up);
            }else {
                mSongNextListView.mBtnUp.setNextFocusLeftId(R.id.btn_up);
                mSongNextListView.mBtnNext.setNextFocusLeftId(R.id.btn_up);
            }
        }



    }
}
