package lptv.bean;

import com.google.gson.Gson;

/**
 * 由接口返回的 JSON 生成 SearchSinger
 */
public class SearchSingerBuilder {

    /**
     * Gson 解析错误直接抛给调用方
     */
    public static SearchSinger objectFromData(String str) {
        return new Gson().fromJson(str, SearchSinger.class);
    }
}
