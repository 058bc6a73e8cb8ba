/*
 * Carries one int index, fixed at construction and read through getIndex.
 */
package com.jaldavio.EventBus;

public class EventGoFragment {
    int mIndex;
    public int getIndex(){
        return mIndex;
    }
    public EventGoFragment(int index){
        this.mIndex=index;
    }
}
