/*
 * Decides from the channel string which volume controls the app offers, and steps the music stream
 * volume up or down through the system AudioManager.
 */
package com.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioManagerUtil {
    /**
     * @return 返回是否打开了声音控制(根据渠道号决定)
     */
    public static boolean isOpenSoundControl(){
        String channelText = MyUtil.getChannel();
        // Only the "lan_qiang" channel turns sound control off; any other value, including an
        // unknown channel, leaves it on.
        return !"lan_qiang".equals(channelText);
    }
    /**
     * @return 是否关闭了伴奏音量控制(渠道"lan_qiang"、"taoxia"用电视或音响遥控器调音量)
     */
    public static boolean isCloseVolControl(){
        String channelText = MyUtil.getChannel();
        return "lan_qiang".equals(channelText) || "taoxia".equals(channelText);
    }

    /**
     * @return 是否关闭了麦克风音量(升降调)控制,与声音控制同一渠道规则
     */
    public static boolean isCloseMicVolControl(){
        return !isOpenSoundControl();
    }

    /**
     * 增加音量
     */
    public static void addvolume(Context context){
        AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Moves STREAM_MUSIC by one step; flag 1 is AudioManager.FLAG_SHOW_UI, so the system
        // volume panel appears.
        mAudioManager.adjustStreamVolume (AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, 1);
    }

    /**
     * 降低音量
     */
    public static void reducevolume(Context context){
        AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.adjustStreamVolume (AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, 1);
    }
}
