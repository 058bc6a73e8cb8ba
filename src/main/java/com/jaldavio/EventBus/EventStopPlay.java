/*
 * Empty marker class; an instance carries nothing beyond its type.
 */
package com.jaldavio.EventBus;

public class EventStopPlay {
    public EventStopPlay(){}
}
