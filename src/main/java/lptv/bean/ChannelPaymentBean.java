/*
 * Holds the payment options a channel offers, with a public no-arg constructor and getters and
 * setters for each field, and is Serializable.
 */
package lptv.bean;

import java.io.Serializable;

/**
 * 渠道支付方式（devicePlaytype 返回的 data），各项为 1 时表示该渠道支持此支付方式。
 * 通过 Intent 传给 PaymentPageActivity，所以实现 Serializable。
 */
public class ChannelPaymentBean implements Serializable {

    /**
     * 应用内支付
     */
    private int hasInnerPay;
    /**
     * 未来电视支付
     */
    private int hasWlds;
    /**
     * Like the other has* fields these are ints, not booleans, so a key missing from the JSON
     * leaves them 0.
     */
    private int hasWechat;
    private int hasAlipay;
    private int hasPaypal;
    /**
     * 激活码
     */
    private int hasActioncode;
    /**
     * 促销图片地址
     */
    private String promotion_lang;
    /**
     * 客服信息
     */
    private String customer_service;

    /**
     * Gson can use this no-arg constructor, after which any field with no matching key keeps its
     * default of 0 or null.
     */
    public ChannelPaymentBean() {
    }

    public int getHasInnerPay() {
        return hasInnerPay;
    }

    public void setHasInnerPay(int hasInnerPay) {
        this.hasInnerPay = hasInnerPay;
    }

    public int getHasWlds() {
        return hasWlds;
    }

    public void setHasWlds(int hasWlds) {
        this.hasWlds = hasWlds;
    }

    public int getHasWechat() {
        return hasWechat;
    }

    public void setHasWechat(int hasWechat) {
        this.hasWechat = hasWechat;
    }

    public int getHasAlipay() {
        return hasAlipay;
    }

    public void setHasAlipay(int hasAlipay) {
        this.hasAlipay = hasAlipay;
    }

    public int getHasPaypal() {
        return hasPaypal;
    }

    public void setHasPaypal(int hasPaypal) {
        this.hasPaypal = hasPaypal;
    }

    public int getHasActioncode() {
        return hasActioncode;
    }

    public void setHasActioncode(int hasActioncode) {
        this.hasActioncode = hasActioncode;
    }

    /**
     * Returns null when the data had no promotion_lang key; the name keeps the server's spelling
     * so it matches the key.
     */
    public String getPromotion_lang() {
        return promotion_lang;
    }

    public void setPromotion_lang(String promotion_lang) {
        this.promotion_lang = promotion_lang;
    }

    public String getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
    }
}
