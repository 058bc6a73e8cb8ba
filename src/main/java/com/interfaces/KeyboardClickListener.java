/*
 * Single-method callback that a keyboard view calls once per key press.
 */
package com.interfaces;

/**
 * 屏幕键盘按键回调，参数为按键内容。
 */
public interface KeyboardClickListener {
    void onItemClick(String content);
}
