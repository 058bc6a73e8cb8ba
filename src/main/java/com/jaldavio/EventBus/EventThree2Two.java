/*
 * Marker class containing an empty nested static marker, Eventsuspend, usable on its own.
 */
package com.jaldavio.EventBus;

public class EventThree2Two {
    public EventThree2Two(){

    }
    public static class Eventsuspend{

    }
}
