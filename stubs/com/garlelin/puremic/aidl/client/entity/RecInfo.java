// Stand-in for the PureMic microphone vendor's client SDK (com.garlelin.puremic), not to be had;
// a recording the mic app made of a song.
package com.garlelin.puremic.aidl.client.entity;

public class RecInfo {
    private String id;
    private String songName;
    private String singer;
    private int beforeRecordTime;
    private String recUrl;
    private int duration;
    private int score;
    private String param;

    public void setId(String id) {
        this.id = id;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setBeforeRecordTime(int beforeRecordTime) {
        this.beforeRecordTime = beforeRecordTime;
    }

    public void setRecUrl(String recUrl) {
        this.recUrl = recUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
