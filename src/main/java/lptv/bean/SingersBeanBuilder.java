/*
 * Parses singer page JSON into SingersBean; Gson errors reach the caller.
 */
package lptv.bean;

import com.google.gson.Gson;

/**
 * 由接口返回的 JSON 生成 SingersBean
 */
public class SingersBeanBuilder {

    public static SingersBean objectFromData(String str) {
        return new Gson().fromJson(str, SingersBean.class);
    }
}
