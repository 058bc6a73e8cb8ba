/*
 * Carries a URL, a name and an int id, stored as given in public fields.
 */
package com.jaldavio.EventBus;

public class EventSingerSortOpenSong {
    public String mUrl;
    public String mName;
    public int mErrorId;
    public EventSingerSortOpenSong(String url,String name,int id){
        this.mUrl=url;
        this.mName=name;
        this.mErrorId=id;
    }
}
