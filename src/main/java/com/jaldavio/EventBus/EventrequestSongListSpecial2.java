/*
 * Empty marker class holding no data beyond its type.
 */
package com.jaldavio.EventBus;

public class EventrequestSongListSpecial2 {
    public EventrequestSongListSpecial2(){}
}
