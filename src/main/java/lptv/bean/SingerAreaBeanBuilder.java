/*
 * Parses a JSON array of singer categories into a list.
 */
package lptv.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 由接口返回的 JSON 数组生成歌手分类列表
 */
public class SingerAreaBeanBuilder {

    public static List<SingerAreaBean> arraySingerAreaBeanFromData(String str) {
        // The TypeToken keeps the element type, so Gson fills SingerAreaBean objects; an empty
        // array gives an empty list.
        Type listType = new TypeToken<ArrayList<SingerAreaBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }
}
