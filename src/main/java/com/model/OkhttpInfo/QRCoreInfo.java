/*
 * Public-field bean; data may be null, so check it before reading qrcode.
 */
package com.model.OkhttpInfo;

/**
 * 登录二维码（user/qrcode）应答，data.qrcode 为二维码内容。
 */
public class QRCoreInfo {

    public String status_code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String qrcode;
    }
}
