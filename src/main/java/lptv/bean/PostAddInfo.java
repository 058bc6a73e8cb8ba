/*
 * One added song, read from a JSON array by arrayPostAddInfoFromData; the class has only getters,
 * so Gson sets the fields by reflection and callers cannot change them.
 */
package lptv.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加已点歌曲（addalreadysongs）返回的 data 中的一首：id 为已点记录 id，
 * palyUrl / playUrl2 为高清 / 标清地址，secondcode 为未来电视节目编码
 */
public class PostAddInfo {

    private String id;
    private String code;
    private String name;
    private String singer;
    /**
     * The field name is the JSON key Gson reads, so renaming it would leave the field null after
     * parsing.
     */
    private String palyUrl;
    private String playUrl2;
    private String defaulttype;
    private String secondcode;
    private int is_pay;
    private int is_favorite;

    public static List<PostAddInfo> arrayPostAddInfoFromData(String str) {
        // The anonymous TypeToken subclass keeps the ArrayList<PostAddInfo> element type, which
        // plain List.class would lose, so Gson builds PostAddInfo objects and not maps.
        Type listType = new TypeToken<ArrayList<PostAddInfo>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getPalyUrl() {
        return palyUrl;
    }

    public String getPlayUrl2() {
        return playUrl2;
    }

    public String getDefaulttype() {
        return defaulttype;
    }

    public String getSecondcode() {
        return secondcode;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public int getIs_favorite() {
        return is_favorite;
    }
}
