/*
 * Public mutable statics, so any caller can change the design size.
 */
package com.dalsaria.dangbeipaysdknew.display;

/**
 * 界面设计稿的尺寸(1920x1080),ScreenAdapter按它和真实屏幕的比例缩放
 */
public class DesignSize {
    public static int designWidth = 1920;
    public static int designHeight = 1080;
}
