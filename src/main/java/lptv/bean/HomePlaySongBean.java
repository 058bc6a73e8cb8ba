package lptv.bean;

/**
 * 已点列表有新歌加入时发出，首页播放器改为播放已点歌曲
 */
public class HomePlaySongBean {
}
