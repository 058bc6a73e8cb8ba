/*
 * Models a list of songs held in a single data field. Each SongBean holds text fields such as
 * code, name, singer, two play URLs and status strings, plus an int song number. The parts are
 * linked only by getters and setters. Unlike the payment models, these classes do not implement
 * Serializable.
 */
package com.model.OkhttpInfo;

import java.util.List;

public class SongListInfo{

    /**
     * This stays null until it is set or filled. The class has no status or message fields around
     * the list.
     */
    private List<SongBean> data;

    public List<SongBean> getData() {
        return data;
    }

    public void setData(List<SongBean> data) {
        this.data = data;
    }

    /**
     * Every field except song_num is a String, so callers must parse numeric-looking values such
     * as transcode_status before using them in arithmetic.
     */
    public static class SongBean {

        private String code;
        private String name;
        private String file_name;
        private String playUrl;
        private String singer;
        private String defaulttype;
        private String weilai_code;
        private String pnmelurl;
        private int song_num;
        private String url_code;
        private String type;
        private String transcode_status;
        /**
         * playUrl and playUrl2 are separate fields, and setting one never changes the other.
         */
        private String playUrl2;



        public String getWeilai_code() {
            return weilai_code;
        }

        public void setWeilai_code(String weilai_code) {
            this.weilai_code = weilai_code;
        }

        public String getUrl_code() {
            return url_code;
        }

        public void setUrl_code(String url_code) {
            this.url_code = url_code;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getPlayUrl2() {
            return playUrl2;
        }

        public void setPlayUrl2(String playUrl2) {
            this.playUrl2 = playUrl2;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getDefaulttype() {
            return defaulttype;
        }

        public void setDefaulttype(String defaulttype) {
            this.defaulttype = defaulttype;
        }

        public String getPnmelurl() {
            return pnmelurl;
        }

        public void setPnmelurl(String pnmelurl) {
            this.pnmelurl = pnmelurl;
        }

        public int getSong_num() {
            return song_num;
        }

        public void setSong_num(int song_num) {
            this.song_num = song_num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTranscode_status() {
            return transcode_status;
        }

        public void setTranscode_status(String transcode_status) {
            this.transcode_status = transcode_status;
        }

        /**
         * Prints only code, defaulttype, file_name, name and singer, under the prefix
         * SongListBeanInfo rather than SongBean. Fields that are null print as null. For example,
         * a bean with only code A1 and name X set gives SongListBeanInfo{code='A1',
         * defaulttype='null', file_name=null, name=X, singer=null}.
         */
        @Override
        public String toString() {
            return "SongListBeanInfo{" +
                    "code='" + code + '\'' +
                    ", defaulttype='" + defaulttype + '\'' +
                    ", file_name=" + file_name +
                    ", name=" + name +
                    ", singer=" + singer +
                    '}';
        }
    }
}
