/*
 * Hosts up to five tab fragments in one container and switches between them from a navigation bar.
 * initView builds the bar from a NavigationBarSetting and picks up any fragments the fragment
 * manager already holds under a tab tag. Each tab change goes through goToSelectFragment, which
 * has initFragment and the abstract factories create a missing fragment and add it hidden, then
 * shows only the selected one. mAllFragment and mCurFragment are the shared state, indexed by the
 * same tab numbers as the BAR constants.
 */
package com.pc.chui.ui.activity.wapper.mainPage;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.activity.BaseActivity;
import com.pc.chui.ui.fragment.BaseFragment;
import com.pc.chui.widget.navigationBar.NavigationBarSetting;
import com.pc.chui.widget.navigationBar.NavigationBarView;

public abstract class BaseNavBarActivity extends BaseActivity implements NavigationBarView.TabSelectListener, NavBarActivityConfig {

    protected NavigationBarView mNavBar;
    /**
     * One slot per tab, sized from the setting's mSize; a null slot means that tab's fragment has
     * not been created yet.
     */
    protected BaseFragment[] mAllFragment;
    protected BaseFragment mCurFragment;
    protected int mCurTab = 0;
    private boolean isFirstAdd = false;

    @Override
    protected int provideLayoutResId() {
        return R.layout.sdk_main_page_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initNavBar();
    }

    private void initNavBar() {
        mNavBar = (NavigationBarView) findViewById(R.id.nav_bar);
        NavigationBarSetting navigationBarSetting = initNavBarSetting();
        if (navigationBarSetting == null) return;
        // Looking up each slot by its tag lets a recreated activity reuse fragments the fragment
        // manager restored, instead of adding a second copy under the same tag.
        mAllFragment = new BaseFragment[navigationBarSetting.mSize];
        for (int i = 0; i < mAllFragment.length; i++) {
            mAllFragment[i] = (BaseFragment) getSupportFragmentManager().findFragmentByTag(getTabFragmentTag(i));
        }
        mNavBar.setMaxSize(navigationBarSetting.mSize);
        int[] textArray = navigationBarSetting.mTextList;
        int[] iconArray = navigationBarSetting.mIconList;
        // Text is shown only when both arrays are present; if either is null the bar gets icons
        // alone.
        if (textArray == null || iconArray == null) {
            mNavBar.setIcon(iconArray);
        } else {
            mNavBar.setIconAndText(iconArray, textArray);
        }

        // A per-tab color list takes priority over the single color resource, and the background
        // below follows the same rule.
        if (navigationBarSetting.mTextColorList != null) {
            mNavBar.setTextColor(navigationBarSetting.mTextColorList);
        } else {
            mNavBar.setTextColor(navigationBarSetting.mTextColor);
        }


        if (navigationBarSetting.mBgColorList != null) {
            mNavBar.setBgColor(navigationBarSetting.mBgColorList);
        } else {
            mNavBar.setBgColor(navigationBarSetting.mBgColor);
        }
        mNavBar.setOnTableChangeListener(this);
        mNavBar.setCurrentTab(mCurTab);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onTabChange(int pTab, int pLastTab) {
        this.mCurTab = pTab;
        goToSelectFragment(pTab);
    }

    /**
     * Sets up five default tabs. An override must keep mSize, the icon and text arrays and the
     * five factory methods in step, because initFragment only fills indexes 0 to 4; returning null
     * leaves the bar unconfigured and mAllFragment unset.
     */
    public NavigationBarSetting initNavBarSetting() {
        final NavigationBarSetting navigationBarSetting = new NavigationBarSetting();
        navigationBarSetting.mSize = 5;
        /** set icon */
        navigationBarSetting.mIconList = new int[]{R.drawable.sdk_navbar_icon_selector0, R.drawable.sdk_navbar_icon_selector1, R.drawable.sdk_navbar_icon_selector2, R.drawable.sdk_navbar_icon_selector3, R.drawable.sdk_navbar_icon_selector4};
        /** set text */
        navigationBarSetting.mTextList = new int[]{R.string.sdk_nav_bar_title1, R.string.sdk_nav_bar_title2, R.string.sdk_nav_bar_title3, R.string.sdk_nav_bar_title4, R.string.sdk_nav_bar_title5};
        /** set text color */
        navigationBarSetting.mTextColor = R.drawable.sdk_navbar_text_selector;
        /** set bgColor */
        navigationBarSetting.mBgColor = R.drawable.kuaichang_selector_bt_1;
        return navigationBarSetting;
    }

    /**
     * Switches tabs in one transaction that hides every other non-null fragment and shows the
     * selected one; for tab 2 of five, fragments 0, 1, 3 and 4 are hidden if they exist. A
     * fragment just made by initFragment was committed hidden in an earlier transaction, and this
     * one shows it.
     */
    public void goToSelectFragment(int currentTab) {
        if (mAllFragment[currentTab] == null) {
            initFragment(currentTab);
        }
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mAllFragment.length; i++) {
            BaseFragment baseFragment = mAllFragment[i];
            if (baseFragment != null) {
                if (currentTab != i) {
                    transaction.hide(baseFragment);
                } else {
                    transaction.show(baseFragment);
                    mCurFragment = baseFragment;
                }
            }
        }
        try {
            // commitAllowingStateLoss lets the switch go through even after the activity has saved
            // its state, but that change is then not kept if the state is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mNavBar.setCurrentFocus(currentTab);
        isFirstAdd = false;
    }

    /**
     * Fills the slot through the factory matching this index's BAR constant; if the factory
     * returns null, the tab has no fragment and goToSelectFragment skips it.
     */
    private void initFragment(int pTab) {
        switch (pTab) {
            case BAR_1:
                mAllFragment[0] = initFragmen1();
                break;
            case BAR_2:
                mAllFragment[1] = initFragmen2();
                break;
            case BAR_3:
                mAllFragment[2] = initFragmen3();
                break;
            case BAR_4:
                mAllFragment[3] = initFragmen4();
                break;
            case BAR_5:
                mAllFragment[4] = initFragmen5();
                break;
        }
        BaseFragment target = mAllFragment[pTab];
        if (target != null) {
            if (!target.isAdded()) {
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // initNavBar uses this tag to find the fragment again after recreation. Hiding it
                // at once leaves goToSelectFragment as the only place that decides what is
                // visible.
                transaction.add(R.id.main_content, target, getTabFragmentTag(pTab)).hide(target);
                try {
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gives each tab a stable tag; for example, tab 3 gives "nav_bar_tab_3".
     */
    private static String getTabFragmentTag(int tab) {
        return "nav_bar_tab_" + tab;
    }

    protected abstract BaseFragment initFragmen1();

    protected abstract BaseFragment initFragmen2();

    protected abstract BaseFragment initFragmen3();

    protected abstract BaseFragment initFragmen4();

    protected abstract BaseFragment initFragmen5();
}
