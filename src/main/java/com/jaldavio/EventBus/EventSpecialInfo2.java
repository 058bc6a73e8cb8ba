/*
 * Carries one SpecialItemInfo in mInfo, shaped the same as EventSpecialInfo1.
 */
package com.jaldavio.EventBus;

import com.prineVex.model.SpecialItemInfo;

public class EventSpecialInfo2 {
    public SpecialItemInfo mInfo;

    public EventSpecialInfo2(SpecialItemInfo specialItemInfo) {
        this.mInfo=specialItemInfo;
}
}
