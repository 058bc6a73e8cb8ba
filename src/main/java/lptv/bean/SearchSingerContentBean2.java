/*
 * Carries one boolean given to the constructor; there is no setter, so it cannot change later.
 */
package lptv.bean;

/**
 * 搜索页回到歌手分类图时发出
 */
public class SearchSingerContentBean2 {

    private boolean aBoolean;

    public SearchSingerContentBean2(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }
}
