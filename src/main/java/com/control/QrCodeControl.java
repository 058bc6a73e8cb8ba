/*
 * Builds URLs for QR-code login, phone connection and subscription, putting the current uid from
 * LoginControl into the query strings.
 */
package com.control;

import com.utils.InterfaceStitchingutil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QrCodeControl {

    public static String getQRCoreUrl(){
        return  Contants.URL_LOGIN_QRCODE+InterfaceStitchingutil.signature();
    }

    /**
     * The inner target URL is UTF-8 encoded so it travels as a single value of the to parameter.
     * If encoding throws, to is left empty and the outer URL is still built.
     */
    public static String getPhoneConnectUrl(int type){
        String uid =LoginControl.getInstance().getUidDate();
        String to = "http://m.songbox.example/welcome/role_select" + "?uid=" + uid+"&force="+type;
        try {
            to=   URLEncoder.encode(to,"utf-8");
        } catch (UnsupportedEncodingException e) {
            to="";
            e.printStackTrace();
        }
        String url="http://api.songbox.example/wechat/redirect"+"?uid="+uid+"&user_type="+type+"&type=song"+"&to="+to;
        return url;

    }

    public static String getPublicUrl(){
        String uid = LoginControl.getInstance().getUidDate();
        String url = Contants.HOST + "/wechat/subscribe" + "?uid=" + uid + "&is_redirect=1";
        return url;
    }
}
