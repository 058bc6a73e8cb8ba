/*
 * Carries a login result in one of several shapes: a song, a song with a request tag, or one or
 * two flags.
 */
package com.jaldavio.EventBus;

import com.zensaTra.model.SongInfo;

public class EventLoginIn {
    SongInfo songInfo=null;
  boolean isNull=false;
  boolean isWs=false;
    public long requestTag;
    /**
     * Leaves songInfo null, both flags false and requestTag 0.
     */
    public  EventLoginIn(){}
    public  EventLoginIn(SongInfo songInfo){
        this.songInfo=songInfo;
    }
    public  EventLoginIn(SongInfo songInfo,long tag){
        this.songInfo=songInfo;
        this.requestTag=tag;
    }
    /**
     * Sets only isNull, which getNextSongIsNull returns; songInfo stays null.
     */
    public  EventLoginIn(boolean isNull){
        this.isNull=isNull;
    }

    public EventLoginIn(boolean isNull, boolean isWs) {
        this.isNull=isNull;
        this.isWs=isWs;
    }

    public  SongInfo getSongInfo(){
        return songInfo;
    }

    public boolean getNextSongIsNull(){
        return isNull;
    }

    public boolean getIsWs(){
        return isWs;
    }
}
