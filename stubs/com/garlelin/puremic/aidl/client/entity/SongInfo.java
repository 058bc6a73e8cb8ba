// Stand-in for the PureMic microphone vendor's client SDK (com.garlelin.puremic), not to be had;
// a song as the mic app sees it (id, name, singer, play URL).
package com.garlelin.puremic.aidl.client.entity;

import java.util.HashMap;
import java.util.Map;

public class SongInfo {
    private final String id;
    private final String name;
    private final String singer;
    private String url;

    public SongInfo(String id, String name, String singer) {
        this.id = id;
        this.name = name;
        this.singer = singer;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map parseToMap() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("singer", singer);
        map.put("url", url);
        return map;
    }
}
