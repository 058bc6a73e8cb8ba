/*
 * Empty marker class whose constructor does nothing and which holds no data.
 */
package com.jaldavio.EventBus;

public class EventCloseSongSelect {
    public EventCloseSongSelect(){

    }
}
