/*
 * Builds request signatures as MD5 digests of the secret KEY joined directly onto a query-style
 * string of parameters. In every variant the parameter names appear in ascending alphabetical
 * order. Callers send the same timestamp and values alongside the digest, so changing a name,
 * separator or order here changes every digest. Several variants read the uid from LoginControl at
 * call time instead of taking it as an argument.
 */
package com.utils;

import com.control.LoginControl;
import com.vip.sdk.download.utils.MD5;

public class InterfaceStitchingutil {
    // 签名密钥
    private static final String KEY = "YOUR_SIGN_KEY";

    /**
     * Returns a complete query suffix rather than a bare digest: with timestamp 123 and uid u1 it
     * yields "?timestamp=123&uid=u1&signature=" followed by the MD5 of KEY +
     * "timestamp=123&uid=u1".
     */
    public static String signature() {
        String timestamp = (System.currentTimeMillis()) + "";
        return "?timestamp=" + timestamp + "&uid=" + LoginControl.getInstance().getUidDate() + "&signature=" + MD5.md5String(KEY + "timestamp=" + timestamp + "&uid=" + LoginControl.getInstance().getUidDate());
    }

    /**
     * Signs the song code under the name "songscode", unlike the three-argument variant, which
     * uses "songcode" and also signs the uid.
     */
    public static String signature_play(String who, long timestamp) {
        return MD5.md5String(KEY + "songscode=" + who + "&timestamp=" + timestamp);
    }

    public static String signature(String uid, long timestamp) {
        return MD5.md5String(KEY + "timestamp=" + timestamp + "&uid=" + uid);
    }

    public static String signature(String who, String uid, long timestamp) {
        return MD5.md5String(KEY + "songcode=" + who + "&timestamp=" + timestamp + "&uid=" + uid);
    }

    /**
     * Only the argument order (long, String) separates this from signature2, which signs the same
     * code without the uid.
     */
    public static String signature(long timestamp, String who) {
        return MD5.md5String(KEY + "code=" + who + "&timestamp=" + timestamp + "&uid=" + LoginControl.getInstance().getUidDate());
    }

    public static String signature2(long timestamp, String who) {
        return MD5.md5String(KEY + "code=" + who + "&timestamp=" + timestamp);
    }

    /**
     * Device report signature without uid; the fields are joined in alphabetical order of their
     * names, not in the order of the parameters.
     */
    public static String signature(long timestamp, String deviceinfo, String customerworker, String cpudirect, String hardware, String devicesstyle, String madefirm) {
        return MD5.md5String(KEY + "cpudirect=" + cpudirect + "&customerworker=" + customerworker + "&deviceinfo=" + deviceinfo + "&devicesstyle=" + devicesstyle + "&hardware=" + hardware+"&madefirm="+madefirm+ "&timestamp=" + timestamp);
    }

    public static String signature(long timestamp, String deviceinfo, String customerworker, String cpudirect, String hardware, String devicesstyle, String madefirm, String occurevent) {
        return MD5.md5String(KEY + "cpudirect=" + cpudirect + "&customerworker=" + customerworker + "&deviceinfo=" + deviceinfo + "&devicesstyle=" + devicesstyle + "&hardware=" + hardware + "&madefirm=" +madefirm+ "&occurevent=" + occurevent + "&timestamp=" + timestamp + "&uid=" + LoginControl.getInstance().getUidDate());
    }

    public static String signature(long timestamp, String deviceinfo, String customerworker, String cpudirect, String hardware, String devicesstyle, String madefirm, String occurevent, String quectionchoice) {
        return MD5.md5String(KEY + "cpudirect=" + cpudirect + "&customerworker=" + customerworker + "&deviceinfo=" + deviceinfo + "&devicesstyle=" + devicesstyle + "&hardware=" + hardware + "&madefirm=" + madefirm + "&occurevent=" + occurevent + "&quectionchoice=" + quectionchoice + "&timestamp=" + timestamp + "&uid=" + LoginControl.getInstance().getUidDate());
    }

    /**
     * "timestamp" sorts before "topics_code", so the timestamp comes first in the signed text even
     * though it is the last argument.
     */
    public static String signature(String code, String uid, String version_new, String umengchannel, long time) {
        return MD5.md5String(KEY + "timestamp=" + time + "&topics_code=" + code + "&uid=" + uid + "&umengchannel=" + umengchannel + "&version_new=" + version_new);
    }

}
