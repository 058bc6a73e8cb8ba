/*
 * Holds the link to be shown as a QR code, read from JSON by objectFromData.
 */
package lptv.bean;

import com.google.gson.Gson;

/**
 * 登录/绑定二维码（user/qrcode 返回的 data），qrcode 是要生成二维码的链接
 */
public class QrcodeBean {

    private String qrcode;

    public static QrcodeBean objectFromData(String str) {
        // An absent key gives a null qrcode rather than an empty string.
        return new Gson().fromJson(str, QrcodeBean.class);
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
