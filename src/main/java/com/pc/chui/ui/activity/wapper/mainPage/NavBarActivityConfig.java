package com.pc.chui.ui.activity.wapper.mainPage;

/**
 * para the BaseNavBarActivity config para
 */
public interface NavBarActivityConfig {
    /**
     * Tab indices, used directly as positions in mAllFragment and on the bar.
     */
    int BAR_1 = 0;
    int BAR_2 = 1;
    int BAR_3 = 2;
    int BAR_4 = 3;
    int BAR_5 = 4;
}
