/*
 * Event value holding a page and a position, set by the constructor and read back through the two
 * getters.
 */
package com.jaldavio.EventBus;

/**
 * 点击歌曲行时记录所在页码和位置，播放返回后用来恢复焦点。
 */
public class EventPlayedPageNumber {
    int page;
    int position;

    public EventPlayedPageNumber(int page, int position) {
        this.page = page;
        this.position = position;
    }

    public int getPage() {
        return page;
    }

    public int getPosition() {
        return position;
    }
}
