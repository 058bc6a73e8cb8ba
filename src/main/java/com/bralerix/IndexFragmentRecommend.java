/*
 * Tile-grid page of type 3 using seven slots, whose first container is R.id.view1_recom instead of
 * R.id.view1; moving left and right posts EventThree2Two and EventThree2Four on the default bus.
 */
package com.bralerix;

import android.os.Bundle;
import android.view.View;

import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventThree2Four;
import com.jaldavio.EventBus.EventThree2Two;

import org.greenrobot.eventbus.EventBus;

public class IndexFragmentRecommend extends IndexFragmentBase {

    public int msortIdList[]={R.id.view1_recom,R.id.view2,R.id.view3,R.id.view4,R.id.view5,R.id.view6,R.id.view7,R.id.view8,R.id.view9,R.id.view10};

    @Override
    protected void initView(View view) {
        // Must come before super.initView, which reads mIdList to find the containers; with seven
        // slots, codes "0" to "6" map to view1_recom through view7.
        mIdList=msortIdList;
        super.initView(view);
    }

    @Override
    public boolean isneetMagin(int i, int lenght) {
        // Marks the last two indexes, for example 5 and 6 when lenght is 7.
        if (i >= lenght-2){
            return true;
        }
        return false;
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }
    @Override
    public int getType() {
        return 3;
    }

    @Override
    public int[] getNextFocusDownIds() {
        return new int[]{R.id.view1_recom,R.id.view4,R.id.view5,R.id.view7};
    }

    @Override
    public void goLeft() {
        super.goLeft();
        EventBus.getDefault().post(new EventThree2Two());
    }

    @Override
    public void goRight() {
        super.goRight();
        EventBus.getDefault().post(new EventThree2Four());
    }



    @Override
    protected void onCreateView(View view) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public int getMaxSize() {
        return 7;
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.index_fragment_recommend;
    }
}
