/*
 * Immutable message that fixes an action string and a song index at construction; both are read
 * through getters and never change afterwards.
 */
package lptv.bean;

/**
 * 语音/手机控制播放器：actionx 为动作（Play、Pause、UpTone、Fullscreen ...），
 * playSongIndex 为要播放的歌曲序号
 */
public class Xiaoxi2Bean {

    private String actionx;
    private int playSongIndex;

    public Xiaoxi2Bean(String actionx, int playSongIndex) {
        this.actionx = actionx;
        this.playSongIndex = playSongIndex;
    }

    public String getActionx() {
        return actionx;
    }

    public int getPlaySongIndex() {
        return playSongIndex;
    }
}
