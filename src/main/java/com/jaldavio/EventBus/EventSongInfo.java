/*
 * Carries a search result and an int type, both fixed at construction and read only through
 * getters.
 */
package com.jaldavio.EventBus;

import com.model.entity.SongSearchInfo;

// 搜索到歌曲后传值
public class EventSongInfo {
    private SongSearchInfo mMsg=null;
    private int type;

    public EventSongInfo(SongSearchInfo msg,int type){
            mMsg=msg;
        this.type=type;
    };

    public SongSearchInfo getMsg(){

        return  mMsg;
    }

    public int getType(){
       return type;
    }
}
