/*
 * Topic card that only swaps in its own layout. It keeps SpecialItemView1's binding, focus and
 * click handling, with is2Variety left false.
 */
package com.prineVex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.boosoo.kcktv.R;

/**
 * 首页专题特殊控件
 */
public class SpecialItemViewMusicMagazine extends SpecialItemView1 {


    public SpecialItemViewMusicMagazine(Context context) {
        super(context);

    }

    public SpecialItemViewMusicMagazine(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public SpecialItemViewMusicMagazine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.special_item_view_music_magazine;
    }

}
