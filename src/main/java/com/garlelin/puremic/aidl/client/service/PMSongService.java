/*
 * Android bound service whose onBind hands out one IPmSongService stub, which turns each
 * cross-process call into a call on the static pmSongServiceListener. OriginalController.init
 * fills that listener and PrivateKey, and deinit clears them. While no listener is installed, the
 * same binder answers with fallbacks: false, 0, an empty string or an empty map. Song data crosses
 * the process boundary as maps built by SongInfo.parseToMap. Recording details are packed into
 * RecInfo objects before they reach the listener.
 */
package com.garlelin.puremic.aidl.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garlelin.puremic.IPmSongService;
import com.garlelin.puremic.aidl.client.util.SignatureUtil;
import com.garlelin.puremic.aidl.client.entity.RecInfo;
import com.garlelin.puremic.aidl.client.entity.SongInfo;
import com.garlelin.puremic.aidl.client.listener.IPMSongServiceListener;

import java.util.HashMap;
import java.util.Map;

public class PMSongService extends Service {

    /**
     * Shared with OriginalController and read on every binder call, so replacing it takes effect
     * without rebinding.
     */
    public static IPMSongServiceListener pmSongServiceListener = null;
    public static String PrivateKey = null;
    /**
     * getVersion returns this value unchanged.
     */
    private final String VERSION = "1";

    private IPmSongService.Stub mBinder = new IPmSongService.Stub() {

        @Override
        public String getVersion() {
            return VERSION;
        }

        @Override
        public Map getPlaySongInfo() {
            Map map = new HashMap();
            return map;
        }

        @Override
        public boolean onKey(boolean isNumKey, int keyCode) {
            if (pmSongServiceListener != null) {
                return pmSongServiceListener.onKey(isNumKey, keyCode);
            }
            return false;
        }

        @Override
        public String getUrlById(String songId) {
            // With no listener installed this returns an empty string, unlike the controller's
            // adapter, which yields null when no app listener is set. A null returned by the
            // listener is passed through.
            if (pmSongServiceListener != null) {
                return pmSongServiceListener.getUrlBySongId(songId);
            }
            return "";
        }

        @Override
        public int getOrderSongCnt() {
            if (pmSongServiceListener != null) {
                int cnt = pmSongServiceListener.getOrderSongCount();
                return cnt;
            }
            return 0;
        }

        @Override
        public Map getOrderSongInfo(int position) {
            // A missing listener and a null SongInfo both produce a new empty map, so the caller
            // never receives null.
            if (pmSongServiceListener != null) {
                SongInfo info = pmSongServiceListener.getOrderSongInfo(position);
                if (info != null)
                    return info.parseToMap();
            }
            return new HashMap();
        }

        @Override
        public Map getOrderPlaySongInfo(int position) {
            if (pmSongServiceListener != null) {
                // Uses the listener's detail lookup instead of getOrderSongInfo, with the same
                // empty-map fallback.
                SongInfo info = pmSongServiceListener.getOrderSongDetailInfo(position);
                if (info != null)
                    return info.parseToMap();
            }
            return new HashMap();
        }

        @Override
        public String getPackageName() {
            // Qualified with PMSongService.this so the Service's package name is used. An
            // unqualified call would resolve to this stub method and recurse.
            return PMSongService.this.getPackageName();
        }

        @Override
        public String getSignature(int signatureType) {
            // Converts the signature type to its decimal text, so 3 becomes "3", and passes it
            // with the static PrivateKey to SignatureUtil.sign. The listener is not consulted.
            return SignatureUtil.sign(String.valueOf(signatureType), PMSongService.PrivateKey);
        }

        @Override
        public void setPlaySongInfo(String songId, String songName, String singer,
                                    String url) {
            if (pmSongServiceListener != null) {
                // Does nothing when no listener is installed. Otherwise the four values become one
                // SongInfo, with url set afterwards, which is handed to setPlayingSongInfo.
                SongInfo info = new SongInfo(songId, songName, singer);
                info.setUrl(url);
                pmSongServiceListener.setPlayingSongInfo(info);
            }
        }

        @Override
        public boolean deleteOrderSong(int position) {
            if (pmSongServiceListener != null) {
                return pmSongServiceListener.deleteOrderSong(position);
            }
            return false;
        }

        @Override
        public boolean setTopSong(int songId) {
            if (pmSongServiceListener != null) {
                return pmSongServiceListener.topSong(songId);
            }
            return false;
        }

        @Override
        public boolean openSongDialog(int position) {
            if (pmSongServiceListener != null) {
                return pmSongServiceListener.openSongDialog(position);
            }
            return false;
        }

        @Override
        public boolean addRecSongFile(String songId, int beforeRecordTime, String recUrl, int duration,
                                      String songName, String singer, int score, String params) {
            if (pmSongServiceListener != null) {
                // Copies each argument into a RecInfo, with songId as its id and params as its
                // param, and returns the listener's saveRec result.
                RecInfo recInfo = new RecInfo();
                recInfo.setId(songId);
                recInfo.setSongName(songName);
                recInfo.setSinger(singer);
                recInfo.setBeforeRecordTime(beforeRecordTime);
                recInfo.setRecUrl(recUrl);
                recInfo.setDuration(duration);
                recInfo.setScore(score);
                recInfo.setParam(params);
                return pmSongServiceListener.saveRec(recInfo);
            }
            return false;
        }

        @Override
        public void addRecSong(int duration, String recUrl) {

        }

        @Override
        public boolean addRecFile(int score, String songName, int duration, String recUrl,
                                  String singer) {
            return false;
        }

        @Override
        public void uploadRecSong(String filePath, String scoreUid) {
            // Drops the listener's uploadRec result because this AIDL method returns nothing.
            if (pmSongServiceListener != null) {
                RecInfo recInfo = new RecInfo();
                recInfo.setId(filePath);
                recInfo.setRecUrl(scoreUid);
                pmSongServiceListener.uploadRec(recInfo);
            }
        }

        @Override
        public void setPlayerState(int state) {

        }

    };

    public PMSongService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client that binds gets the same stub instance.
        return mBinder;
    }

}
