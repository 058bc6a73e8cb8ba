/*
 * Tile-grid page of type 2 using nine slots, whose first container is R.id.view1_sort; moving left
 * and right posts EventTwo2One and EventTwo2Three on the default bus.
 */
package com.bralerix;

import android.os.Bundle;
import android.view.View;

import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventTwo2One;
import com.jaldavio.EventBus.EventTwo2Three;

import org.greenrobot.eventbus.EventBus;

public class IndexFragmentSorts extends IndexFragmentBase {

    public int msortIdList[]={R.id.view1_sort,R.id.view2,R.id.view3,R.id.view4,R.id.view5,R.id.view6,R.id.view7,R.id.view8,R.id.view9,R.id.view10};
    @Override
    protected void initView(View view) {
        // Swapped before super.initView so the base loop binds view1_sort as slot 0; codes "0" to
        // "8" then fill view1_sort through view9, and view10 is not bound.
        mIdList=msortIdList;
        super.initView(view);
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int[] getNextFocusDownIds() {
        return new int[]{R.id.view1_sort,R.id.view4,R.id.view5,R.id.view7,R.id.view8,R.id.view9};
    }

    @Override
    public void goLeft() {
        super.goLeft();
        EventBus.getDefault().post(new EventTwo2One());
    }

    @Override
    public void goRight() {
        super.goRight();
        EventBus.getDefault().post(new EventTwo2Three());
    }



    @Override
    public int getMaxSize() {
        return 9;
    }

    @Override
    protected void onCreateView(View view) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.index_fragment_sorts;
    }
}
