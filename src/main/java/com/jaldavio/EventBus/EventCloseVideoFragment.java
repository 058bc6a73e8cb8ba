/*
 * Marker class with no state, identified purely by its class type.
 */
package com.jaldavio.EventBus;

public class EventCloseVideoFragment {
    public EventCloseVideoFragment(){}
}
