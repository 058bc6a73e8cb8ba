/*
 * Marker class without state, told apart only by its type.
 */
package com.jaldavio.EventBus;

public class EventTwo2Three {

    public EventTwo2Three(){}

}
