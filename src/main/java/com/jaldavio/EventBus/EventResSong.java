/*
 * Empty marker class whose constructor body is blank and holds nothing.
 */
package com.jaldavio.EventBus;

public class EventResSong {
    public EventResSong(){

    }
}
