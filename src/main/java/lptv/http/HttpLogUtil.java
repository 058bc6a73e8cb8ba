/*
 * Converts objects to GET query strings through JSON, and copies fields between objects and maps
 * by reflection. getHttpGetUrlStr serializes with Gson, reparses the text as a fastjson
 * JSONObject, and hands it to getHttpGetUrl. That method appends the query that
 * changeJsonToArguments builds from values encoded by urlEncoderText. objectToMap and mapToObject
 * are independent of that path.
 */
package lptv.http;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HttpLogUtil {

    /**
     * 使用get方式获取数据 生成 url字符串
     * @param obj 传入的是一个具体的类 必须将该原先传入post里面的类实例化赋值
     */
    public static String getHttpGetUrlStr(String url, Object obj){
        // The url must not already carry a query, because "?" and the parameters are appended as
        // is; Gson omits null fields by default, so the encoder receives no null values.
        String jsonStr = new Gson().toJson(obj);
        JSONObject object = JSONObject.parseObject(jsonStr);
        String httpGetUrl = getHttpGetUrl(url, object);
        return  httpGetUrl;
    }

    public static Map<String, String> objectToMap(Object obj){
        Map<String, String> map = new HashMap<>();
        Class<?> clazz = obj.getClass();
        // Only fields declared on the object's own class are read, not inherited ones; a field
        // holding null throws on toString inside the try, is printed, and is left out of the map.
        for(Field field : clazz.getDeclaredFields()){
            try {
                boolean flag = field.isAccessible();
                field.setAccessible(true);
                Object o = field.get(obj);
                map.put(field.getName(), o.toString());
                field.setAccessible(flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static  <T> T mapToObject(Map<String, Object> map, Class<T> beanClass) {
        Object obj = null;
        try {
            // Needs an accessible no-argument constructor; if instantiation fails the exception is
            // printed and null is returned.
            obj = beanClass.newInstance();
            Field[] fields = beanClass.getDeclaredFields();
            for (Field field : fields) {
                if (map.containsKey(field.getName())){
                    boolean flag = field.isAccessible();
                    field.setAccessible(true);
                    Object o = map.get(field.getName());
                    Class<?> type = field.getType();
                    if(o != null){
                        // A value is set only when the field type accepts the value's runtime
                        // class, so an int field is never filled, because int.class is not
                        // assignable from Integer.class; null or mismatched values leave the field
                        // at its default.
                        if(type.isAssignableFrom(o.getClass())){
                            field.set(obj, o);
                        }
                    }
                    field.setAccessible(flag);
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T)obj;
    }


    //------------------------------------------------- 私有内部方法 -------------------------------------------
    private static String getHttpGetUrl(String url, JSONObject postJson){
        String result = url;
        result += changeJsonToArguments(postJson);
        return result;
    }


    private static String changeJsonToArguments(JSONObject json){
        String result = "";
        Set<String> set = json.keySet();
        for(String key : set){
            String encoderText = urlEncoderText(json.getString(key));
            json.put(key, encoderText);
        }
        String str = json.toString();
        // Values were encoded first, so commas, colons and quotes inside them are percent escapes
        // and only JSON separators get rewritten: {"a":"x y","b":1} becomes {"a":"x+y","b":"1"},
        // then ?a=x+y&b=1; an empty object yields just "?".
        str = str.substring(1, str.length() - 1);
        str = str.replace(",","&");
        str = str.replace(":","=");
        str = str.replace("\"","");
        result = "?" + str;

        return result;
    }

    /**
     * Url 编码
     */
    private static String urlEncoderText(String value){
        String result = "";
        try {
            result = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

}
