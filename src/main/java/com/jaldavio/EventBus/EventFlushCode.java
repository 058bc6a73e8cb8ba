/*
 * Marker class without fields, meaningful only through its type.
 */
package com.jaldavio.EventBus;

public class EventFlushCode {
    public EventFlushCode(){}
}
