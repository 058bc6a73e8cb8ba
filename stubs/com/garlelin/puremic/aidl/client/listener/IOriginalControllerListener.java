// Stand-in for the PureMic microphone vendor's client SDK (com.garlelin.puremic), not to be had;
// what the original-singing controller asks of the app.
package com.garlelin.puremic.aidl.client.listener;

import com.garlelin.puremic.aidl.client.entity.RecInfo;
import com.garlelin.puremic.aidl.client.entity.SongInfo;

public interface IOriginalControllerListener {
    boolean deleteOrderSong(int position);

    int getOrderSongCount();

    SongInfo getOrderSongDetailInfo(int position);

    SongInfo getOrderSongInfo(int position);

    String getUrlBySongId(String songId);

    boolean openSongDialog(int position);

    boolean saveRec(RecInfo recInfo);

    void setPlayingSongInfo(SongInfo playSongInfo);

    boolean topSong(int songId);

    boolean uploadRec(RecInfo recInfo);
}
