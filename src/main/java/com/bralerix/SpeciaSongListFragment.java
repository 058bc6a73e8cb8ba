/*
 * Shows one special topic's song list: initData reads the "topicsid" and "title" arguments, writes
 * the title into the your_position string and hands the topic id to SpecialSongListView2.
 */
package com.bralerix;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.fragment.BaseFragment;
import com.quabera.SpecialSongListView2;

public class SpeciaSongListFragment extends BaseFragment {

    SpecialSongListView2 mSongListView;
    String mTopicsid;
    String mName;
    TextView mTitlePosionTv;
    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_special_song_list;
    }

    @Override
    protected void initView(View view) {

        mTitlePosionTv=(TextView)view.findViewById(R.id.title_position);
        mSongListView=view.findViewById(R.id.special_song_list_view);
        // These flags on the inner list are set in initView, before initData calls setData.
        mSongListView.mSongNextListView.isHasFirst = true;
        mSongListView.mSongNextListView.isNextCanFouse = false;

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {

        // Adds no key handling of its own; keys go straight to BaseFragment.
        return super.onKeyDown(keyCode,event);
    }



    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Relies on initView having set mTitlePosionTv and mSongListView; getArguments() must be
        // non-null.
        mTopicsid=getArguments().getString("topicsid");
        mName=getArguments().getString("title");
        String name = mContext.getResources().getString(R.string.your_position,mName);
        mTitlePosionTv.setText(name);
        mSongListView.setData(mTopicsid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
