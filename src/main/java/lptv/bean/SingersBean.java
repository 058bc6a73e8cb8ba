/*
 * A page of singers parsed by SingersBeanBuilder; the nested DataBean holds each singer.
 */
package lptv.bean;

import java.util.List;

/**
 * 歌手分页列表（singers 返回的 data）
 */
public class SingersBean {

    /**
     * Stays null when the JSON has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一位歌手，front_cover 为头像地址
     */
    public static class DataBean {
        /**
         * id is an int; a JSON id sent as a numeric string still parses, since Gson reads "12" as
         * 12.
         */
        private int id;
        private String name;
        private String front_cover;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFront_cover() {
            return front_cover;
        }

        public void setFront_cover(String front_cover) {
            this.front_cover = front_cover;
        }
    }
}
