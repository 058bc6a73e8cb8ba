package lptv.bean;

/**
 * 已选歌曲页的光标事件（不带数据）
 */
public class PointerBean {
}
