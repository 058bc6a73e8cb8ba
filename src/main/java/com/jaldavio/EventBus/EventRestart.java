/*
 * Marker class with no fields; receivers react to its type alone.
 */
package com.jaldavio.EventBus;

public class EventRestart {
    public EventRestart(){}
}
