/*
 * Tab page with three titled tabs whose fragments are built to match the titles by position.
 */
package com.pc.parentcalendar.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.fragment.wapper.tabLayoutFragment.BaseTabLayoutFragment;

import java.util.ArrayList;

public class TabLayoutFragment extends BaseTabLayoutFragment {
    @Override
    protected int provideLayoutResId() {
        return R.layout.tablayout_fragment;
    }

    @Override
    protected void onCreateView(View view) {

    }

    private String[] mTitles = {"通用adapter", "分享", "tab3"};

    @Override
    public String[] initTitleList() {
        return mTitles;
    }

    @Override
    public ArrayList<Fragment> initFragmentList() {
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        // Building one fragment per title keeps the two lists the same length. Tab 0 gets
        // CustomAdapterFragment and every other tab gets VaryFragment, and each receives its tab
        // index under the "flag" argument.
        for (int i = 0; i < mTitles.length; i++) {
            Fragment bf = null;
            if (i == 0) {
                bf = new CustomAdapterFragment();
            } else {
                bf = new VaryFragment();
            }
            Bundle b = new Bundle();
            b.putInt("flag", i);
            bf.setArguments(b);
            // Inserting at i is the same as appending, because the list already holds exactly i
            // fragments.
            fragmentList.add(i, bf);
        }
        return fragmentList;
    }
}
