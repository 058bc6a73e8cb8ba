/*
 * Holds a page, a position and the flag tf, set together by the three-argument constructor; the
 * no-arg form keeps 0, 0 and false.
 */
package com.jaldavio.EventBus;

import com.zensaTra.model.SongInfo;

public class EventFavSongChange {
    int position=0;
    int page=0;
    String type;
    SongInfo songInfo;
    /**
     * Read through isTf, with no setter.
     */
    boolean tf=false;

    public boolean isTf() {
        return tf;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }


    public EventFavSongChange(){}
    public  EventFavSongChange(int page, int position, boolean tf){
        this.position=position;
        this.page=page;
        this.tf=tf;
    }
    public  int getPosition(){
        return position;
    }
    public int getPage(){
        return page;
    }
}
