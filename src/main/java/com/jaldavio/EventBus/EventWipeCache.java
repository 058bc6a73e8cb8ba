/*
 * Marker class with no state; only the object's type matters.
 */
package com.jaldavio.EventBus;

public class EventWipeCache {

    public EventWipeCache(){}
}
