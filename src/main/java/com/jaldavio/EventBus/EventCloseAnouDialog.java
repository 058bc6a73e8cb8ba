/*
 * Marker class without state; only the type of the object matters.
 */
package com.jaldavio.EventBus;

public class EventCloseAnouDialog {
    public EventCloseAnouDialog(){}
}
