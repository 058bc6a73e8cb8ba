/*
 * Carries a type code, a position, a page and a song, all stored as given in public fields.
 */
package com.jaldavio.EventBus;

import com.zensaTra.model.SongInfo;

public class EventSongFirst {
    public int mType;//0--fav  1--order
    public int mPositon;
    public int mPage;
    public SongInfo mSongInfo;
    public EventSongFirst(int type, int posion,int page, SongInfo info){
        this.mType=type;
        this.mPositon=posion;
        this.mPage=page;
        this.mSongInfo=info;
    }
}
