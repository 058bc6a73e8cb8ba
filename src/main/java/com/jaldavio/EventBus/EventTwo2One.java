/*
 * Empty marker class whose instances hold no data.
 */
package com.jaldavio.EventBus;

public class EventTwo2One {
    public EventTwo2One(){}
}
