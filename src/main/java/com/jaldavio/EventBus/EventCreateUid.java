/*
 * Carries one flag, hasCreated, copied from the constructor argument and read directly.
 */
package com.jaldavio.EventBus;

public class EventCreateUid {
    public boolean hasCreated;
    public EventCreateUid(boolean has){
        this.hasCreated=has;
    }
}
