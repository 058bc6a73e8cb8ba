// Stand-in for the Shafa TV pay SDK's PayInfo (com.xmxgame.pay), not to be had: the order sent
// to the Shafa pay service.
package com.xmxgame.pay;

import org.json.JSONObject;

public class PayInfo {
    private String customData;
    private String notifyUrl;
    private String name;
    private int quantity;
    private double price;
    private String callbackOrderID;

    public void setCustomData(JSONObject customData) {
        this.customData = customData == null ? null : customData.toString();
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** The order id the pay service gave; null as no order is ever created here. */
    public String getCallbackOrderID() {
        return callbackOrderID;
    }
}
