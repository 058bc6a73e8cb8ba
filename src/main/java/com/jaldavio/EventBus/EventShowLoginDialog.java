/*
 * Marker class with an empty constructor and no stored data.
 */
package com.jaldavio.EventBus;

public class EventShowLoginDialog {
    public EventShowLoginDialog(){
    }
}
