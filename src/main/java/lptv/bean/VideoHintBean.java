/*
 * Immutable holder for three hint values. They are set once in the constructor and read through
 * getters; there are no setters, so a changed hint needs a new instance.
 */
package lptv.bean;

/**
 * 全屏播放时的遥控提示：videoid 为歌曲编号，videoType 为视频类型，
 * aBoolean 为正在播放专题/已点列表（NewPlayListController）
 */
public class VideoHintBean {

    private String videoid;
    private String videoType;
    private boolean aBoolean;

    public VideoHintBean(String videoid, String videoType, boolean aBoolean) {
        this.videoid = videoid;
        this.videoType = videoType;
        this.aBoolean = aBoolean;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getVideoType() {
        return videoType;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }
}
