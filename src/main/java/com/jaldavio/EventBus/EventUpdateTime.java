/*
 * Empty marker class; the constructor does nothing and nothing is stored.
 */
package com.jaldavio.EventBus;

public class EventUpdateTime {
    public EventUpdateTime(){}
}
