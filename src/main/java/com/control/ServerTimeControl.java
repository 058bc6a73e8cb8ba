/*
 * Tracks a usage window granted by the server for this device: a stop time in seconds and a code,
 * each saved through PreferencesManager and cached in public fields. startServerTime fills both
 * from a JSON reply and posts EventStartServer. stopServerTime clears both and posts
 * EventStopServer. getServerStopTime lazily loads the stop time and clears it once it has passed,
 * so callers read 0 when no window is active.
 */
package com.control;

import android.content.Context;
import android.text.TextUtils;

import com.dialog.StartServerView;
import com.model.entity.ServerTimeInfo;
import com.jaldavio.EventBus.EventStartServer;
import com.jaldavio.EventBus.EventStopServer;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.utils.JsonUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;

import org.greenrobot.eventbus.EventBus;

public class ServerTimeControl {

    public static final String KEY_SERVER_TIME = "key_server_time";
    private static ServerTimeControl sInstance;
    /**
     * Set and read by callers through the setter and the two identical getters. This class itself
     * never acts on it.
     */
    private boolean isOpenMVAvtivity = false;

    public static ServerTimeControl getInstance() {
        initInstance();
        return sInstance;
    }

    public static void initInstance() {
        if (sInstance == null) {
            sInstance = new ServerTimeControl();
        }
    }

    /**
     * Zero means no window. The stored value is in seconds and is multiplied by 1000 to compare
     * with the clock. For example, a stop time of 100 becomes 100000 ms, which is already past, so
     * it is cleared and 0 is returned.
     */
    public long getServerStopTime() {
        if (mServerStopTime == 0) {
            mServerStopTime = PreferencesManager.getInstance().getLong(KEY_SERVER_TIME, 0);
        }
        if (mServerStopTime > 0 && mServerStopTime * 1000 < System.currentTimeMillis()) {
            clearServerStopTime();
        }
        return mServerStopTime;
    }

    private void setServerStopTime(long stopTime) {
        PreferencesManager.getInstance().putLong(KEY_SERVER_TIME, stopTime);
        mServerStopTime = stopTime;
    }

    public void initServerStopTime() {
        mServerStopTime = getServerStopTime();
    }

    private void clearServerStopTime() {
        PreferencesManager.getInstance().putLong(KEY_SERVER_TIME, 0);
        mServerStopTime = 0;
    }

    public String getCode() {
        if (TextUtils.isEmpty(mCode)) {
            mCode = PreferencesManager.getInstance().getString(KEY_CODE, "");
        }
        return mCode;
    }

    private void setCode(String code) {
        PreferencesManager.getInstance().putString(KEY_CODE, code);
        mCode = code;
    }

    private void clearCode() {
        PreferencesManager.getInstance().putString(KEY_CODE, "");
        mCode = "";
    }

    /**
     * Empty input returns at once. The code is saved whenever a device object is present, but the
     * stop time and EventStartServer follow only when end_time is positive.
     */
    public void startServerTime(String startMachineInfo) {
        if (TextUtils.isEmpty(startMachineInfo)) {
            return;
        }
        ServerTimeInfo info = JsonUtils.parseJson2Obj(startMachineInfo, ServerTimeInfo.class);
        if (info != null && info.data != null && info.data.device != null) {
            ServerTimeInfo.DeviceInfo device = info.data.device;
            setCode(device.code);
            if (device.end_time > 0) {
                setServerStopTime(device.end_time);
                EventBus.getDefault().post(new EventStartServer());
            }
        }
    }

    public void stopServerTime() {
        clearServerStopTime();
        clearCode();
        EventBus.getDefault().post(new EventStopServer());
    }
    public static final String KEY_CODE = "key_code";
    public long mServerStopTime;
    public String mCode;

    public void setIsOpenMVAvtivity(boolean isOpenMVAvtivity) {
        this.isOpenMVAvtivity = isOpenMVAvtivity;
    }

    public boolean getIsOpenMVAvtivity() {
        return isOpenMVAvtivity;
    }

    public boolean isOpenMVAvtivity() {
        return isOpenMVAvtivity;

    }
    //弹出启动窗体
    public void showStartServerDialog(Context context) {
        StartServerView view = new StartServerView(context);
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(view);
        builder.create().show();
    }
}
