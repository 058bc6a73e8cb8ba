/*
 * Marker class with no fields, told apart from others only by type.
 */
package com.jaldavio.EventBus;

public class EventLoginOut {
    public EventLoginOut(){}
}
