/*
 * Carries one flag, isWelcomeVip, false unless the one-argument constructor sets it.
 */
package com.jaldavio.EventBus;

public class EventPaySuccess {

    public boolean isWelcomeVip=false;
    public EventPaySuccess(boolean welcomeVip){
        this.isWelcomeVip=welcomeVip;
    }
    public EventPaySuccess(){

    }
}
