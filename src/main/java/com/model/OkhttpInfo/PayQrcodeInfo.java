/*
 * Models a payment QR-code response: a string status code, a message, and a data block with a
 * pay-way number, a package, order details and a list of QR entries. The annotations show that
 * Gson fills this shape from JSON. Every class here implements Serializable, so the whole tree can
 * be serialized together. Readers reach the nested parts through getters, for example
 * getData().getQrurls() to get the codes.
 */
package com.model.OkhttpInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayQrcodeInfo implements Serializable{

    private DataBean data;
    private String msg;
    /**
     * This field is a String, unlike the int status_code in ExitInfo, so checks against it must
     * compare text with equals rather than ==.
     */
    private String status_code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    /**
     * The nested types are also Serializable because serializing the outer object writes these
     * fields too. Any non-null field of a non-Serializable type would throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private int payway;
        /**
         * The JSON key is package, which is a Java reserved word, so the field takes another name
         * and this annotation maps the key onto it.
         */
        @SerializedName("package")
        private PackageBean packageX;
        /**
         * Maps the all-lowercase JSON key ordersinfo onto this camel-case field; without the
         * annotation the key would not match the field name.
         */
        @SerializedName("ordersinfo")
        private OrdersInfo ordersInfo;
        /**
         * Gson leaves this null when the JSON has no qrurls key, so callers should check it before
         * iterating.
         */
        private List<QrurlsBean> qrurls;

        public int getPayway() {
            return payway;
        }

        public void setPayway(int payway) {
            this.payway = payway;
        }

        public PackageBean getPackageX() {
            return packageX;
        }

        public void setPackageX(PackageBean packageX) {
            this.packageX = packageX;
        }

        public OrdersInfo getOrdersInfo() {
            return ordersInfo;
        }

        public void setOrdersInfo(OrdersInfo ordersInfo) {
            this.ordersInfo = ordersInfo;
        }

        public List<QrurlsBean> getQrurls() {
            return qrurls;
        }

        public void setQrurls(List<QrurlsBean> qrurls) {
            this.qrurls = qrurls;
        }

        public static class PackageBean implements Serializable{

            private int days;
            /**
             * Stored as an int, so no value above Integer.MAX_VALUE (2147483647) can be held here.
             */
            private int expired_at;
            private String name;
            private int price;

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public int getExpired_at() {
                return expired_at;
            }

            public void setExpired_at(int expired_at) {
                this.expired_at = expired_at;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }

        /**
         * Holds the order details. Both ordersprice here and price in PackageBean are ints, so
         * they cannot hold a fractional amount.
         */
        public static class OrdersInfo implements Serializable{

            private int orderType;
            private String Pchannel;
            private int packageid;
            private String orderscode;
            private String productname;
            private int ordersprice;
            private String ordersdesc;
            private String notifyurl;

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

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
         * One QR entry with two independent URL strings and an int type code; the list in DataBean
         * may hold several of these.
         */
        public static class QrurlsBean implements Serializable{

            private String code_url;
            private String code_url2;
            private int codetype;

            public String getCode_url2() {
                return code_url2;
            }

            public void setCode_url2(String code_url2) {
                this.code_url2 = code_url2;
            }

            public String getCode_url() {
                return code_url;
            }

            public void setCode_url(String code_url) {
                this.code_url = code_url;
            }

            public int getCodetype() {
                return codetype;
            }

            public void setCodetype(int codetype) {
                this.codetype = codetype;
            }
        }
    }
}
