/*
 * Immutable event value: the constructor fixes one flag, and only the getter reads it.
 */
package lptv.bean;

/**
 * 首页小窗视频的暂停开关：true 时有页面盖在播放器上（购买页、全屏播放器），首页视频暂停、
 * 不响应遥控；false 时恢复
 */
public class VideoBooleanBean {

    private boolean song_num;

    public VideoBooleanBean(boolean song_num) {
        this.song_num = song_num;
    }

    public boolean isSong_num() {
        return song_num;
    }
}
