package lptv.auxiliaryclass;

import com.google.gson.Gson;

/**
 * JSON 转实体类
 */
public class DataFactory {

    private static final Gson gson = new Gson();

    /**
     * 用 Gson 把 JSON 字符串解析成 clazz 的实例，字段按 JSON 的键名填充。
     * JSON 格式不对时抛出 Gson 的 JsonSyntaxException，由调用方处理。
     */
    public static <T> T getInstanceByJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
