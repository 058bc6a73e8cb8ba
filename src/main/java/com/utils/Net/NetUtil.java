/*
 * Reports the active connection type as one of four int codes, and runs the network diagnostic
 * steps: Wi-Fi switch, local IP, name resolution, outside reachability and server reachability.
 * The reachability checks share a private ping helper that runs the system ping once with a
 * timeout and falls back to InetAddress.isReachable. A null argument makes each check use its
 * built-in target, and the checks block while they wait on the network. formatedSpeed and isIP are
 * plain text helpers.
 */
package com.utils.Net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.pc.BaseApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Pattern;

import lptv.http.HttpOKUrl;

/**
 * 网络状态和网络检测
 * <p/>
 * The check methods take the TextView of their step and write "检测中" into it first; they run
 * the check on the calling thread. No address is fixed here: the public check uses PUB_DOMAIN and
 * the song centre check uses the host of HttpOKUrl.BASE_URL.
 */
public class NetUtil {
    /**
     * Codes returned by getNetWorkState; NETWORK_NONE also covers connected network types other
     * than the three listed.
     */
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_ETHERNET = 2;

    //检测DNS和外网时使用的公网域名
    private static final String PUB_DOMAIN = "www.example.com";
    /**
     * Used both as ping's -w value in seconds and, multiplied by 1000, as the isReachable timeout
     * in milliseconds.
     */
    private static final int PING_TIMEOUT_SECONDS = 3;
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * @return NETWORK_NONE(-1)、NETWORK_MOBILE(0)、NETWORK_WIFI(1)、NETWORK_ETHERNET(2)
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager counts as no network.
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected, for example one still connecting, is
        // reported as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any type other than Wi-Fi, Ethernet and mobile, such as Bluetooth or VPN, falls through
        // to NETWORK_NONE.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_NONE;
        }
    }

    /**
     * 网速文字,如formatedSpeed(2048, 1000) = "2.0 KB/s"
     *
     * @param bytes       字节数
     * @param elapsedMilli 用时(毫秒)
     */
    public static String formatedSpeed(long bytes, long elapsedMilli) {
        // Zero or negative time or size gives 0 B/s, which also avoids a division by zero.
        if (elapsedMilli <= 0 || bytes <= 0) {
            return "0 B/s";
        }
        // For example, 3,145,728 bytes in 2000 ms is 1,572,864 B/s, which is at least 1 MiB, so
        // the result is "1.50 MB/s"; 500 bytes in 1000 ms gives "500 B/s".
        float bytesPerSec = bytes * 1000f / elapsedMilli;
        if (bytesPerSec >= 1024 * 1024) {
            // Locale.US keeps the decimal separator a dot whatever the device language is.
            return String.format(Locale.US, "%.2f MB/s", bytesPerSec / 1024 / 1024);
        } else if (bytesPerSec >= 1024) {
            return String.format(Locale.US, "%.1f KB/s", bytesPerSec / 1024);
        }
        return String.format(Locale.US, "%d B/s", (long) bytesPerSec);
    }

    /**
     * WiFi是否打开
     */
    public static boolean getWifiEnabled(TextView textView) {
        // Each check marks its TextView before doing any work, and a null TextView is allowed.
        setChecking(textView);
        WifiManager wifiManager = (WifiManager) BaseApplication.getAppContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Only tells whether the Wi-Fi radio is switched on, not whether it is connected;
        // isWifiConnected answers that question.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public static boolean isWifiConnected() {
        return getNetWorkState(BaseApplication.getAppContext()) == NETWORK_WIFI;
    }

    public static boolean isIP(String address) {
        // Null is not an address, and only IPv4 text can match.
        return address != null && IPV4.matcher(address).matches();
    }

    /**
     * 本机IP(第一个非回环地址),没有时返回""
     */
    public static String getIPAddress(boolean useIPv4, TextView textView) {
        setChecking(textView);
        try {
            // Returns the first match in interface order; interfaces that are down and loopback
            // addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    // useIPv4 false picks the first address that is not IPv4, which means an IPv6
                    // address.
                    if (useIPv4 == isIPv4) {
                        String host = address.getHostAddress();
                        // For example, "fe80::1%wlan0" becomes "fe80::1".
                        int index = host.indexOf('%');//去掉IPv6的网卡后缀
                        return index < 0 ? host : host.substring(0, index);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * DNS检测:能否解析公网域名
     */
    public static boolean isPingPubYu(String domain, TextView textView) {
        setChecking(textView);
        try {
            // A name that cannot be resolved throws UnknownHostException, which turns into false.
            return InetAddress.getByName(domain != null ? domain : PUB_DOMAIN) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 外网检测:ping公网域名解析出的IP
     */
    public static boolean isPingPubIp(String ip, TextView textView) {
        setChecking(textView);
        try {
            // Without an ip, the public domain is resolved first, so a DNS failure also fails this
            // check.
            String target = ip != null ? ip : InetAddress.getByName(PUB_DOMAIN).getHostAddress();
            return ping(target);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 歌曲中心检测:ping服务器
     */
    public static boolean isPingKaiMaiIp(String host, TextView textView) {
        setChecking(textView);
        try {
            // Without a host argument, the host name is taken from BASE_URL.
            return ping(host != null ? host : URI.create(HttpOKUrl.BASE_URL).getHost());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * ping一次;系统没有ping命令时改用InetAddress.isReachable
     */
    private static boolean ping(String host) {
        try {
            // Exit code 0 means one reply arrived within the time limit; -w caps the whole run at
            // PING_TIMEOUT_SECONDS.
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w",
                    String.valueOf(PING_TIMEOUT_SECONDS), host});
            return process.waitFor() == 0;
        } catch (Exception e) {
            // Reached only when ping could not be run or the wait was interrupted; a ping that ran
            // and failed has already returned false above.
            try {
                return InetAddress.getByName(host).isReachable(PING_TIMEOUT_SECONDS * 1000);
            } catch (Exception e1) {
                return false;
            }
        }
    }

    private static void setChecking(TextView textView) {
        if (textView != null) {
            textView.setText("检测中");
        }
    }
}
