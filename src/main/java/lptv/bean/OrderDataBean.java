/*
 * Order result read from JSON by field name, with packageX mapped to the "package" key. payway
 * picks which part a caller uses: qrurls for 0, ordersinfo for 1. The two nested classes add no
 * fields of their own beyond their PayQrcodeInfo parents. Because the bean is Serializable, every
 * field type, including the PayQrcodeInfo ones, must also be serializable for Java serialization
 * to succeed.
 */
package lptv.bean;

import com.google.gson.annotations.SerializedName;
import com.model.OkhttpInfo.PayQrcodeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 生成支付订单（generateorders / konka_generateorders）返回的 data。
 * payway 0：应用内扫码支付（qrurls）；1：渠道平台 SDK 支付（ordersinfo）。
 */
public class OrderDataBean implements Serializable {

    /**
     * With Gson a missing payway key leaves 0, which reads as in-app QR payment.
     */
    private int payway;
    private String sign;
    private OrdersinfoBean ordersinfo;
    /**
     * Gson leaves this list null when the key is absent, as it does ordersinfo.
     */
    private List<QrurlsBean> qrurls;
    //套餐(名称、天数、到期时间); package 是关键字
    @SerializedName("package")
    private PayQrcodeInfo.DataBean.PackageBean packageX;

    public PayQrcodeInfo.DataBean.PackageBean getPackageX() {
        return packageX;
    }

    public void setPackageX(PayQrcodeInfo.DataBean.PackageBean packageX) {
        this.packageX = packageX;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public OrdersinfoBean getOrdersinfo() {
        return ordersinfo;
    }

    public void setOrdersinfo(OrdersinfoBean ordersinfo) {
        this.ordersinfo = ordersinfo;
    }

    public List<QrurlsBean> getQrurls() {
        return qrurls;
    }

    public void setQrurls(List<QrurlsBean> qrurls) {
        this.qrurls = qrurls;
    }

    /**
     * 订单信息，价格单位为分（字段同 PayQrcodeInfo 的订单信息）
     */
    public static class OrdersinfoBean extends PayQrcodeInfo.DataBean.OrdersInfo {
    }

    /**
     * 支付二维码（字段同 PayQrcodeInfo 的二维码）
     */
    public static class QrurlsBean extends PayQrcodeInfo.DataBean.QrurlsBean {
    }
}
