/*
 * Carries one token string, copied from the constructor into mToken.
 */
package com.jaldavio.EventBus;

public class EventRequestLoginIn {
    public String mToken;
    public EventRequestLoginIn(String token){
        this.mToken=token;
    }
}
