/*
 * Bean for the device registration reply: outer status_code and msg, and a nested DataBean of
 * settings and counters. Flags such as isroll, isstream and iscover are ints, while defaultType
 * and player are Strings, so compare each in its own type.
 */
package com.model.OkhttpInfo;

/**
 * 设备注册（/device_reg）应答。
 */
public class DeviceRegInfo {

    private String status_code;
    private String msg;
    /**
     * Null when the reply has no data object, so check it before calling any DataBean getter.
     */
    private DataBean data;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * defaultType 默认清晰度（"0" 用本地设置），isroll 1 需要轮询登录，player 播放器类型，
     * isstream 1 直播；remain/total/used 剩余/总/已用次数；iscover 1 时带版本更新信息。
     */
    public static class DataBean {
        /**
         * Kept as a String, so "0" must be compared as text, not as the int 0.
         */
        private String defaultType;
        /**
         * An int flag reads 0 when missing from the reply, so a missing flag behaves like any
         * value other than 1.
         */
        private int isroll;
        private String player;
        private int isstream;
        /**
         * remain, total and used are separate fields, and nothing here keeps remain equal to total
         * minus used. For example, 10, 4 and 6 are all stored exactly as sent.
         */
        private int remain;
        private int total;
        private int used;
        /**
         * fileurl, version and releaseDate belong to the update notice, so read them only when
         * iscover is 1; each is null if the reply leaves it out.
         */
        private int iscover;
        private String fileurl;
        private String version;
        private String releaseDate;

        public String getDefaultType() {
            return defaultType;
        }

        public void setDefaultType(String defaultType) {
            this.defaultType = defaultType;
        }

        public int getIsroll() {
            return isroll;
        }

        public void setIsroll(int isroll) {
            this.isroll = isroll;
        }

        public String getPlayer() {
            return player;
        }

        public void setPlayer(String player) {
            this.player = player;
        }

        public int getIsstream() {
            return isstream;
        }

        public void setIsstream(int isstream) {
            this.isstream = isstream;
        }

        public int getRemain() {
            return remain;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public int getIscover() {
            return iscover;
        }

        public void setIscover(int iscover) {
            this.iscover = iscover;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }
    }
}
