/*
 * Carries one SpecialItemInfo, stored as given in the public mInfo field.
 */
package com.jaldavio.EventBus;

import com.prineVex.model.SpecialItemInfo;

public class EventSpecialInfo1 {
    public SpecialItemInfo mInfo;

    public EventSpecialInfo1(SpecialItemInfo specialItemInfo) {
        this.mInfo=specialItemInfo;
}
}
