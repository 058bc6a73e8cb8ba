/*
 * Home-page variant of the tile grid: page type 1, the only type for which openNewView can open
 * the store, with all ten slots taken from the base id list.
 */
package com.bralerix;

import android.view.View;

import com.boosoo.kcktv.R;
import com.model.entity.TopicInfo;
import com.jaldavio.EventBus.EventOne2Tow;

import org.greenrobot.eventbus.EventBus;

public class IndexFragmentHot extends IndexFragmentBase {
    @Override
    protected int provideLayoutResId() {
        return R.layout.index_fragment_hot;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreateView(View view) {
    }

    public void setData(TopicInfo topicInfo) {
    }
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int[] getNextFocusDownIds() {
        return new int[]{R.id.view1,R.id.view3,R.id.view4,R.id.view5,R.id.view8,R.id.view9,R.id.view10};
    }

    @Override
    public void goLeft() {
        super.goLeft();
    }

    @Override
    public void goRight() {
        super.goRight();
        // Moving right posts EventOne2Tow on the default bus; moving left adds nothing to the base
        // no-op.
        EventBus.getDefault().post(new EventOne2Tow());
    }

    @Override
    public void setid(View view, int i) {
        super.setid(view, i);

    }

    @Override
    public int getMaxSize() {
        return 10;
    }
}
