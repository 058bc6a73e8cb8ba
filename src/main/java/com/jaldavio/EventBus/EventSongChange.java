/*
 * Holds page, position and a type string, set together by the three-argument constructor; the
 * no-arg form leaves 0, 0 and null.
 */
package com.jaldavio.EventBus;

public class EventSongChange {
    int position=0;
    int page=0;
    String type;

    public EventSongChange(){}
    public  EventSongChange(int page, int position, String type){
        this.position=position;
        this.page=page;
        this.type=type;
    }
    public  int getPosition(){
        return position;
    }
    public int getPage(){
        return page;
    }
    public String getType(){
       return  type;
    }
}
