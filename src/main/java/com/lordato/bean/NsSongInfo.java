/*
 * Bean holding two separate URL strings and their accessors; either may be null, and nothing here
 * checks or links them.
 */
package com.lordato.bean;

/**
 * LordaToView播放的歌曲：两种清晰度的播放地址
 */
public class NsSongInfo {
    private String palyUrl;
    private String palyUrl2;

    public String getPalyUrl() {
        return palyUrl;
    }

    public void setPalyUrl(String palyUrl) {
        this.palyUrl = palyUrl;
    }

    public String getPalyUrl2() {
        return palyUrl2;
    }

    public void setPalyUrl2(String palyUrl2) {
        this.palyUrl2 = palyUrl2;
    }
}
