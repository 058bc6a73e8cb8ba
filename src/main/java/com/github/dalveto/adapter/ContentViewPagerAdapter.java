/*
 * Gives a ViewPager one fragment per tab bean and picks the TV, demo or default content fragment
 * by the bean's type. setData replaces the list. Together with getItemId and getItemPosition it
 * forces the pager to build new fragments, since ones cached for the previous list are not reused.
 */
package com.github.dalveto.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.github.dalveto.bean.Title;
import com.github.dalveto.demo.ContentNewFragment;
import com.github.dalveto.fragment.ContentFragment;
import com.github.dalveto.fragment.ContentTvFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 ViewPager 的适配器，每个标签一页。页面类型由标签的 type 决定。
 * 使用旧的构造方式，页面切换时 Fragment 会收到 setUserVisibleHint。
 */
public class ContentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Title.DataBean> mDataBeans = new ArrayList<>();

    /**
     * FragmentPagerAdapter finds cached fragments by item id. Each setData adds the old list size,
     * so ids only grow: three tabs get 0–2, and the next list starts at 3.
     */
    private long mBaseId;

    public ContentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Title.DataBean> data) {
        mBaseId += mDataBeans.size();
        mDataBeans.clear();
        if (data != null) {
            mDataBeans.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when no fragment with this position's item id is already held by the
        // FragmentManager.
        Title.DataBean dataBean = mDataBeans.get(position);
        String tabCode = dataBean.getTabCode();
        switch (dataBean.getType()) {
            case Title.DataBean.TYPE_TV:
                return ContentTvFragment.newInstance(position, tabCode);
            case Title.DataBean.TYPE_DEMO:
                return ContentNewFragment.newInstance(position, tabCode);
            default:
                return ContentFragment.newInstance(position, tabCode);
        }
    }

    @Override
    public long getItemId(int position) {
        return mBaseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every current page on notifyDataSetChanged and
        // request each page again.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mDataBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataBeans.get(position).getName();
    }
}
