/*
 * Shows a login QR code inside a MycenterFragment page and switches between a code view and a
 * retry view. initData starts newGetQR_code, which requests the code from the server, encodes it
 * into a bitmap and calls QR_failed_switch_successfully(true). Failed requests raise the shared
 * GetQR_codetime counter and call newGetQR_code again until the counter reaches 2, when the retry
 * view is shown and an EventInternet is posted. The switch also changes where the left key moves
 * focus from the fragment's menu containers, so this view must sit inside a MycenterFragment. The
 * channel string picks both the layout and which prompt widgets initView binds, so getLayoutResId
 * and initView must agree on it.
 */
package com.jaldavio.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.NorteNex.Is_RollThead;
import com.boosoo.kcktv.R;
import com.quarevex.MycenterFragment;
import com.jaldavio.EventBus.EventInternet;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.glide.GlideUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pc.parentcalendar.PcApplication;
import com.galtevik.EncodingHandler;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;

import lptv.activity.WebViewFActivity;
import lptv.bean.PackageInformationBean;
import lptv.bean.QrcodeBean;
import lptv.fileoperation.LogUtils;
import lptv.http.ServerConfig;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;

import org.greenrobot.eventbus.EventBus;

public class MycenterLoginCodeView extends BaseLinearLayout implements View.OnClickListener {

    ImageView mCodeImg;
    TextView mBtnConnect;
    LinearLayout ll_kefu;
    Context context;
    /**
     * Count of failed QR requests in a row; reset to 0 on success or once the retry view is shown.
     */
    private int GetQR_codetime = 0;
    private Button btn_Prompt_false_bottom;
    private LinearLayout ll_Prompt_bottom;
    private TextView tv_Prompt_false_one, tv_Prompt_false_two, tv_bottom2;
    public TextView tv_bottom1;
    /**
     * tv_Prompt_one stays null on channel 2626105001, which is why QR_failed_switch_successfully
     * checks it for null.
     */
    private TextView tv_Prompt_one, tv_Prompt_two;

    /**
     * Bound only on channel 2626105001, whose layout contains them; on other channels they stay
     * null, so onClick never matches them.
     */
    public Button tv_Prompt_one2, tv_Prompt_one4;
    private TextView residueSongs;

