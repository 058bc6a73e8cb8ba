package com.lordato.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放器的全部回调合在一个接口里
 */
public interface IOnDefaultListener extends IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnTimedTextListener {
}
