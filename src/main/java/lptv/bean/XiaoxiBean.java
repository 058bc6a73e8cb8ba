/*
 * Immutable pair of two strings, fixed at construction and read through getters; either may be
 * null.
 */
package lptv.bean;

/**
 * 语音点歌：name 为歌手，songName 为歌名
 */
public class XiaoxiBean {

    private String name;
    private String songName;

    public XiaoxiBean(String name, String songName) {
        this.name = name;
        this.songName = songName;
    }

    public String getName() {
        return name;
    }

    public String getSongName() {
        return songName;
    }
}
