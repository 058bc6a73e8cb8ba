package com.pc.chbase.utils.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pc.BaseApplication;
import com.pc.chbase.utils.log.LogUtils;

/**
 * 应用的SharedPreferences封装，读写都在同一个文件里
 * <p/>
 * Objects are kept as Gson JSON. A String passed to putObject is stored as it is, so
 * putObject(key, "") blanks the entry and getString/getObject then see it as empty.
 */
public class PreferencesManager {
    private static final String PREFS_NAME = "pc_preferences";
    //putBean在json前面记下类名,用"\n"隔开
    private static final String BEAN_SEPARATOR = "\n";

    private static PreferencesManager sInstance;
    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();

    private PreferencesManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesManager getInstance() {
        if (sInstance == null) {
            sInstance = new PreferencesManager(BaseApplication.getAppContext());
        }
        return sInstance;
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public boolean contains(String key) {
        return mPrefs.contains(key);
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }

    public void putObject(String key, Object value) {
        if (value == null || value instanceof String) {
            putString(key, (String) value);
        } else {
            putString(key, mGson.toJson(value));
        }
    }

    /**
     * Null when nothing, or an empty string, is stored, or when the JSON does not fit the class.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mGson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 保存对象，读取时不需要传类型
     */
    public void putBean(String key, Object bean) {
        if (bean == null) {
            remove(key);
            return;
        }
        putString(key, bean.getClass().getName() + BEAN_SEPARATOR + mGson.toJson(bean));
    }

    /**
     * The object stored by putBean, rebuilt as the class it was saved as. Null when the key is
     * missing or the stored class can no longer be read.
     */
    public Object getBean(String key) {
        String value = getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        int index = value.indexOf(BEAN_SEPARATOR);
        if (index <= 0) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(value.substring(0, index));
            return mGson.fromJson(value.substring(index + 1), clazz);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }
}
