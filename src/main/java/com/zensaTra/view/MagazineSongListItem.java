/*
 * Keeps all SongListItemView behaviour and only overrides getLayoutResId to return the magazine
 * song-list item layout.
 */
package com.zensaTra.view;

import android.content.Context;
import android.util.AttributeSet;

import com.boosoo.kcktv.R;

public class MagazineSongListItem extends SongListItemView {
    public MagazineSongListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagazineSongListItem(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.magazine_songlist_item_view;
    }
}
