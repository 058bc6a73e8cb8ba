/*
 * Carries a SpecialItemInfo plus the mIsSongList flag, both stored as given in public fields.
 */
package com.jaldavio.EventBus;

import com.prineVex.model.SpecialItemInfo;

public class EventSpecialInfoGo {
    public SpecialItemInfo mInfo;
    public boolean mIsSongList;
    public EventSpecialInfoGo(SpecialItemInfo specialItemInfo,boolean isSongList) {
        this.mInfo=specialItemInfo;
        this.mIsSongList=isSongList;
    }
}
