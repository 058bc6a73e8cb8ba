/*
 * One-method contract: implementers supply only the title text.
 */
package com.lordato.bean;

/**
 * 控制器显示的视频信息
 */
public interface IVideoInfo {
    String getVideoTitle();
}
