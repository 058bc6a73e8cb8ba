package com.lordato.bean;

import com.zensaTra.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页小窗视频的播放列表
 * <p/>
 * addToPlay replaces the list, playSongs moves on to the next song and makes it the song on
 * screen. The list plays round: after the last song (getEndPositionSong) comes the first again,
 * which is where the home screen asks whether to keep looping.
 */
public class NsPlayListController {

    private static final List<SongInfo> playList = new ArrayList<SongInfo>();
    /**
     * Index of the song on screen, -1 before the first playSongs.
     */
    private static int position = -1;
    private static SongInfo thisSong;

    public static synchronized void addToPlay(List<SongInfo> songs) {
        playList.clear();
        position = -1;
        thisSong = null;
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
     * 播放下一首(到末尾后从头开始)；列表为空时返回null
     */
    public static synchronized SongInfo playSongs() {
        if (playList.isEmpty()) {
            thisSong = null;
            return null;
        }
        position = (position + 1) % playList.size();
        thisSong = playList.get(position);
        return thisSong;
    }

    public static synchronized SongInfo getThisSong() {
        return thisSong;
    }

    /**
     * 列表最后一首
     */
    public static synchronized SongInfo getEndPositionSong() {
        return playList.isEmpty() ? null : playList.get(playList.size() - 1);
    }

    /**
     * 移除已下线的歌曲(按secondcode)，当前位置之后的顺序不变
     */
    public static synchronized void removeErrorSong(String secondcode) {
        if (secondcode == null) {
            return;
        }
        for (int i = playList.size() - 1; i >= 0; i--) {
            if (secondcode.equals(playList.get(i).secondcode)) {
                playList.remove(i);
                if (i <= position) {
                    position--;
                }
            }
        }
    }

    public static synchronized void cleanPlaySongList() {
        playList.clear();
        position = -1;
        thisSong = null;
    }
}
