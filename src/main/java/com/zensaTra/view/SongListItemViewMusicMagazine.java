/*
 * Renders one song row of the music-magazine list. setData stores the song and its position, shows
 * the name, and shows either the number text or the pay tip image depending on SongInfo.isPay().
 * Focus on the row layout marks the name selected, shows the voice icon and sets a highlight
 * background, and losing focus reverses all three. Clicking the row plays the song at once, but
 * only if UserControl grants permission. Listeners are attached in setData, so a row that never
 * gets data reacts to neither clicks nor focus.
 */
package com.zensaTra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.UserControl;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.zensaTra.model.SongInfo;

public class SongListItemViewMusicMagazine extends BaseLinearLayout implements View.OnClickListener {
    public RelativeLayout mLayoutAll;
    public TextView mSongName;
    public ImageView mPayImg;
    public ImageView mImageVoice;
    public TextView mNumTv;

    int mPositon;
    public SongInfo mSongInfo;

    public SongListItemViewMusicMagazine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SongListItemViewMusicMagazine(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.songlist_item_view_music_magazine;
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initView(Context context) {
        mLayoutAll = (RelativeLayout) findViewById(R.id.all_layout);
        mPayImg = (ImageView) findViewById(R.id.tip_pay_img);
        mSongName = (TextView) findViewById(R.id.name);
        mImageVoice = (ImageView) findViewById(R.id.voice_img);
        mNumTv = (TextView) findViewById(R.id.num_tv);
    }

    @Override
    protected void initListener() {
    }

    public void setData(SongInfo songInfo, int position, int curPage, int pageSize) {
        if (songInfo == null) {
            // A null song returns before anything changes, leaving the earlier text, song and
            // listeners in place.
            return;
        }

        mPositon = position;
        mSongInfo = songInfo;

        mSongName.setText(songInfo.name);
        // A paid song (is_pay non-zero) shows the number text; is_pay 0 shows the pay tip instead.
        if (songInfo.isPay()) {
            mPayImg.setVisibility(GONE);
            mNumTv.setVisibility(VISIBLE);
        } else {
            mPayImg.setVisibility(VISIBLE);
            mNumTv.setVisibility(GONE);
        }
        // Calling this again replaces the same two listeners, so repeated setData calls do not
        // stack them.
        setListener();
    }

    public void setListener() {
        mLayoutAll.setOnClickListener(this);
        mLayoutAll.setOnFocusChangeListener(focusChangeListener);
    }

    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mSongName.setSelected(true);
                mImageVoice.setVisibility(VISIBLE);
                mLayoutAll.setBackgroundResource(R.drawable.music_item_bg_p);
            } else {
                mSongName.setSelected(false);
                mImageVoice.setVisibility(GONE);
                mLayoutAll.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

        }

    };

    @Override
    public void onClick(View v) {
        if (v == mLayoutAll) {
            // mSongInfo comes from setData; the song plays only after the permission check passes.
            if (UserControl.getInstance().Is_Have_song_permissions(mContext, mSongInfo)) {
                PlayLIstController.getInstance().playSongAtOnce(mSongInfo, mContext);
            }
        }
    }

}
