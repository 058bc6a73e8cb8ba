/*
 * Carries one URL string, set by the constructor and read directly from mUrl.
 */
package com.jaldavio.EventBus;

public class EventBg {
    public String mUrl;
    public EventBg(String url){
        this.mUrl=url;
    }
}
