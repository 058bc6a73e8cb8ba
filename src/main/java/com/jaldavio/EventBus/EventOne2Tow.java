/*
 * Marker class without state, meaningful only through its class type.
 */
package com.jaldavio.EventBus;

public class EventOne2Tow {
    public EventOne2Tow(){}
}
