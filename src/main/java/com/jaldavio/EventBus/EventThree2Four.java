/*
 * Empty marker class with a do-nothing constructor and no data.
 */
package com.jaldavio.EventBus;

public class EventThree2Four {
    public EventThree2Four(){}
}
