/*
 * Marker class with no fields, carrying meaning purely by type.
 */
package com.jaldavio.EventBus;

public class EventUpdataVip {
    public EventUpdataVip(){}
}
