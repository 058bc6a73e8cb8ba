package com.github.dalveto.utils;

import com.utils.MyUtil;

/**
 * 平板渠道判断。
 */
public class PadUtil {

    /**
     * True for the tablet builds, whose channel name contains "pad" (any case). The home player
     * hides its phone-connect QR code there.
     */
    public static boolean isPadChannel() {
        String channel = MyUtil.getChannel();
        return channel != null && channel.toLowerCase().contains("pad");
    }
}
