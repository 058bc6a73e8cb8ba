/*
 * Single callback; the int tells the listener which kind of retry is asked for.
 */
package com.lordato.listener;

/**
 * 控制器的重试回调(retryType 1: 没有视频信息，交给外部处理)
 */
public interface OnVideoControlListener {
    void onRetry(int retryType);
}
