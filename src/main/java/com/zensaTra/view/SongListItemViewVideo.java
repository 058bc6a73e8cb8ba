/*
 * Uses the video song-list item layout on top of SongListItemView; the Boolean constructor clears
 * the pay tip image when pay is false, and pay must not be null because it is unboxed.
 */
package com.zensaTra.view;

import android.content.Context;
import android.util.AttributeSet;

import com.boosoo.kcktv.R;

public class SongListItemViewVideo extends SongListItemView {

    public SongListItemViewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SongListItemViewVideo(Context context, Boolean pay) {
        super(context);
        if(!pay){
            mPayImg.setImageBitmap(null);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.video_songlist_item_view;
    }
}
