/*
 * Event object carrying the source page type and the chosen singer; until the setters run, the
 * fields hold 0 and null.
 */
package com.video.EventBus;

import com.prineVex.model.SingerInfo;

/**
 * 点歌页：从歌星列表进入该歌星的歌曲列表。
 */
public class EventShowSongListPinyin {
    public int mFormType;
    public SingerInfo mSinerInfo;

    public void setFormType(int formType) {
        mFormType = formType;
    }

    public void setSinerInfo(SingerInfo sinerInfo) {
        mSinerInfo = sinerInfo;
    }
}
