/*
 * Carries a type code, a position and the song, stored as given in public fields.
 */
package com.jaldavio.EventBus;

import com.zensaTra.model.SongInfo;

public class EventSongUnFav {
    public int mType;//0--fav  1--order
    public int mPositon;
    public SongInfo mSongInfo;
    public EventSongUnFav(int type, int posion, SongInfo info){
        this.mType=type;
        this.mPositon=posion;
        this.mSongInfo=info;
    }
}
