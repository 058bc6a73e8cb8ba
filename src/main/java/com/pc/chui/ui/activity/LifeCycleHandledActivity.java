/*
 * Activity base that reports each lifecycle callback to an optional handler twice, once before the
 * framework method with true and once after it with false. If the before call returns true, the
 * framework method and the after call are skipped; the after call's return value is ignored. With
 * no handler set, each callback simply calls the AppCompatActivity one.
 */
package com.pc.chui.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LifeCycleHandledActivity extends AppCompatActivity {
    protected IBaseActivityLifeCycleEventHandler mLifeCycleHandler;
    private static final boolean BEFORE = true;
    private static final boolean AFTER = false;

    /**
     * The handler must be set before a lifecycle method runs to receive its before call; setting
     * it after super.onCreate misses the whole onCreate pair.
     */
    protected void setLifeCycleEventHandler(IBaseActivityLifeCycleEventHandler handler) {
        mLifeCycleHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This return leaves only this method; a subclass that called super.onCreate, such as
        // BaseActivity, still runs its own code afterwards.
        if (mLifeCycleHandler != null && mLifeCycleHandler.onCreate(BEFORE)) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (mLifeCycleHandler != null) {
            mLifeCycleHandler.onCreate(AFTER);
        }
    }

    @Override
    protected void onDestroy() {
        if (mLifeCycleHandler != null && mLifeCycleHandler.onDestroy(BEFORE)) {
            return;
        }
        super.onDestroy();
        if (mLifeCycleHandler != null) {
            mLifeCycleHandler.onDestroy(AFTER);
        }
    }

    @Override
    protected void onStart() {
        if (mLifeCycleHandler != null && mLifeCycleHandler.onStart(BEFORE)) {
            return;
        }
        super.onStart();
        if (mLifeCycleHandler != null) {
            mLifeCycleHandler.onStart(AFTER);
        }
    }

    @Override
    protected void onStop() {
        if (mLifeCycleHandler != null && mLifeCycleHandler.onStop(BEFORE)) {
            return;
        }
        super.onStop();
        if (mLifeCycleHandler != null) {
            mLifeCycleHandler.onStop(AFTER);
        }
    }

    @Override
    protected void onPause() {
        if (mLifeCycleHandler != null && mLifeCycleHandler.onPause(BEFORE)) {
            return;
        }
        super.onPause();
        if (mLifeCycleHandler != null) {
            mLifeCycleHandler.onPause(AFTER);
        }
    }

    @Override
    protected void onResume() {
        if (mLifeCycleHandler != null && mLifeCycleHandler.onResume(BEFORE)) {
            return;
        }
        super.onResume();
        if (mLifeCycleHandler != null) {
            mLifeCycleHandler.onResume(AFTER);
        }
    }
    @Override
    protected void onRestart() {
        if (mLifeCycleHandler != null && mLifeCycleHandler.onRestart(BEFORE)) {
            return;
        }
        super.onRestart();
        if (mLifeCycleHandler != null) {
            mLifeCycleHandler.onRestart(AFTER);
        }
    }
}
