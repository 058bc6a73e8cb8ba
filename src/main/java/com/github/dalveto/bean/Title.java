package com.github.dalveto.bean;

import java.util.List;

/**
 * 首页标签列表（assets/MyTitle.json），由 Gson 解析。
 */
public class Title {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One tab. type picks the page: TYPE_CONTENT (the default) a row page read from the asset that
     * tabCode names, TYPE_TV the home player page, TYPE_DEMO the demo page.
     */
    public static class DataBean {

        public static final int TYPE_CONTENT = 0;
        public static final int TYPE_TV = 1;
        public static final int TYPE_DEMO = 2;

        private String name;
        private String tabCode;
        private int type;

        public String getName() {
            return name;
        }

        public String getTabCode() {
            return tabCode;
        }

        public int getType() {
            return type;
        }
    }
}
