/*
 * Event with one flag, set once through the constructor and read through isaBoolean.
 */
package lptv.bean;

/**
 * 搜索页切到“歌名”页签时发出
 */
public class SearchSingerContentBean1 {

    private boolean aBoolean;

    public SearchSingerContentBean1(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }
}
