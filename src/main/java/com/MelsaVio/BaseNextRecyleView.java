/*
 * Paged RecyclerView panel with up and next arrows and a current/total label. The subclass
 * supplies the layout manager, applied in initData, and decides what each arrow click does. It
 * then calls updateBtnState with the new page to refresh the label and arrow visibility against
 * mTotalPage. mTotalPage starts at 10 until setTotalPage changes it.
 */
package com.MelsaVio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;

public abstract class BaseNextRecyleView extends BaseLinearLayout implements View.OnClickListener{
    // 当前第几页
    public int mCurPage = 1;
    // 总页数
    public int mTotalPage = 10;

    // 上一页
    public ImageView mBtnUp;
    // 下一页
    public ImageView mBtnNext;
    // 当前页/总页数
    public TextView mCurPageTv;
    public RecyclerView mRecyclerView;

    public BaseNextRecyleView(Context context) {
        super(context);
    }

    public BaseNextRecyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_next_list_view;
    }

    @Override
    protected void initView(Context context) {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mBtnUp = (ImageView) findViewById(R.id.btn_up);
        mBtnNext = (ImageView) findViewById(R.id.btn_next);
        mCurPageTv = (TextView) findViewById(R.id.cur_page);
    }

    @Override
    protected void initListener() {
        mBtnUp.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {
        // This step relies on mRecyclerView, which initView has already looked up.
        mRecyclerView.setLayoutManager(getLayoutManager());
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    public void onClick(View v) {
        if (v == mBtnNext) {
            clickNextBtn();
        } else if (v == mBtnUp) {
            clickUpBtn();
        }
    }

    public abstract void clickNextBtn();

    public abstract void clickUpBtn();

    /**
     * Only visibility changes here; focus is not touched. Example: with mTotalPage 10, curPage 10
     * gives "10/10", with up shown and next hidden. Unlike BaseNextListview, a total of 1 still
     * shows next on page one.
     */
    public void updateBtnState(int curPage) {
        mCurPageTv.setText(curPage + "/" + mTotalPage);
        mCurPage = curPage;

        if (mCurPage == 1) {
            mBtnUp.setVisibility(GONE);
            mBtnNext.setVisibility(VISIBLE);
        }else if(mCurPage >= mTotalPage){
            mBtnUp.setVisibility(VISIBLE);
            mBtnNext.setVisibility(GONE);
        } else {
            mBtnUp.setVisibility(VISIBLE);
            mBtnNext.setVisibility(VISIBLE);
        }
    }

    public void setTotalPage(int totalPage) {
        this.mTotalPage = totalPage;
    }
}
