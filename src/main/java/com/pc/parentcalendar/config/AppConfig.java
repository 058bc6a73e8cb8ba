/*
 * Static app-wide settings: platform keys, debug flag, version string, build environment, and
 * install and channel state. Fields that are not final can be reassigned at run time;
 * AppDataManager does this with CHANNEL.
 */
package com.pc.parentcalendar.config;

public final class AppConfig {
    //QQ平台申请的应用OpenID
    public static final String QQ_QPP_ID = "";
    //QQ错误日志
    public static final String QQ_BUGLY_ID = "YOUR_BUGLY_APP_ID";
    public static final String WX_APP_ID = "";
    public static final String WX_APP_SCRIPT = "";
    public static final String SINA_APP_KEY = "";
    public static String SINA_WEIBO_REDIRECT_URL = "";

    //标识是否是dubug版本
    public static final boolean IS_DEBUG = true;
    //版本号，升级后的版本
    public static final String APP_VERSION = "1.1.18";

    public static final int ENV_ONLINE = 1;//线上环境
    public static final int ENV_PRE = 2;//预发环境
    public static final int ENV_DEV = 3;//开发环境
    /**
     * IS_DEBUG is a compile-time true, so this starts as ENV_DEV (3); setting the flag to false
     * selects ENV_ONLINE (1) instead.
     */
    public static int mBuildEnv = IS_DEBUG ? ENV_DEV : ENV_ONLINE;

    // 用于判断是否是全新的安装
    public static boolean isNewInstall;

    public static String VIDEOFORMAT = "0";
    public static String LOCALFORMAT = "0";

    public static String CHANNEL = "";
}
