/*
 * Hooks called before and after each activity lifecycle step; returning true from the before call
 * makes LifeCycleHandledActivity skip that step.
 */
package com.pc.chui.ui.activity;

public interface IBaseActivityLifeCycleEventHandler {
    public boolean onCreate(boolean before);

    public boolean onDestroy(boolean before);

    public boolean onStart(boolean before);

    public boolean onStop(boolean before);

    public boolean onPause(boolean before);

    public boolean onResume(boolean before);

    boolean onRestart(boolean before);
}
