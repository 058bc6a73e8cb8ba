package com.jaldavio.EventBus;

/**
 * 请求显示"选择视频清晰度"提示框。
 */
public class EventVideoTips {
}
