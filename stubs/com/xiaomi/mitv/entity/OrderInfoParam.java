// Stand-in for the Xiaomi TV billing client's OrderInfoParam: the order handed to the Mi TV
// pay service.
package com.xiaomi.mitv.entity;

/**
 * Holds the order's fields through setters; only the customer order id can be read back, which
 * MitvClient uses for its log line.
 */
public class OrderInfoParam {
    private String country;
    private String deviceID;
    private String language;
    private String platform;
    private String sdk_version;
    private String codever;
    private int biz;
    private String bizChannel;
    private String mac;
    private long appId;
    private String customerOrderId;
    private long trxAmount;
    private String orderDesc;
    private String rid;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setCodever(String codever) {
        this.codever = codever;
    }

    public void setBiz(int biz) {
        this.biz = biz;
    }

    public void setBizChannel(String bizChannel) {
        this.bizChannel = bizChannel;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setCustomerOrderId(String customerOrderId) {
        this.customerOrderId = customerOrderId;
    }

    public void setTrxAmount(long trxAmount) {
        this.trxAmount = trxAmount;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getCustomerOrderId() {
        return customerOrderId;
    }
}