    //收到二维码图片后显示
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, and obj must then be a Bitmap or the cast throws; the
            // no-argument Handler runs this on the Looper of the thread that created the view.
            if (msg.what == 1) {
                mCodeImg.setImageBitmap((Bitmap) msg.obj);
            }
        }
    };

    public MycenterLoginCodeView(Context context) {
        super(context);
    }

    public MycenterLoginCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        // Channel 2626105001 gets its own layout, which holds the tv_Prompt_one2 and
        // tv_Prompt_one4 buttons that initView binds for the same channel.
        if ("2626105001".equals(MyUtil.getChannel())) {
            return R.layout.mycenter_login_code1;
        } else {
            return R.layout.mycenter_login_code;
        }

    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initView(Context context) {
        mCodeImg = (ImageView) findViewById(R.id.code_img);
        ll_kefu = (LinearLayout) findViewById(R.id.ll_kefu);
        residueSongs = (TextView) findViewById(R.id.residue_songs_tv);
        this.context = context;

        // ll_kefu is shown only for the two channel strings listed here and hidden for all others.
        if(MyUtil.getChannel().equals("xiaomitv")||MyUtil.getChannel().equals("2626114001")){
            ll_kefu.setVisibility(VISIBLE);
        }else{
            ll_kefu.setVisibility(GONE);
        }

        // On channel 2626105001 the two buttons are enabled and sent to onClick, which opens a web
        // page for each; other channels bind the plain tv_Prompt_one text instead.
        if ("2626105001".equals(MyUtil.getChannel())) {
            tv_Prompt_one2 = (Button) findViewById(R.id.tv_Prompt_one2);
            tv_Prompt_one4 = (Button) findViewById(R.id.tv_Prompt_one4);
            tv_Prompt_one2.setEnabled(true);
            tv_Prompt_one4.setEnabled(true);
            tv_Prompt_one2.setOnClickListener(this);
            tv_Prompt_one4.setOnClickListener(this);
        }else{
            tv_Prompt_one = (TextView) findViewById(R.id.tv_Prompt_one);
        }
        tv_Prompt_two = (TextView) findViewById(R.id.tv_Prompt_two);
        ll_Prompt_bottom = (LinearLayout) findViewById(R.id.ll_Prompt_bottom);
        tv_Prompt_false_one = (TextView) findViewById(R.id.tv_Prompt_false_one);
        tv_Prompt_false_two = (TextView) findViewById(R.id.tv_Prompt_false_two);
        btn_Prompt_false_bottom = (Button) findViewById(R.id.btn_Prompt_false_bottom);
        tv_bottom1 = (TextView) findViewById(R.id.tv_bottom1);
        tv_bottom2 = (TextView) findViewById(R.id.tv_bottom2);


    }

    /**
     * Toggles between the code layout (true) and the retry layout (false). Each branch shows its
     * own widgets and hides the other set, then sets where the left key goes from fragment
     * containers 0, 2 and 3.
     */
    private void QR_failed_switch_successfully(boolean Is_QR_success) {
        if (Is_QR_success == true) {
            if ("2626105001".equals(MyUtil.getChannel())) {
                // tv_Prompt_one is never bound on this channel, so the null check keeps this
                // branch from throwing.
                if (tv_Prompt_one != null) tv_Prompt_one.setVisibility(GONE);
            }else{
                tv_Prompt_one.setVisibility(VISIBLE);
            }
            tv_Prompt_two.setVisibility(VISIBLE);
            ll_Prompt_bottom.setVisibility(VISIBLE);
            mCodeImg.setVisibility(VISIBLE);

            tv_Prompt_false_one.setVisibility(GONE);
            tv_Prompt_false_two.setVisibility(GONE);
            btn_Prompt_false_bottom.setVisibility(GONE);
            tv_bottom1.setVisibility(GONE);
            tv_bottom2.setVisibility(GONE);
            residueSongs.setVisibility(VISIBLE);
            //左键焦点跳回对应的菜单项
            // The MycenterFragment this view sits in, in either host (the home's tab or the
            // personal centre). Only items 0, 2 and 3 are repointed.
            MycenterFragment fragment = FragmentManager.findFragment(this);
            // On success, each container's left focus points at its matching myCenterViewList id,
            // replacing the retry-button target that the failure branch set.
            fragment.homeItemContainerIndices[2].setNextFocusLeftId(fragment.myCenterViewList[2]);
            fragment.homeItemContainerIndices[3].setNextFocusLeftId(fragment.myCenterViewList[3]);
            fragment.homeItemContainerIndices[0].setNextFocusLeftId(fragment.myCenterViewList[0]);
        } else {
            if (tv_Prompt_one != null) tv_Prompt_one.setVisibility(GONE);
            tv_Prompt_two.setVisibility(GONE);
            ll_Prompt_bottom.setVisibility(GONE);
            mCodeImg.setVisibility(GONE);

            tv_Prompt_false_one.setVisibility(VISIBLE);
            tv_Prompt_false_two.setVisibility(VISIBLE);
            btn_Prompt_false_bottom.setVisibility(VISIBLE);
            tv_bottom1.setVisibility(VISIBLE);
            tv_bottom2.setVisibility(VISIBLE);
            // The retry button's listener is attached only here. A click calls newGetQR_code again
            // with the counter already reset to 0.
            btn_Prompt_false_bottom.setOnClickListener(this);
            residueSongs.setVisibility(GONE);

            //左键焦点跳到重试按钮
            MycenterFragment fragment = FragmentManager.findFragment(this);
            fragment.homeItemContainerIndices[2].setNextFocusLeftId(R.id.btn_Prompt_false_bottom);
            fragment.homeItemContainerIndices[3].setNextFocusLeftId(R.id.btn_Prompt_false_bottom);
            fragment.homeItemContainerIndices[0].setNextFocusLeftId(R.id.btn_Prompt_false_bottom);
        }
    }

    @Override
    protected void initData(Context context) {
        newGetQR_code();

    }

    //获取二维码
    public void newGetQR_code() {

        // This check runs before the network check, so with the counter at 2 the retry view
        // appears even offline. Trace: the first request fails (0 to 1), the retry fails (1 to 2),
        // and the third call lands here, resets to 0 and shows the retry view, so two requests are
        // made in all.
        if (GetQR_codetime >= 2) {
            GetQR_codetime = 0;
            QR_failed_switch_successfully(false);
            EventBus.getDefault().post(new EventInternet());
            return;
        }
        // When offline the call returns without sending a request and without touching the counter
        // or the views.
        if (NetBroadcastReceiver.Is_Internet == false) {
            return;
        }
        CommonInterface.USER_QRCODE("获取登录二维码", new ReqInterface() {
            @Override
            public void dispose(String url, Object data, Object requestCode) {

                // Parsing happens outside the try, so the catch below covers only the encoding and
                // display steps.
                QrcodeBean qrcodeBean = QrcodeBean.objectFromData(data.toString());
                LogUtils.e(data);
                try {
                    // An empty qrcode leaves the view unchanged. Any exception while encoding is
                    // logged, with the same result.
                    if (!TextUtils.isEmpty(qrcodeBean.getQrcode())) {
                        // The stored int under key gugan0 (0 if absent) is appended to the code
                        // content as a lan parameter; for example, value 1 gives qrcode +
                        // "&lan=1".
                        int val = PcApplication.getHelper().getInt("gugan0", 0);
                        // The bitmap is square: both sides are the singer_item_img_w dimension,
                        // cut to whole pixels.
                        Bitmap bitmap = EncodingHandler.createCode22(qrcodeBean.getQrcode() + "&lan=" + val, (int) getResources().getDimension(R.dimen.singer_item_img_w), (int)
                                getResources().getDimension(R.dimen.singer_item_img_w), 0);
                        mCodeImg.setImageBitmap(bitmap);
                        QR_failed_switch_successfully(true);
                        // Success resets the failure count, so a later refresh again gets two
                        // attempts.
                        GetQR_codetime = 0;
                        if (BaseConfig.Is_Need_roll == true)//判断是否需要滚屏
                        {
                            Is_RollThead.StartME();//开始滚屏
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }


            }

            // A failed request is counted and retried; after two failures the retry view is shown.
            @Override
            public void fail(String url, Object data, Object requestCode) {
                GetQR_codetime++;
                newGetQR_code();
            }

        });
    }


    /**
     * Loads the image from a URL string through Glide into the same ImageView. The inherited
     * mContext must be a FragmentActivity or the cast throws.
     */
    public void setCodeImg(String codeString) {
        GlideUtils util = new GlideUtils((FragmentActivity) mContext);
        util.loadIntoImageViewAsyn(codeString, 0, true, mCodeImg);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared by identity against the bound fields.
        if (v == mBtnConnect) {
            connectPhone();
        } else if (v == btn_Prompt_false_bottom) {
            newGetQR_code();
        } else if (v == tv_Prompt_one2) {
            Intent it = new Intent(context, WebViewFActivity.class);
            // The page URL depends on the channel and is passed through ServerConfig.host before
            // being put in the url_address extra.
            if ("2626105001".equals(MyUtil.getChannel())) {
                it.putExtra("url_address", ServerConfig.host("http://portal-a.example/xy_weil.jsp"));
            }else{
                it.putExtra("url_address", ServerConfig.host("https://portal-b.example/xy.jsp"));
            }
            context.startActivity(it);
        } else if (v == tv_Prompt_one4) {
            Intent it = new Intent(context, WebViewFActivity.class);
            if ("2626105001".equals(MyUtil.getChannel())) {
                it.putExtra("url_address", ServerConfig.host("http://portal-a.example/sm_weil.jsp"));
            }else{
                it.putExtra("url_address", ServerConfig.host("https://portal-b.example/sm.jsp"));
            }

            context.startActivity(it);
        }
    }

    public void connectPhone() {
        ToastUtils.show(" 请先前往主界面“我的”登录再使用手机点歌");
    }

    /**
     * Posts an empty PackageInformationBean on the default EventBus and resets the remaining-songs
     * label to a fixed login prompt.
     */
    public void flushRemainSong() {

        EventBus.getDefault().post(new PackageInformationBean());

        residueSongs.setText("登录后尽享更多试唱歌曲");
    }
}
