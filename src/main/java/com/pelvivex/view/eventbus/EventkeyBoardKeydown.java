/*
 * Carries a single int taken from the constructor; the field stays public and can be changed.
 */
package com.pelvivex.view.eventbus;

/**
 * 把方向键转给正在显示的 T9 字母弹框。KeyEvent 为按键码（KEYCODE_DPAD_*）。
 */
public class EventkeyBoardKeydown {
    public int KeyEvent;

    public EventkeyBoardKeydown(int keyCode) {
        KeyEvent = keyCode;
    }
}
