package lptv.bean;

import com.zensaTra.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Second play list of the home-screen player, used instead of NsPlayListController while a topic
 * list or the ordered songs are playing. addToPlay replaces the songs still to come, playSongs
 * takes the next one off the front, and the song on screen is kept apart through setThisSong, so
 * the player can restart it. When playSongs returns null the list has run out and the player goes
 * back to NsPlayListController.
 */
public class NewPlayListController {

    private static final List<SongInfo> playList = new ArrayList<SongInfo>();
    private static SongInfo thisSong;

    /**
     * Callers hand over the whole list each time (the ordered songs are sent again on every
     * change), so the list is replaced, not appended to. A copy is kept, because callers may pass
     * a subList view or go on changing their list.
     */
    public static synchronized void addToPlay(List<SongInfo> songs) {
        playList.clear();
        if (songs == null) {
            return;
        }
        for (SongInfo song : songs) {
            if (song != null) {
                playList.add(song);
            }
        }
    }

    /**
     * Takes the next song off the list; null when none is left. The song on screen is not changed
     * here: callers set it through setThisSong once the song's play URL has arrived.
     */
    public static synchronized SongInfo playSongs() {
        if (playList.isEmpty()) {
            return null;
        }
        return playList.remove(0);
    }

    public static synchronized SongInfo getThisSong() {
        return thisSong;
    }

    public static synchronized void setThisSong(SongInfo song) {
        thisSong = song;
    }
}
