/*
 * Plain mutable holder for one update response. Each field is private, with a getter and setter
 * that do no checks or conversion, and unset fields stay null (contentLength stays 0). The nested
 * DangbeimarketBean repeats six of the top-level fields as a separate object. The two copies are
 * set independently and can hold different values.
 */
package com.dalsaria.update.bean;

/**
 * 升级接口返回的应用升级信息(由UpdateInfoParser填充)
 */
public class UpdateInfo {
    private String appkey;
    /**
     * code, update, size, isMktUpt and the other values are all kept as text, even where they look
     * numeric. The bean does no parsing.
     */
    private String code;
    private String channel;
    private String update;
    /**
     * dbscDownurl, appid, reurl, reurl2, md5v and contentLength also exist in DangbeimarketBean.
     * These top-level copies are separate from those.
     */
    private String dbscDownurl;
    private String detailUrl;
    private String appName;
    private String newVersion;
    private String apkUrl;
    private String size;
    private String updateLog;
    private String updateMdl;
    private String isMktUpt;
    private String fromdb;
    private String updateTime;
    private String appid;
    private String reurl;
    private String reurl2;
    private String md5v;
    /**
     * The only numeric field. It stays 0 when never set, which cannot be told apart from a real
     * zero.
     */
    private int contentLength;
    /**
     * Null until setDangbeimarket is called.
     */
    private DangbeimarketBean dangbeimarket;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getDbscDownurl() {
        return dbscDownurl;
    }

    public void setDbscDownurl(String dbscDownurl) {
        this.dbscDownurl = dbscDownurl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getUpdateMdl() {
        return updateMdl;
    }

    public void setUpdateMdl(String updateMdl) {
        this.updateMdl = updateMdl;
    }

    public String getIsMktUpt() {
        return isMktUpt;
    }

    public void setIsMktUpt(String isMktUpt) {
        this.isMktUpt = isMktUpt;
    }

    public String getFromdb() {
        return fromdb;
    }

    public void setFromdb(String fromdb) {
        this.fromdb = fromdb;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getReurl() {
        return reurl;
    }

    public void setReurl(String reurl) {
        this.reurl = reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public void setReurl2(String reurl2) {
        this.reurl2 = reurl2;
    }

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public int getContentLength() {
        return contentLength;
    }

    /**
     * Stores any int as given, with no range check.
     */
    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * Returns the stored object itself, so changes made through it show up here.
     */
    public DangbeimarketBean getDangbeimarket() {
        return dangbeimarket;
    }

    /**
     * Keeps the reference without copying. Passing null clears it.
     */
    public void setDangbeimarket(DangbeimarketBean dangbeimarket) {
        this.dangbeimarket = dangbeimarket;
    }

    /**
     * 应用市场里的下载信息
     */
    public static class DangbeimarketBean {
        /**
         * Same names as the outer fields but separate storage. Nothing in the outer class copies
         * values between the two.
         */
        private String dbscDownurl;
        private String appid;
        private String reurl;
        private String reurl2;
        private String md5v;
        /**
         * Defaults to 0, like the outer contentLength.
         */
        private int contentLength;

        public String getDbscDownurl() {
            return dbscDownurl;
        }

        public void setDbscDownurl(String dbscDownurl) {
            this.dbscDownurl = dbscDownurl;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getReurl() {
            return reurl;
        }

        public void setReurl(String reurl) {
            this.reurl = reurl;
        }

        public String getReurl2() {
            return reurl2;
        }

        public void setReurl2(String reurl2) {
            this.reurl2 = reurl2;
        }

        public String getMd5v() {
            return md5v;
        }

        public void setMd5v(String md5v) {
            this.md5v = md5v;
        }

        public int getContentLength() {
            return contentLength;
        }

        public void setContentLength(int contentLength) {
            this.contentLength = contentLength;
        }

    }
}
