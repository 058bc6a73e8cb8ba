/*
 * Marker class with no fields, identified only by its type.
 */
package com.jaldavio.EventBus;

public class EventStartServer {
    public EventStartServer(){}
}
