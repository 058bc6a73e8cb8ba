package com.pc.chbase.utils.uuid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.pc.BaseApplication;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识
 * <p/>
 * Made once from ANDROID_ID (a random UUID when it is missing or the known shared value of some
 * old devices) and kept in its own preferences file, so it stays the same across starts.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    //部分2.2设备共用的ANDROID_ID
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    private static String sDeviceId;

    public static synchronized String getDeviceId() {
        if (sDeviceId == null) {
            Context context = BaseApplication.getAppContext();
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = prefs.getString(PREFS_DEVICE_ID, null);
            if (TextUtils.isEmpty(id)) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(androidId) && !BAD_ANDROID_ID.equals(androidId)) {
                    id = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
                } else {
                    id = UUID.randomUUID().toString();
                }
                prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
            }
            sDeviceId = id;
        }
        return sDeviceId;
    }
}
