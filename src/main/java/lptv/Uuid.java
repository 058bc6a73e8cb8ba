package lptv;

import android.content.Context;

import com.pc.chbase.utils.uuid.DeviceUuidFactory;

/**
 * Device id sent to the server when a uid is asked for (specialuid) and kept as the uid when the
 * server says so. It is the id DeviceUuidFactory keeps, so every request names the device the same
 * way.
 */
public class Uuid {

    public static String getDeviceId(Context context) {
        return DeviceUuidFactory.getDeviceId();
    }
}
