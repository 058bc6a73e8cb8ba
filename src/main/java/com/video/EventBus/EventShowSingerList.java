/*
 * Event object carrying the source page type and the chosen singer category, filled through two
 * plain setters that do no checking.
 */
package com.video.EventBus;

import com.prineVex.model.SingerSortInfo;

/**
 * 点歌页：从歌星分类进入该分类的歌星列表。mFormType 为来源页类型（VideoMainView.TYPE_*）。
 */
public class EventShowSingerList {
    public int mFormType;
    public SingerSortInfo mSingerSortInfo;

    public void setFormType(int formType) {
        mFormType = formType;
    }

    public void setSingerSortInfo(SingerSortInfo singerSortInfo) {
        mSingerSortInfo = singerSortInfo;
    }
}
