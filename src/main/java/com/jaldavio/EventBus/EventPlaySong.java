/*
 * Carries one song; the constructor takes none, so callers assign song directly.
 */
package com.jaldavio.EventBus;

import com.zensaTra.model.SongInfo;

public class EventPlaySong {

    public SongInfo song;
    public  EventPlaySong(){}
}
