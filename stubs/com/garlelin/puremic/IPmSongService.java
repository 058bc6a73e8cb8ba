// Stand-in for the PureMic microphone vendor's client SDK (com.garlelin.puremic), not to be had;
// the AIDL interface the PureMic app calls on this app's song service (PMSongService). The wire
// contract (transaction codes) belongs to the mic app and cannot be had, so the Stub answers no
// remote call: no mic service can use it.
package com.garlelin.puremic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IPmSongService extends IInterface {
    String getVersion() throws RemoteException;

    Map getPlaySongInfo() throws RemoteException;

    boolean onKey(boolean isNumKey, int keyCode) throws RemoteException;

    String getUrlById(String songId) throws RemoteException;

    int getOrderSongCnt() throws RemoteException;

    Map getOrderSongInfo(int position) throws RemoteException;

    Map getOrderPlaySongInfo(int position) throws RemoteException;

    String getPackageName() throws RemoteException;

    String getSignature(int signatureType) throws RemoteException;

    void setPlaySongInfo(String songId, String songName, String singer, String url) throws RemoteException;

    boolean deleteOrderSong(int position) throws RemoteException;

    boolean setTopSong(int songId) throws RemoteException;

    boolean openSongDialog(int position) throws RemoteException;

    boolean addRecSongFile(String songId, int beforeRecordTime, String recUrl, int duration,
                           String songName, String singer, int score, String params) throws RemoteException;

    void addRecSong(int duration, String recUrl) throws RemoteException;

    boolean addRecFile(int score, String songName, int duration, String recUrl, String singer) throws RemoteException;

    void uploadRecSong(String filePath, String scoreUid) throws RemoteException;

    void setPlayerState(int state) throws RemoteException;

    abstract class Stub extends Binder implements IPmSongService {
        private static final String DESCRIPTOR = "com.garlelin.puremic.IPmSongService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
