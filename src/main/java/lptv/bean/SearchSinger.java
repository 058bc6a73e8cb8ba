/*
 * A page of songs with paging totals, read from JSON by matching these field names to the keys;
 * SearchSingerBuilder.objectFromData does the parsing.
 */
package lptv.bean;

import com.zensaTra.model.SongInfo;

import java.util.List;

/**
 * 歌曲分页列表（搜索结果、已点、已唱、收藏）：songs / alreadysongs / playsongs / favorites
 * 返回的 data 部分，字段名与服务器 JSON 的键一致
 */
public class SearchSinger {

    /**
     * 本页歌曲
     */
    private List<SongInfo> data;
    /**
     * 歌曲总数
     */
    private int total;
    /**
     * 最后一页的页码
     */
    private int last_page;

    /**
     * Gson can use this constructor, so fields with no matching key stay null or 0.
     */
    public SearchSinger() {
    }

    public List<SongInfo> getData() {
        return data;
    }

    public void setData(List<SongInfo> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
