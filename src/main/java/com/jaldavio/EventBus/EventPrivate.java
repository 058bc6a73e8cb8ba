/*
 * Carries one int, is_privacy, copied unchanged from the constructor argument.
 */
package com.jaldavio.EventBus;

public class EventPrivate {
    public int is_privacy;
    public EventPrivate(int isPrivacy){
        this.is_privacy=isPrivacy;
    }
}
