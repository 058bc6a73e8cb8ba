/*
 * Holds three process-wide song list slots that any screen can read and replace through static
 * accessors, with setters turning null into a new empty bean. clickedSongInfoRemove edits the
 * clicked bean's data list in place and keeps its total in step.
 */
package lptv.auxiliaryclass;

import com.zensaTra.model.SongInfo;

import java.util.Iterator;
import java.util.List;

import lptv.bean.SearchSinger;

/**
 * 已点（Clicked）、已唱（Broadcast）、收藏（Collect）三个列表在内存中的最新一份，
 * 列表页和播放器共用。未加载前是空列表对象（getData() 为 null），不会是 null。
 */
public class ClickedBroadcastCollectList {

    private static SearchSinger clicked = new SearchSinger();
    private static SearchSinger broadcast = new SearchSinger();
    private static SearchSinger collect = new SearchSinger();

    public static SearchSinger getClicked() {
        // Returns the stored object itself, so changes made through it are seen by every caller
        // that reads this slot.
        return clicked;
    }

    public static void setClicked(SearchSinger searchSinger) {
        clicked = searchSinger == null ? new SearchSinger() : searchSinger;
    }

    public static SearchSinger getBroadcast() {
        return broadcast;
    }

    public static void setBroadcast(SearchSinger searchSinger) {
        broadcast = searchSinger == null ? new SearchSinger() : searchSinger;
    }

    public static SearchSinger getCollect() {
        return collect;
    }

    public static void setCollect(SearchSinger searchSinger) {
        collect = searchSinger == null ? new SearchSinger() : searchSinger;
    }

    /**
     * 从已点列表中删除这首歌（按已点记录 id 匹配，没有 id 时按歌曲编码），总数随之减少
     */
    public static void clickedSongInfoRemove(SongInfo songInfo) {
        List<SongInfo> data = clicked.getData();
        if (songInfo == null || data == null) {
            return;
        }
        Iterator<SongInfo> iterator = data.iterator();
        while (iterator.hasNext()) {
            SongInfo info = iterator.next();
            // With an id only ids are compared; without one, codes are compared and a null code
            // never matches.
            boolean same = songInfo.id != null ? songInfo.id.equals(info.id)
                    : songInfo.code != null && songInfo.code.equals(info.code);
            // Identity also matches, and the loop stops at the first match, so a song queued twice
            // loses one entry per call.
            if (info == songInfo || same) {
                iterator.remove();
                // The total is only lowered while above zero, so it never goes negative.
                if (clicked.getTotal() > 0) {
                    clicked.setTotal(clicked.getTotal() - 1);
                }
                break;
            }
        }
    }
}
