/*
 * Carries one run flag, kept private and exposed only through getIs_run.
 */
package com.jaldavio.EventBus;

public class EventWSCheck {
    private boolean Is_run=false;
    public EventWSCheck(boolean is_run){
        this.Is_run=is_run;
    }
    public boolean getIs_run(){
        return Is_run;
    }
}
