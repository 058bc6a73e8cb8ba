/*
 * Empty marker class; an instance carries nothing but its type.
 */
package com.jaldavio.EventBus;

public class EventFour2Three {
    public EventFour2Three(){}
}
