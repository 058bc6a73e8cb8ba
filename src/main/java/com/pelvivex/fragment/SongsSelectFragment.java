/*
 * Shows a list of hot songs, with buttons that add the whole loaded list to favorites or to the
 * play list. initData fetches the songs from SortControl into the song list view and keeps the
 * returned rows in mSongList, which both buttons read. Until a non-empty reply arrives, the
 * buttons do nothing. initView also casts the host to SongSelectActivity to hide its header, so
 * this fragment must be hosted by that activity.
 */
package com.pelvivex.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SellaRia.PlayLIstController;
import com.quanovo.SongSelectActivity;
import com.boosoo.kcktv.R;
import com.control.FavoriteController;
import com.control.SortControl;
import com.control.UserControl;
import com.model.entity.SongSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.fragment.BaseFragment;
import com.zensaTra.model.SongInfo;
import com.zensaTra.view.SongNextListView;
import com.utils.Net.NetBroadcastReceiver;

import java.util.List;

public class SongsSelectFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mLayoutContainer;
    private SongNextListView songList;
    private TextView mBtnFavAll;
    private TextView mBtnAddAll;
    /**
     * Rows of the last non-empty hot song reply. An empty or failed reply leaves it unchanged, and
     * it stays null until the first non-empty reply.
     */
    List<SongInfo> mSongList;

    @Override
    protected void initView(View view) {
        mLayoutContainer = (LinearLayout) view.findViewById(R.id.layout_container);
        songList = (SongNextListView)view.findViewById(R.id.song_list_view);
        mBtnFavAll = (TextView) view.findViewById(R.id.btn_fav_all);
        mBtnAddAll = (TextView) view.findViewById(R.id.btn_add_all);
        ((SongSelectActivity)getActivity()).hide_head();
    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    protected void initListener() {
        mBtnFavAll.setOnClickListener(this);
        mBtnAddAll.setOnClickListener(this);
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        requestHotWordData();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.songs_select_fragment;
    }

    public void requestHotWordData() {
        showLoadingView();
        // Offline, no request is sent by this method.
        if(NetBroadcastReceiver.Is_Internet){
            SortControl.getInstance().requestHotSongs(1,8,"",new APICallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    SongSearchInfo songSearchInfo = (SongSearchInfo)data;
                    // The reply goes to the list view even when it is null or empty; only a
                    // non-empty reply is cached for the bulk buttons.
                    songList.setData(songSearchInfo,true);
                    SongsSelectFragment.this.hideLoadingView();
                    if (songSearchInfo != null && songSearchInfo.data != null && songSearchInfo.data.size() > 0) {
                        mSongList = songSearchInfo.data;
                    }
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        if (v == mBtnFavAll) {
            // Favoriting all songs needs a logged-in user; otherwise a login-required toast is
            // shown and nothing is added.
            if (UserControl.getInstance().getUserInfo() != null) {
                if (mSongList != null && mSongList.size() > 0) {
                    FavoriteController.getInstance().addSongList(mSongList);
                }
            } else {
                ToastUtils.show("登录后才能收藏");
            }
        }
        if (v == mBtnAddAll) {
            // Adding to the play list needs no login, but it still needs a non-empty cached list.
            if (mSongList != null && mSongList.size() > 0) {
                PlayLIstController.getInstance().addSongList(mSongList);
            }
        }
    }
}
