/*
 * Template activity whose onCreate inflates the subclass layout when its id is positive, then
 * calls initView, initListener and initData in that order; a zero or negative id sets no content
 * and leaves mRootView null.
 */
package com.pc.chui.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    protected View mRootView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResID = provideLayoutResId();
        if(layoutResID > 0){
            mRootView = getLayoutInflater().inflate(layoutResID, null);
            setContentView(mRootView);
        }
        initView(savedInstanceState);
        initListener();
        initData(savedInstanceState);
    }

    protected abstract void initListener();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract int provideLayoutResId();
}
