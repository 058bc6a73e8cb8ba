package com.github.dalveto.utils;

/**
 * 首页播放器异常处理的计数，只增不减，供日志和排查使用。
 */
public class Constants {
    /** 加载异常时重新播放的次数 */
    public static int COUNT_LOAD_REPLAY = 0;
    /** 加载异常时切到下一首的次数 */
    public static int COUNT_LOAD_NEXT = 0;
    /** 播放出错时按已播完处理的次数 */
    public static int COUNT_ERROR_BACK = 0;
    /** 播放出错时重新播放的次数 */
    public static int COUNT_ERROR_REPLAY = 0;
    /** 播放出错时切到下一首的次数 */
    public static int COUNT_ERROR_NEXT = 0;
    /** 播放卡顿时重新播放的次数 */
    public static int COUNT_STUCK_REPLAY = 0;
    /** 播放卡顿时切到下一首的次数 */
    public static int COUNT_STUCK_NEXT = 0;
}
