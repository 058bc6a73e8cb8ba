/*
 * Carries a list type code, a position, the song and a View, all stored as given in public fields.
 */
package com.jaldavio.EventBus;

import android.view.View;

import com.zensaTra.model.SongInfo;

public class EventSongDel {
    public int mType;//0--fav  1--order
    public int mPositon;
    public SongInfo mSongInfo;
    public View mView;
    public EventSongDel(int type, int posion, SongInfo info,View view){
        this.mType=type;
        this.mPositon=posion;
        this.mSongInfo=info;
        this.mView=view;
    }
}
