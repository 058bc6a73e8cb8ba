package com.jaldavio.EventBus;

/**
 * 已唱歌曲列表有变化（新唱完一首或被清空），订阅方重新拉取已唱列表。
 */
public class EventPlayedSongChange {
}
