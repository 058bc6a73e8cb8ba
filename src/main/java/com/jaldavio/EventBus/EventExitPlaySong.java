/*
 * Empty marker class with a do-nothing constructor and no fields.
 */
package com.jaldavio.EventBus;

public class EventExitPlaySong {
    public EventExitPlaySong(){}
}
