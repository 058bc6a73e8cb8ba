/*
 * Shows a QR code for linking a phone and chooses its source by login state. With an empty
 * BaseConfig.TOKEN it fetches a login code from the server through CommonInterface.USER_QRCODE.
 * With a token it encodes a mini-program address carrying the user's uid locally. It subscribes to
 * EventBus for PackageInformationBean so that a login or logout switches the tip text and the
 * code, and the attach and detach overrides drop and restore that subscription with the window.
 * Drawing the logged-in code unregisters the view, so later events stop arriving.
 */
package com.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.NorteNex.Is_RollThead;
import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.google.zxing.WriterException;
import com.pc.chbase.BaseConfig;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pc.parentcalendar.PcApplication;
import com.galtevik.EncodingHandler;

import lptv.bean.PackageInformationBean;
import lptv.bean.QrcodeBean;
import lptv.fileoperation.LogUtils;
import lptv.http.ServerConfig;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoPhoneConnectView extends BaseLinearLayout  {

    ImageView phoneCodeImag;
    TextView tips_text;

    public VideoPhoneConnectView(Context context) {
        super(context);
    }

    public VideoPhoneConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        // The isRegistered check keeps EventBus from rejecting a second registration of the same
        // object.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        phoneCodeImag = (ImageView) findViewById(R.id.phone_code);
        tips_text = (TextView) findViewById(R.id.tips_text);
        if (TextUtils.isEmpty(BaseConfig.TOKEN)){
            tips_text.setText(R.string.mycenter_no_login_tip2);
            newGetQR_code(phoneCodeImag);
        } else {
            tips_text.setText(R.string.mycenter_connent_phone);
            newGETQRCODE(phoneCodeImag);
        }
    }
    @Subscribe
    public void onEvent(PackageInformationBean evt){
        // A non-null user in the event counts as logged in and switches to the uid-based code. A
        // null user falls back to the server login code.
        if (evt.getUser()!= null){
            tips_text.setText(R.string.mycenter_connent_phone);
            newGETQRCODE(phoneCodeImag);
        } else {
            tips_text.setText(R.string.mycenter_no_login_tip2);
            //登出，显示二维码
            newGetQR_code(phoneCodeImag);
        }
    }
    /**
     * Records whether the view was subscribed when it left the window, so that onAttachedToWindow
     * re-registers only a view that was subscribed before. A view that newGETQRCODE already
     * unregistered stays unsubscribed.
     */
    private boolean registeredBeforeDetach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (registeredBeforeDetach && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        registeredBeforeDetach = EventBus.getDefault().isRegistered(this);
        if (registeredBeforeDetach) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Context context) {

    }
    public void newGETQRCODE(ImageView phoneCodeImage) {
        Bitmap bitmap = null;
        try {
            // The width and height both come from singer_item_img_w, so the code is square. The
            // uid is appended directly after the uid= query key.
            bitmap = EncodingHandler.createCode22(ServerConfig.host("https://app-host.example/user/miniprogram?uid=")+ LoginControl.getInstance().getUidDate() , (int) getResources().getDimension(R.dimen.singer_item_img_w), (int) getResources().getDimension(R.dimen.singer_item_img_w), 0);
            phoneCodeImag.setImageBitmap(bitmap);
            if(EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
    public void newGetQR_code(final ImageView phoneCodeImage) {
        CommonInterface.USER_QRCODE("获取登录二维码", new ReqInterface() {
            @Override
            public void dispose(String type, Object obj, Object objType) {
                QrcodeBean mCodeBean = QrcodeBean.objectFromData(obj.toString());
                LogUtils.e(obj);
                try {
                    if (!TextUtils.isEmpty(mCodeBean.getQrcode())) {
                        // The stored gugan0 value, defaulting to 0, is appended as the lan
                        // parameter of the server's code before it is encoded at the
                        // player_phone_code size.
                        int num = PcApplication.getHelper().getInt("gugan0", 0);
                        Bitmap bitmap = EncodingHandler.createCode22(mCodeBean.getQrcode()+"&lan="+num, (int) getResources().getDimension(R.dimen.player_phone_code), (int) getResources().getDimension(R.dimen.player_phone_code), 0);
                        phoneCodeImage.setImageBitmap(bitmap);
                        //开启
                        if (BaseConfig.Is_Need_roll){
                            Is_RollThead.StartME();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void fail(String type, Object obj, Object objType) {

            }
        });
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.video_phone_connect_view;
    }

}
