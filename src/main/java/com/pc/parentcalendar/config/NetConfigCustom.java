package com.pc.parentcalendar.config;

import com.pc.chbase.api.NetConfig;

/**
 * App的网络配置
 * <p/>
 * The server's replies carry their state in status_code and often have no code field, which Gson
 * leaves at 0; replies that do send code use 200 for success, as APICallback.onResponse does.
 */
public class NetConfigCustom extends NetConfig {

    @Override
    public boolean isSuccessCode(int code) {
        return code == 0 || code == 200;
    }
}
