/*
 * Switches between a singer ranking view and a song list inside one fragment.
 * EventSingerSortOpenSong hides the ranking, shows the song list and loads it with the event's
 * url, name and error id, and back returns to the ranking. The fragment registers with the default
 * EventBus in initView and unregisters in onDestroy.
 */
package com.bralerix;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.quanovo.SongSelectActivity;
import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventSingerSortOpenSong;
import com.pc.chui.ui.fragment.BaseFragment;
import com.quabera.SingerSortView;
import com.quabera.SongSortSongListView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SingerSortFragment extends BaseFragment {

    public SingerSortView mSingerSortView;
    public SongSortSongListView mSongListView;
    HashMap<Integer,View> mViewList=new HashMap<>();
    /**
     * Values for mCurTyep; onKeyDown hands keys to the ranking view only while it is TYPE_SORT.
     */
    public static int TYPE_SORT = 0;//歌手排行列表
    public static int TYPE_SONG_LIST = 1;//歌曲列表
    public int mCurTyep = TYPE_SORT;

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_singer_sort;
    }

    @Override
    protected void initView(View view) {
        mSingerSortView = view.findViewById(R.id.singer_sort_view);
        mSongListView=view.findViewById(R.id.singer_sort_song_list_view);
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        if (mSongListView.getVisibility()==View.VISIBLE){
            if (mSongListView.onKeyDown(keyCode,event)){
                return true;
            }
        }

        if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            // The host must be a SongSelectActivity, since every back press that reaches here is
            // cast to it; when Is_federated is true, the song list is not closed here.
            if ( !((SongSelectActivity)getActivity()).Is_federated){
                if (mSongListView.getVisibility()==View.VISIBLE){
                    ((SongSelectActivity)getActivity()).showNarbar();
                    mSongListView.setVisibility(View.GONE);
                    mSingerSortView.setVisibility(View.VISIBLE);
                    // Focus goes back to the ranking view once it is visible again.
                    mSingerSortView.reuquestCurFocus();
                    return true;
                }
            }
        }
        if (mCurTyep==TYPE_SORT&&mSingerSortView.getVisibility()==View.VISIBLE){
            return mSingerSortView.onKeyDown(keyCode,event);
        }else{
            return super.onKeyDown(keyCode,event);
        }
    }

    @Subscribe
    public void onEvent(EventSingerSortOpenSong event){
        mSingerSortView.setVisibility(View.GONE);
        mSongListView.setVisibility(View.VISIBLE);
        mSongListView.resetData();
        mSongListView.setData(event.mUrl, event.mName, event.mErrorId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
