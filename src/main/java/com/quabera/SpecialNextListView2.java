/*
 * Same paging grid as SpecialNextListView1, but with two rows of four (eight items per page),
 * SpecialItemView2 items and EventSpecialInfo2 click events. initView writes the inherited static
 * sizes before calling up, so the parent's setPageSize reads 8.
 */
package com.quabera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jaldavio.EventBus.EventSpecialInfo2;
import com.prineVex.model.SpecialItemInfo;
import com.prineVex.view.SpecialItemView2;
import com.prineVex.view.SpecialItemViewBase;

import org.greenrobot.eventbus.EventBus;

public class SpecialNextListView2 extends SpecialNextListView1 {

    public SpecialNextListView2(Context context) {
        super(context);
    }

    public SpecialNextListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initView(Context context) {
        // These statics must be set before super.initView reads PAGE_SIZE, and they remain in
        // effect for every later instance.
        ROW_SIZE = 2;
        COL_SIZE = 4;
        PAGE_SIZE = 8;
        super.initView(context);
    }


    public SpecialItemViewBase getSingerItemView(final SpecialItemInfo info) {
        SpecialItemView2 signerItemView = new SpecialItemView2(mContext);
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


}
