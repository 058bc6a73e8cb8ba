/*
 * Marker with no fields or methods, distinguished from others only by type.
 */
package com.jaldavio.EventBus;

public class EventCloseDialog {
    public EventCloseDialog(){}
}
