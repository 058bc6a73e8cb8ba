/*
 * Drives the login panel, which shows a login QR code and reacts when the user's login or VIP
 * state changes. initData and the EventLoginIn and EventPaySuccess subscribers all run
 * updateDataView. That method tells no user, logged-in non-VIP and VIP apart, tells other dialogs
 * to close once someone is logged in, and always fetches a new QR code. newGetQR_code asks the
 * server for the code text, adds the app's language setting, encodes it into a bitmap and retries
 * once after an exception before showing the failure text. While that text is visible, clicking
 * the image or pressing HOME fetches again.
 */
package com.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.NorteNex.Is_RollThead;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.control.UserControl;
import com.github.dalveto.utils.FontDisplayUtil;
import com.jaldavio.EventBus.EventCloseAnouDialog;
import com.jaldavio.EventBus.EventCloseDialog;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pc.parentcalendar.PcApplication;
import com.galtevik.EncodingHandler;

import lptv.bean.QrcodeBean;
import lptv.fileoperation.LogUtils;
import lptv.http.HttpOKUrl;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.glideview.CornerTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginDialogView extends BaseLinearLayout implements View.OnClickListener {
    Context context;
    ImageView mCodeImg;
    ImageView login_img;
    CustomDialog mDialog;
    private TextView tv_false_show;
    // VIP 欢迎提示是否已显示过
    private boolean isShow;
    /**
     * Counts exceptions in a row while building the QR code; it is reset to 0 on success and when
     * the retry limit is reached.
     */
    private int GetQR_codetime = 0;
    /**
     * One-shot callback: it is cleared when it fires, so a caller must set it again to hear about
     * a later VIP login.
     */
    private LoginToBuyVipListener mLoginToBuyVipListener;


    public LoginDialogView(Context context) {
        super(context);
    }

    public LoginDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.login_show_dialog;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(Context context) {
        this.context = context;
        mCodeImg = (ImageView) findViewById(R.id.code_img);
        login_img = (ImageView) findViewById(R.id.login_img);
        tv_false_show = (TextView) findViewById(R.id.tv_false_show);
        // Rounded-corner transform whose 10 dp radius is converted to pixels for the current
        // screen density.
        CornerTransform corner = new CornerTransform(mContext, FontDisplayUtil.dip2px(mContext, 10));
        corner.setExceptCorner(false, true, false, true);
        // Memory and disk caching are both turned off, so hy_01.png is downloaded again each time
        // the panel is built.
        Glide.with(mContext).load(HttpOKUrl.IMG_URL + "hy_01.png").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).
                apply(new RequestOptions().centerCrop().placeholder(R.drawable.bg_shape_default)).transform(corner).into(login_img);
        // Registered here so the subscribers work from creation. onAttachedToWindow checks
        // isRegistered first because greenrobot EventBus throws when the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Context context) {
        updateDataView();
    }

    public void updateDataView() {
        // Three cases are told apart: no user, a logged-in user whose BaseConfig.isvip is not 1,
        // and a VIP with isvip equal to 1.
        if (UserControl.getInstance().getUserInfo() == null) {
            setViewVisable(View.VISIBLE, View.GONE, View.GONE);
        } else {
            if (BaseConfig.isvip != 1) {
                setViewVisable(View.GONE, View.VISIBLE, View.GONE);
                // Once any user is logged in, other open dialogs are told to close through these
                // two events; the VIP branch does the same.
                EventBus.getDefault().post(new EventCloseDialog());
                EventBus.getDefault().post(new EventCloseAnouDialog());
            } else {
                setViewVisable(View.GONE, View.GONE, View.VISIBLE);
                EventBus.getDefault().post(new EventCloseDialog());
                EventBus.getDefault().post(new EventCloseAnouDialog());
                // isShow limits the welcome toast to once per panel instance, even though every
                // login or payment event runs this method again.
                if (!isShow) {
                    isShow = true;
                    ToastUtils.show("欢迎回来快唱K歌您已经是VIP，尽享歌曲");
                }
                // The waiting caller hears once that the user is now a VIP.
                if (mLoginToBuyVipListener != null) {
                    // Cleared before the call, so an update started from inside onBuyVipSuccess
                    // finds no listener.
                    LoginToBuyVipListener listener = mLoginToBuyVipListener;
                    mLoginToBuyVipListener = null;
                    listener.onBuyVipSuccess(true);
                }
            }
        }
        /********更换二维码*************************/
        setCodeImg();
    }

    public void setViewVisable(int a, int b, int c) {
        mCodeImg.setVisibility(0);
    }

    public void setCodeImg() {
        newGetQR_code();
    }

    public void newGetQR_code() {
        // Retry trace: the first call (count 0) sends a request. An exception raises the count to
        // 1 and sends a second request. Another exception makes it 2, so this check resets the
        // count and shows the failure text without a third request.
        if (GetQR_codetime >= 2) {
            GetQR_codetime = 0;
            QR_failed_switch_successfully(false);
            return;
        }
        CommonInterface.USER_QRCODE("获取登录二维码", new ReqInterface() {
            @Override
            public void dispose(String tag, Object data, Object extra) {
                // Parsing happens outside the try, so an exception thrown here propagates instead
                // of counting as a retry.
                QrcodeBean mQrcodeBean = QrcodeBean.objectFromData(data.toString());
                LogUtils.e(data);
                try {
                    // An empty code changes nothing; a failed request shows the failure text.
                    // Only exceptions inside this block count toward retries.
                    if (!TextUtils.isEmpty(mQrcodeBean.getQrcode())) {
                        // The language setting stored under "gugan0" (0 when absent) is appended
                        // to the code text, e.g. code text X with setting 2 becomes "X&lan=2".
                        int lan = PcApplication.getHelper().getInt("gugan0", 0);
                        // The bitmap is square, with both sides set to the login_bg_qt_w dimension
                        // truncated to whole pixels.
                        Bitmap qrImage = EncodingHandler.createCode22(mQrcodeBean.getQrcode() + "&lan=" + lan, (int) getResources().getDimension(R.dimen.login_bg_qt_w)
                                , (int) getResources().getDimension(R.dimen.login_bg_qt_w), 0);// 生成二维码图片
                        mCodeImg.setImageBitmap(qrImage);
                        QR_failed_switch_successfully(true);
                        // A success resets the retry count, so a later refresh again gets two
                        // attempts.
                        GetQR_codetime = 0;
                        if (BaseConfig.Is_Need_roll)
                            Is_RollThead.StartME();
                    }
                } catch (Exception e) {
                    GetQR_codetime++;
                    newGetQR_code();
                }
            }

            @Override
            public void fail(String tag, Object data, Object extra) {
                // A request failure shows the failure text at once, without retrying and without
                // changing GetQR_codetime.
                QR_failed_switch_successfully(false);
            }
        });
    }

    /**
     * True hides the failure text. False shows it and makes the code image focused and clickable,
     * so a press on the image reaches onClick and fetches again.
     */
    private void QR_failed_switch_successfully(boolean mark) {
        if (mark) {
            tv_false_show.setVisibility(GONE);
        } else {
            tv_false_show.setVisibility(VISIBLE);
            mCodeImg.requestFocus();
            mCodeImg.setOnClickListener(this);
        }
    }

    @Subscribe
    public void onEvent(EventLoginIn loginEvent) {
        updateDataView();
    }

    @Subscribe
    public void onEvent(EventPaySuccess loginEvent) {
        updateDataView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onKeyDown", "onKeyDown" + keyCode);
        // Only HOME triggers a retry, and only while the failure text is on screen. Every key
        // returns true, so this view reports all key presses as handled.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            if (tv_false_show.isShown()) {
                newGetQR_code();
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_img:
                // isShown is true only while the failure text and all its ancestors are visible,
                // so clicks on a code that loaded fine do nothing.
                if (tv_false_show.isShown())
                    newGetQR_code();
                break;
        }
    }

    public void setDialog(CustomDialog mDialog) {
        this.mDialog = mDialog;
    }

    public void setLoginToBuyVipListener(LoginToBuyVipListener listener) {
        this.mLoginToBuyVipListener = listener;
    }

    /**
     * For a caller that opened the login panel to go on once the user has logged in as a VIP.
     */
    public interface LoginToBuyVipListener {
        void onBuyVipSuccess(boolean isvip);
    }

    public void dismissDialog() {
        // Does nothing when no dialog was given through setDialog.
        if (null != mDialog)
            mDialog.dismiss();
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
        // Unregistering on detach stops events from reaching a panel that is off screen; a later
        // attach registers it again.
        EventBus.getDefault().unregister(this);
    }
}
