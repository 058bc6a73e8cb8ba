/*
 * Carries one int network state passed unchanged into the constructor.
 */
package com.jaldavio.EventBus;

public class EventNoNet {
    public int netWorkState;
    public EventNoNet(int state) {
        this.netWorkState = state;
    }
}
