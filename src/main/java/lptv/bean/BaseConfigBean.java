/*
 * Maps a configuration JSON object with one string field and four int fields through Gson. The
 * static helpers read either the whole string or the value under a key, and return one bean or a
 * list. When JSONException is thrown, the keyed forms return null for one bean or an empty list
 * for a list.
 */
package lptv.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseConfigBean {
    /**
     * topPropo :
     * is_privacy : 0
     * personality_setup : 20
     * additional_data : 1
     * is_pale : 0
     */

    private String topPropo;
    /**
     * Gson leaves each int at 0 when its key is missing from the JSON.
     */
    private int is_privacy;
    private int personality_setup;
    private int additional_data;
    private int is_pale;

    /**
     * Gson uses this no-argument constructor, so field defaults come from the declarations.
     */
    public BaseConfigBean() {
    }



    public static BaseConfigBean objectFromData(String str) {

        return new Gson().fromJson(str, BaseConfigBean.class);
    }

    public static BaseConfigBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            // A missing key or malformed outer text leads to the catch and a null result.
            return new Gson().fromJson(jsonObject.getString(key), BaseConfigBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<BaseConfigBean> arrayBaseConfigBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaseConfigBean>>() {
            }.getType();

        // Gson errors from bad JSON are not caught here and reach the caller.
        return new Gson().fromJson(str, listType);
    }

    public static List<BaseConfigBean> arrayBaseConfigBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<BaseConfigBean>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On JSONException, callers get an empty list, not null.
        return new ArrayList<>();
    }

    public String getTopPropo() {
        return topPropo;
    }

    public void setTopPropo(String topPropo) {
        this.topPropo = topPropo;
    }

    public int getIs_privacy() {
        return is_privacy;
    }

    public void setIs_privacy(int is_privacy) {
        this.is_privacy = is_privacy;
    }

    public int getPersonality_setup() {
        return personality_setup;
    }

    public void setPersonality_setup(int personality_setup) {
        this.personality_setup = personality_setup;
    }

    public int getAdditional_data() {
        return additional_data;
    }

    public void setAdditional_data(int additional_data) {
        this.additional_data = additional_data;
    }

    public int getIs_pale() {
        return is_pale;
    }

    public void setIs_pale(int is_pale) {
        this.is_pale = is_pale;
    }
}
