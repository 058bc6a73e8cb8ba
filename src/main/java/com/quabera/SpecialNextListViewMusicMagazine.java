/*
 * Two-row, four-column variant of SpecialNextListView1 that shows SpecialItemViewMusicMagazine
 * items; clicks record the view and post EventSpecialInfo2. setId links the end of row 1 and the
 * start of row 2 so left and right presses wrap between the rows.
 */
package com.quabera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jaldavio.EventBus.EventSpecialInfo2;
import com.prineVex.model.SpecialItemInfo;
import com.prineVex.view.SpecialItemViewBase;
import com.prineVex.view.SpecialItemViewMusicMagazine;

import org.greenrobot.eventbus.EventBus;

public class SpecialNextListViewMusicMagazine extends SpecialNextListView1 {
    /**
     * This field hides the parent's PAGE_SIZE, so the assignment in initView changes only this
     * field. The parent's initView passes its own field to setPageSize.
     */
    public static int PAGE_SIZE = 8;

    public SpecialNextListViewMusicMagazine(Context context) {
        super(context);
    }

    public SpecialNextListViewMusicMagazine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initView(Context context) {
        ROW_SIZE = 2;
        COL_SIZE = 4;
        PAGE_SIZE = 8;
        super.initView(context);
    }

    public SpecialItemViewBase getSingerItemView(final SpecialItemInfo info) {
        SpecialItemViewMusicMagazine signerItemView = new SpecialItemViewMusicMagazine(mContext);
        signerItemView.setData(info);
        signerItemView.setOnItemClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mCurClickView = v;
                EventSpecialInfo2 eventSpecialInfo = new EventSpecialInfo2(info);
                EventBus.getDefault().post(eventSpecialInfo);
            }
        });
        return signerItemView;
    }

    /**
     * Runs after the parent's focus rules, so it replaces the self-pointing right id at position 3
     * and the key_1 left id at position 4. For example, right from position 3 goes to mId + 4.
     */
    @Override
    public void setId(int i, int j, SpecialItemViewBase singerItemView) {
        if (i == 0 && j == 3) {
            singerItemView.mLayoutAll.setNextFocusRightId(mId + 4);
        }
        if (i == 1 && j == 0) {
            singerItemView.mLayoutAll.setNextFocusLeftId(mId + 3);
        }
    }
}
