/*
 * Plain holder filled by field name (data, shortKey). getData is null when data was never set, so
 * check it before reading shortKey.
 */
package lptv.bean;

/**
 * 小米支付 createShortkey 的返回，data.shortKey 拼进支付二维码链接
 */
public class XiaomiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String shortKey;

        public String getShortKey() {
            return shortKey;
        }

        public void setShortKey(String shortKey) {
            this.shortKey = shortKey;
        }
    }
}
