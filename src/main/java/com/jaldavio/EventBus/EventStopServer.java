/*
 * Marker class without state, meaningful only through its class.
 */
package com.jaldavio.EventBus;

public class EventStopServer {
    public EventStopServer(){}
}
