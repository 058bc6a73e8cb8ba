/*
 * Marker class with no fields, so receivers can act only on its type.
 */
package com.jaldavio.EventBus;

public class EventCleanSong {
    public EventCleanSong(){}
}
