/*
 * Carries one replay status flag copied from the constructor argument.
 */
package com.jaldavio.EventBus;

public class EventSongPlay {
    public boolean replayStatus;
    public EventSongPlay(boolean status){
        this.replayStatus=status;
    }
}
