/*
 * Marker class with no state; only the object's type carries meaning.
 */
package com.jaldavio.EventBus;

public class EventHandshakeSuccess {
    public EventHandshakeSuccess(){}
}
