/*
 * Empty marker class; the instance holds no data at all.
 */
package com.jaldavio.EventBus;

public class EventNextSong {
    public EventNextSong(){}
}
