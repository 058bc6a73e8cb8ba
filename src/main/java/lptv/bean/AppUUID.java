/*
 * Maps a JSON object with editmethod and uid fields through Gson. It reads either the whole string
 * or the value under a named key, and returns one object or a list. The keyed variants catch
 * JSONException, which comes from malformed text or a missing key. They then return null for one
 * object or an empty list for a list.
 */
package lptv.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUUID {

    /**
     * editmethod : insert
     * uid : a8b3d1f2-b1a3-4e11-855d-fcbd20b24a84
     */

    private String editmethod;
    private String uid;


    /**
     * Gson builds instances through this no-argument constructor.
     */
    public AppUUID(){}
    public static AppUUID objectFromData(String str) {

        return new Gson().fromJson(str, AppUUID.class);
    }

    public static AppUUID objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            // getString turns a nested object or array back into JSON text, which Gson then
            // parses.
            return new Gson().fromJson(jsonObject.getString(key), AppUUID.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<AppUUID> arrayAppUUIDFromData(String str) {

        // The anonymous subclass keeps the ArrayList<AppUUID> type argument, which erasure would
        // otherwise drop.
        Type listType = new TypeToken<ArrayList<AppUUID>>() {
            }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<AppUUID> arrayAppUUIDFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AppUUID>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public String getEditmethod() {
        return editmethod;
    }

    public void setEditmethod(String editmethod) {
        this.editmethod = editmethod;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
