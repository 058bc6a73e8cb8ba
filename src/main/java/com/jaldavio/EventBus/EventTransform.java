/*
 * Marker class with no fields; receivers act on its type alone.
 */
package com.jaldavio.EventBus;

public class EventTransform {
    public EventTransform(){}
}
