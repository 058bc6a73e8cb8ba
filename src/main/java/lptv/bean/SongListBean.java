/*
 * A topic's description and song list, parsed with Gson through objectFromData.
 */
package lptv.bean;

import com.google.gson.Gson;
import com.zensaTra.model.SongInfo;

import java.util.List;

/**
 * 专题歌曲列表（topics/topicssong、topics/searchguesslike 返回的 data）
 */
public class SongListBean {

    /**
     * 专题介绍
     */
    private String description;
    /**
     * Gson builds each SongInfo element from that class's own fields; the list is null when
     * songlist is absent.
     */
    private List<SongInfo> songlist;

    public static SongListBean objectFromData(String str) {
        return new Gson().fromJson(str, SongListBean.class);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<SongInfo> getSonglist() {
        return songlist;
    }

    public void setSonglist(List<SongInfo> songlist) {
        this.songlist = songlist;
    }
}
