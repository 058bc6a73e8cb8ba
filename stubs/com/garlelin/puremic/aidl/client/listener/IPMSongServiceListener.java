// Stand-in for the PureMic microphone vendor's client SDK (com.garlelin.puremic), not to be had;
// what the song service asks of the app on the mic app's behalf.
package com.garlelin.puremic.aidl.client.listener;

import com.garlelin.puremic.aidl.client.entity.RecInfo;
import com.garlelin.puremic.aidl.client.entity.SongInfo;

public interface IPMSongServiceListener {
    boolean deleteOrderSong(int position);

    int getOrderSongCount();

    SongInfo getOrderSongDetailInfo(int position);

    SongInfo getOrderSongInfo(int position);

    String getUrlBySongId(String songId);

    boolean onKey(boolean isNumKey, int keyCode);

    void onPlayStatusChanged(int state);

    void onSaveRecordStatusChanged(int state);

    boolean openSongDialog(int position);

    boolean saveRec(RecInfo recInfo);

    void setPlayingSongInfo(SongInfo playSongInfo);

    boolean topSong(int songId);

    boolean uploadRec(RecInfo recInfo);
}
