/*
 * Base fragment for a tabbed pager: it finds a ViewPager in the inflated layout, asks the subclass
 * for titles and page fragments, and gives both to a FragmentPagerAdapter backed by the child
 * fragment manager. initView stores the pager that initData then needs; initData throws
 * IllegalStateException if none was found.
 */
package com.pc.chui.ui.fragment.wapper.tabLayoutFragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pc.chui.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 标签页+ViewPager的Fragment基类
 * <p/>
 * The layout from provideLayoutResId() must contain a ViewPager (a PagerTabStrip inside it shows
 * the titles). Titles and fragments pair up by index.
 */
public abstract class BaseTabLayoutFragment extends BaseFragment {
    protected ViewPager mViewPager;
    protected String[] mTitleList;
    protected ArrayList<Fragment> mFragmentList;

    public abstract String[] initTitleList();

    public abstract ArrayList<Fragment> initFragmentList();

    @Override
    protected void initView(View rootView) {
        mViewPager = findViewPager(rootView);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        mTitleList = initTitleList();
        mFragmentList = initFragmentList();
        if (mViewPager == null) {
            throw new IllegalStateException("BaseTabLayoutFragment needs a ViewPager in its layout.");
        }
        // Keeps every page except the current one alive: with 4 fragments the limit is 3, and with
        // 0 or 1 it is 1. A null fragment list throws here.
        mViewPager.setOffscreenPageLimit(Math.max(1, mFragmentList.size() - 1));
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // A page with no matching title, or any page when the title array is null, gets a
                // null title.
                return mTitleList != null && position < mTitleList.length ? mTitleList[position] : null;
            }
        });
    }

    /**
     * Depth-first search that checks the root itself first, then returns the first ViewPager found
     * in child order, or null.
     */
    private static ViewPager findViewPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findViewPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
