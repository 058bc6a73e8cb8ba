/*
 * Fixes the setup order for fragment subclasses. onCreateView builds the root view from a layout
 * id or a supplied view. onActivityCreated then runs initView, initOtherView and initListener,
 * binds a title bar, registers local broadcasts and calls initData last, so each hook can rely on
 * the ones before it. Broadcasts reach onReceiveBroadcast until onDestroy unregisters the
 * receiver.
 */
package com.pc.chui.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.boosoo.kcktv.R;
import com.pc.chbase.broadcasts.LocalBroadcasts;
import com.pc.chui.ui.activity.BaseActivity;
import com.pc.chui.ui.titlebar.ISDKTitleBar;
import com.pc.chui.ui.titlebar.SDKTitleBar;

public abstract class BaseFragment extends Fragment implements ISDKTitleBar {
    protected FragmentActivity fragmentActivity;
    protected View mRootView;
    private boolean mIsRootViewCreated = false;
    protected SDKTitleBar mSDKTitleBar;
    /**
     * Set from getActivity in onCreate, before super.onCreate runs.
     */
    public Context mContext;
    /**
     * Optional view that showLoadingView and hideLoadingView toggle; it stays null unless a
     * subclass assigns it.
     */
    public View mLoadView = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = null;
        int resId = provideLayoutResId();
        if (resId > 0) {
            contentView = inflater.inflate(resId, container, false);
        }
        if (contentView == null) {
            contentView = provideContentView(inflater, container, savedInstanceState);
        }
        mRootView = contentView;
        mIsRootViewCreated = true;
        onCreateView(contentView);
        return mRootView;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.fragmentActivity = getActivity();
        initView(mRootView);
        initOtherView(mRootView);
        initListener();
        // A title bar in the fragment's own layout comes first. Only when none is found, and the
        // host is a BaseActivity that allows it, does the fragment take over the activity's title
        // bar.
        mSDKTitleBar = (SDKTitleBar) mRootView.findViewById(R.id.sdk_titlebar);
        if (mSDKTitleBar == null && fragmentActivity instanceof BaseActivity && ((BaseActivity) fragmentActivity).canFragmentControlSDKTitleBar()) {
            mSDKTitleBar = ((BaseActivity) fragmentActivity).getSDKTitleBar();
        }
        // The listener and initSDKTitleBar run only when a title bar was found, so initSDKTitleBar
        // may assume mSDKTitleBar is non-null.
        if (hasSDKTitleBar()) {
            mSDKTitleBar.setSDKTitlebarListener(this);
            initSDKTitleBar();
        }
        initBroadcast();
        // initData runs last, so loading starts only after views, listeners, the title bar and the
        // broadcast receiver are set up.
        initData(mRootView, savedInstanceState);

    }

    protected View getRootView() {
        return mRootView;
    }

    protected abstract void initView(View rootView);

    protected abstract void initData(View rootView, Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void onCreateView(@NonNull View mRootView);

    protected abstract int provideLayoutResId();

    protected void initOtherView(View rootView) {

    }


    protected View provideContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    protected boolean hasSDKTitleBar() {
        return mSDKTitleBar != null;
    }

    public SDKTitleBar getSDKTitleBar() {
        return mSDKTitleBar;
    }

    protected void initSDKTitleBar() {

    }

    protected void initBroadcast() {
        // If provideBroadcastActions returns null or an empty array, no receiver is created.
        String[] actions = provideBroadcastActions();
        if (actions == null || actions.length == 0) {
            return;
        }
        // The receiver is registered here and dropped in onDestroy or when the view is rebuilt,
        // so broadcasts still arrive while the fragment is hidden or stopped.
        if (mPrReceiver != null) {
            unregisterLocalReceiver(mPrReceiver);
        }
        mPrReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each intent is passed on together with its action, so one onReceiveBroadcast
                // override can branch over all the actions it listens for.
                BaseFragment.this.onReceiveBroadcast(intent.getAction(), intent);
            }
        };
        registerLocalBroadcastReceiver(mPrReceiver, actions);
    }

    private BroadcastReceiver mPrReceiver;

    protected String[] provideBroadcastActions() {
        return null;
    }

    protected void onReceiveBroadcast(String action, Intent intent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(mPrReceiver);
    }

    protected void registerLocalBroadcastReceiver(BroadcastReceiver receiver, String... actions) {
        LocalBroadcasts.registerLocalReceiver(receiver, actions);
    }

    protected void registerLocalBroadcastReceiver(BroadcastReceiver receiver, IntentFilter... filters) {
        LocalBroadcasts.registerLocalReceiver(receiver, filters);
    }

    protected void unregisterLocalReceiver(BroadcastReceiver receiver) {
        LocalBroadcasts.unregisterLocalReceiver(receiver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // enterPage runs on every onStart, not only the first, so it fires again each time the
        // fragment starts.
        enterPage();
    }

    /**
     * The cast is unchecked: the view type comes from the caller's assignment, and a mismatch
     * shows up as a ClassCastException there. Only valid once mRootView exists.
     */
    protected <R extends View> R findViewById(int id) {
        return (R) mRootView.findViewById(id);
    }

    protected <R extends View> R findViewById(View view, int id) {
        return (R) view.findViewById(id);
    }

    /**
     * Resolves through the fragment's resources, so the fragment must be attached.
     */
    protected int getColor(@ColorRes int id) {
        return getResources().getColor(id);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onResumeChange() {

    }

    @Override
    public void onLeftClicked() {

    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onTitleClicked() {

    }

    public void showLoadingView() {
        if (mLoadView != null) {
            mLoadView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (mLoadView != null) {
            mLoadView.setVisibility(View.GONE);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false reports the key as not consumed; a subclass overrides this to handle
        // keys.
        return false;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    protected void enterPage() {

    }

    protected String getStatisticsPageName() {
        return "";
    }

}
