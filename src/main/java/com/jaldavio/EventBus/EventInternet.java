/*
 * Empty marker class whose constructor body does nothing.
 */
package com.jaldavio.EventBus;

public class EventInternet {
    public EventInternet(){

    }
}
