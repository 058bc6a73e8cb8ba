/*
 * Empty marker class; an instance carries no data beyond its type.
 */
package com.jaldavio.EventBus;

public class EventClearT9 {
    public EventClearT9(){}
}
