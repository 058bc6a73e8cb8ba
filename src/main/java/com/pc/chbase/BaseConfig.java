/*
 * Process-wide static settings that other code reads and writes directly. The two key names are
 * constants, and every other field is mutable and starts at the value shown here.
 */
package com.pc.chbase;

/**
 * 全局的运行时配置,大部分由服务器的返回值在运行时赋值
 */
public class BaseConfig {
    //preferences中保存播放器类型的key
    public static final String VIDEOTYPE = "VIDEOTYPE";
    public static final String PLATFORMAT = "PLATFORMAT";

    //登录令牌,请求头里用"Bearer " + TOKEN
    public static String TOKEN = "";
    //接口签名参数
    public static String API_KEY = "";
    public static String API_SECRET = "";
    //AQuery的图片缓存目录
    public static String IMAGE_CACHE_PATH = "/sdcard/Android/data/imgCache";
    //清单meta-data中的APK_NUMBER
    public static String APK_NUMBER = "";

    //是否是vip,1是
    public static int isvip = 0;
    //剩余、总共、已用的免费歌曲数
    public static int remain = 0;
    /**
     * These counters stay at 0 until something assigns them.
     */
    public static int total = 0;
    public static int used = 0;
    //是否登录过,1是
    public static int islog = 0;

    //播放器类型,"3"为硬解
    public static String DEVICE = "";
    public static String DEVICE1 = "";
    //是否需要滚屏
    public static boolean Is_Need_roll = false;
    //是否流媒体播放
    public static boolean Is_Streaming_Media = false;
    //首页是否播放附加视频
    public static boolean IsOpenDesktopVideo = true;
    //正在播放的歌名
    public static String song_name = "";

    //隐私协议开关,1打开
    public static int is_privacy = 0;
    //首页推荐的置顶标签
    public static String topPropo = "";
    //是否灰度模式,1是
    public static int isPaleMode = 0;
    //是否循环播放热歌,1是
    public static int isRepeatHotPlay = 0;

    /**
     * 当前是否是有效的vip
     */
    public static boolean isValidVip() {
        // Only the exact value 1 counts as VIP; 0 and every other number mean not VIP.
        return isvip == 1;
    }
}
