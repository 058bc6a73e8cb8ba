/*
 * Callbacks a SDKTitleBar sends when one of its three text areas is tapped.
 */
package com.pc.chui.ui.titlebar;

/**
 * 标题栏的点击回调
 */
public interface ISDKTitleBar {

    void onLeftClicked();

    void onTitleClicked();

    void onRightClicked();
}
