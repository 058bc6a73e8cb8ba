/*
 * Holds one song's data as mostly public fields that Gson fills by matching field names from JSON,
 * with getters and setters over most of them. The integer flags is_favorite, is_pay and is_pending
 * are read through boolean helpers, and setIsFave(boolean) writes is_favorite back as 1 or 0.
 * Static factories parse one song or a list of songs, either from a whole JSON string or from the
 * value under one key of a JSON object. The keyed versions catch JSONException and return null or
 * an empty list instead.
 */
package com.zensaTra.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 歌曲model,又曲库获取歌曲信息时使用
 */
public class SongInfo implements Serializable{

    public int song_num;
    public String file_name;//音频文件
    public String playUrl; //歌词文件
    public String playUrl2;
    public String pnmelurl; //歌词文件名前缀
    public String type;
    public String url_code;
    public String weilai_code;
    public boolean aBoolean;
    /**
     * palyUrl2 and playUrl2 are separate fields, each with its own getter and setter, and Gson
     * fills each only from a JSON key spelled the same way.
     */
    public String palyUrl2;
    public String songsdesc;
    public String data;
    public String id;
    public String name;
    public String singer;
    public String code;
    public String secondcode;
    public String version;
    public String realalbum;
    public String songimg;
    public String album;
    /**
     * 代表是否收藏过
     */
    public int is_favorite;
    /**
     * Filled by Gson from a key spelled palyUrl, apart from playUrl; it has no accessor in this
     * class and is read as a public field.
     */
    public    String palyUrl; //歌词文件
    public    String defaulttype;
    public long writeTime;

    /**
     * Private, yet Gson still fills it from a matching key, because Gson sets fields reflectively
     * rather than through setters; the same holds for ynfilename.
     */
    private String posterPicture;
    public int getSong_num() {
        return song_num;
    }

    public void setSong_num(int song_num) {
        this.song_num = song_num;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl2() {
        return playUrl2;
    }

    public void setPlayUrl2(String playUrl2) {
        this.playUrl2 = playUrl2;
    }

    public String getPnmelurl() {
        return pnmelurl;
    }

    public void setPnmelurl(String pnmelurl) {
        this.pnmelurl = pnmelurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public   String getUrl_code() {
        return url_code;
    }

    public   void setUrl_code(String url_code) {
        this.url_code = url_code;
    }

    public    String getWeilai_code() {
        return weilai_code;
    }

    public    void setWeilai_code(String weilai_code) {
        this.weilai_code = weilai_code;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public String getPalyUrl2() {
        return palyUrl2;
    }

    public void setPalyUrl2(String palyUrl2) {
        this.palyUrl2 = palyUrl2;
    }

    public String getDefaulttype() {
        return defaulttype;
    }

    public void setDefaulttype(String defaulttype) {
        this.defaulttype = defaulttype;
    }

    private String ynfilename;
    public int is_pending;
    /**
     * The initializer runs when Gson creates the object through the no-argument constructor, so
     * is_pay stays 0, which isPay reads as not paid, when the JSON lacks it.
     */
    public int is_pay=0;
    public int ishost;

    /**
     * Takes no argument and only reports isFav(); it changes nothing.
     */
    public boolean setIsFave() {
    	return isFav();
    }
    public boolean isPay() {
    	// Any non-zero value counts as paid: 1 and 2 both give true, and only 0 gives false.
    	return is_pay==0?false:true;
    }
    public boolean isFav() {
    	// Only exactly 1 counts, so a value of 2 reads as not favourite, unlike isPay.
    	return is_favorite==1?true:false;
    }

    /**
     * 是否收藏过
     * @param isFav
     */
    public void setIsFave(boolean isFav) {
        // Writing 1 or 0 keeps isFav() in step with the flag passed in.
        if (isFav) {
            is_favorite = 1;
        } else {
            is_favorite = 0;
        }
    }

    /**
     * 是否等待显示
     */
    public boolean isPending() {
        // As with isFav, only exactly 1 means pending.
        return is_pending==1?true:false;
    }
    
    
    public static SongInfo objectFromData(String str) {

        // Parses the whole string as one song object; a null string gives null, and malformed JSON
        // throws Gson's unchecked JsonSyntaxException, which is not caught here.
        return new Gson().fromJson(str, SongInfo.class);
    }

    /**
     * 转化成Info
     * @param str
     * @param key json格式
     * @return
     */
    public static SongInfo objectFromData(String str, String key) {

        try {
            // A string that is not a JSON object, or a missing key, throws JSONException and leads
            // to the null return below.
            JSONObject jsonObject = new JSONObject(str);

            // The value under key is read as text and parsed again by Gson, so it must be JSON for
            // one song; Gson errors at this step are not caught.
            return new Gson().fromJson(jsonObject.getString(key), SongInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null signals any JSON failure, so callers must check for it before use.
        return null;
    }

    /**
     * 转化成SongInfo列表
     * @param str
     * @return
     */
    public static List<SongInfo> arraySongInfoFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<SongInfo> at runtime,
        // so Gson builds SongInfo elements rather than generic maps.
        Type listType = new TypeToken<ArrayList<SongInfo>>() {
        }.getType();

        // Expects a JSON array at the top level; a null string gives null rather than an empty
        // list.
        return new Gson().fromJson(str, listType);
    }

    /**
     * 转化成SongInfo列表  json格式
     *
     * @param str
     * @param key
     * @return
     */
    public static List<SongInfo> arraySongInfoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<SongInfo>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On JSONException this overload returns an empty list, whereas the keyed single-object
        // version returns null.
        return new ArrayList<>();
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getIs_pending() {
        return is_pending;
    }

    public void setIs_pending(int is_pending) {
        this.is_pending = is_pending;
    }

    public int getIshost() {
        return ishost;
    }

    public void setIshost(int ishost) {
        this.ishost = ishost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealalbum() {
        return realalbum;
    }

    public void setRealalbum(String realalbum) {
        this.realalbum = realalbum;
    }

    public String getSecondcode() {
        return secondcode;
    }

    public void setSecondcode(String secondcode) {
        this.secondcode = secondcode;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSongimg() {
        return songimg;
    }

    public void setSongimg(String songimg) {
        this.songimg = songimg;
    }

    public String getSongsdesc() {
        return songsdesc;
    }

    public void setSongsdesc(String songsdesc) {
        this.songsdesc = songsdesc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getYnfilename() {
        return ynfilename;
    }

    public void setYnfilename(String ynfilename) {
        this.ynfilename = ynfilename;
    }

    public String getPosterPicture() {
        return posterPicture;
    }

    public void setPosterPicture(String posterPicture) {
        this.posterPicture = posterPicture;
    }
}
