/*
 * Builds request parameters as an ordered fastjson object and turns the JSON text back into a map.
 * getMap keeps the keys in the order they were put in, and sortMapByKey reorders them by name. Key
 * order is kept from StringKeyValue through getMap, and sortMapByKey is the one step that changes
 * it.
 */
package lptv.auxiliaryclass;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数的键值对工具：参数先拼成 JSON 字符串，发送和签名时再拆回 Map
 */
public class KeysValue {

    /**
     * 键值对转 JSON 对象，参数按 键,值,键,值... 交替传入，例如
     * StringKeyValue("page", "1", "uid", uid)。键的顺序保持传入顺序，同名的键后者覆盖前者；
     * 值为 null 的键在 toString() 时不输出，所以既不发送也不参与签名。多出的单个键被忽略。
     */
    public static JSONObject StringKeyValue(String... keysValues) {
        // Passing true makes the JSONObject keep insertion order, so ("page","1","uid","7") gives
        // {"page":"1","uid":"7"} in that order.
        JSONObject jsonObject = new JSONObject(true);
        if (keysValues == null) {
            return jsonObject;
        }
        // The i + 1 bound stops before a trailing key with no value; with five arguments the loop
        // runs for i = 0 and 2 only.
        for (int i = 0; i + 1 < keysValues.length; i += 2) {
            jsonObject.put(keysValues[i], keysValues[i + 1]);
        }
        return jsonObject;
    }

    /**
     * JSON 对象字符串转 Map（保持键的顺序），空串时返回空 Map
     */
    public static Map<String, Object> getMap(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (json == null || json.trim().isEmpty()) {
            return map;
        }
        // Feature.OrderedField keeps fields in text order, which the LinkedHashMap then preserves;
        // malformed text makes fastjson throw.
        JSONObject jsonObject = JSON.parseObject(json, Feature.OrderedField);
        if (jsonObject != null) {
            map.putAll(jsonObject);
        }
        return map;
    }

    /**
     * 按键名升序（字符串自然顺序）排序，签名时按这个顺序拼接
     */
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        Map<String, Object> sortMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                // Plain compareTo orders by UTF-16 code unit, so uppercase sorts before lowercase:
                // "Zip" comes before "appid"; a null key in the input throws NullPointerException.
                return key1.compareTo(key2);
            }
        });
        if (map != null) {
            sortMap.putAll(map);
        }
        return sortMap;
    }
}
