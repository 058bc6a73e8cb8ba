/*
 * Reads the wired eth0 MAC address from its sysfs file, returning "unavailable" when the file
 * can't be opened or read, and looks up the app's channel name from the analytics library.
 */
package com.pc.chbase.utils.uuid;

import android.util.Log;

import com.pc.BaseApplication;
import com.pc.chbase.utils.log.LogUtils;
import com.umeng.analytics.AnalyticsConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class GttvMacUtil {

    private static final String ETH0_MAC_ADDRESS = "/sys/class/net/eth0/address";
    private static final String path = ETH0_MAC_ADDRESS;
    /**
     * 获取Mac
     */
    public static String getWireMacAddress() {
        String macAddress;
        try {
            macAddress = readLine(path);
        } catch (IOException e) {
            Log.e("e", "\n" + path + "IO Exception when getting eth0 mac address");
            // Any IOException ends here, including a missing file reported by the FileReader
            // constructor.
            macAddress = "unavailable";
        }

        return macAddress;
    }

    /**
     * Returns only the first line, or null for an empty file; on a read failure it closes the
     * reader, ignoring close errors, and rethrows.
     */
    private static String readLine(String filename) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(filename),
                256);
        String mac;
        try {
            mac = reader.readLine();
            LogUtils.d("mac = " + mac);
        } catch (Throwable e) {
            try {
                reader.close();
            } catch (Throwable ignored) {
            }
            throw e;
        }
        reader.close();
        return mac;
    }

    /**
     * 获取渠道号
     */
    public static String getChannel() {
        return AnalyticsConfig.getChannel(BaseApplication.getAppContext());
    }

}
