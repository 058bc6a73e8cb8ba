/*
 * Event bundling the chosen package, the pay QR response and a phone number, all fixed by the
 * constructor.
 */
package lptv.bean;

import com.model.OkhttpInfo.PayQrcodeInfo;

/**
 * 自有购买页选中套餐并拿到支付二维码后发出
 */
public class MycenterNewOwnBuyBean {

    private PackageInformationBean.PackagesBean.DataBean dataBean;
    private PayQrcodeInfo response;
    private String phone;

    /**
     * Nothing is copied or checked here; the event holds the same objects the sender passed, nulls
     * included.
     */
    public MycenterNewOwnBuyBean(PackageInformationBean.PackagesBean.DataBean dataBean, PayQrcodeInfo response, String phone) {
        this.dataBean = dataBean;
        this.response = response;
        this.phone = phone;
    }

    public PackageInformationBean.PackagesBean.DataBean getDataBean() {
        return dataBean;
    }

    public PayQrcodeInfo getResponse() {
        return response;
    }

    public String getPhone() {
        return phone;
    }
}
