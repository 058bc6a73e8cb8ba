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

    private int payway;
    private String sign;
    private OrdersinfoBean ordersinfo;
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
     * 订单信息，价格单位为分
     */
    public static class OrdersinfoBean implements Serializable {
        private String Pchannel;
        private int packageid;
        private String orderscode;
        private String productname;
        private int ordersprice;
        private String ordersdesc;
        private String notifyurl;

        public String getPchannel() {
            return Pchannel;
        }

        public void setPchannel(String Pchannel) {
            this.Pchannel = Pchannel;
        }

        public int getPackageid() {
            return packageid;
        }

        public void setPackageid(int packageid) {
            this.packageid = packageid;
        }

        public String getOrderscode() {
            return orderscode;
        }

        public void setOrderscode(String orderscode) {
            this.orderscode = orderscode;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public int getOrdersprice() {
            return ordersprice;
        }

        public void setOrdersprice(int ordersprice) {
            this.ordersprice = ordersprice;
        }

        public String getOrdersdesc() {
            return ordersdesc;
        }

        public void setOrdersdesc(String ordersdesc) {
            this.ordersdesc = ordersdesc;
        }

        public String getNotifyurl() {
            return notifyurl;
        }

        public void setNotifyurl(String notifyurl) {
            this.notifyurl = notifyurl;
        }
    }

    /**
     * 支付二维码：codetype 1 微信（code_url），2 支付宝（code_url2），3 PayPal（code_url）
     */
    public static class QrurlsBean implements Serializable {
        private int codetype;
        private String code_url;
        private String code_url2;

        public int getCodetype() {
            return codetype;
        }

        public void setCodetype(int codetype) {
            this.codetype = codetype;
        }

        public String getCode_url() {
            return code_url;
        }

        public void setCode_url(String code_url) {
            this.code_url = code_url;
        }

        public String getCode_url2() {
            return code_url2;
        }

        public void setCode_url2(String code_url2) {
            this.code_url2 = code_url2;
        }
    }
}
