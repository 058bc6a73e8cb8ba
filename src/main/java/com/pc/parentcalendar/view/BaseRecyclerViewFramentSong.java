/*
 * Base for song list fragments. It loads 10 items per page with multi-page state and replaces the
 * default pull header and load-more footer with none. Pull-to-refresh is configured, but
 * checkCanDoRefresh always returns false, so a pull never starts a refresh.
 */
package com.pc.parentcalendar.view;

import android.view.View;

import com.pc.recyclerview.base.BaseRecyclerViewFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreUIHandler;

public abstract class BaseRecyclerViewFramentSong extends BaseRecyclerViewFragment {
    @Override
    public void initConfig() {
        setPageSize(10);
        // The no-more threshold is set equal to the page size, both 10.
        setShowNoMoreSize(10);
        setIsMultiPageState(true);
        getPtrFrameLayout().setPullToRefresh(true);
        getPtrFrameLayout().setRatioOfHeaderHeightToRefresh(1.0f);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return  false;
    }

    @Override
    public PtrUIHandler initHeaderViewDefault() {
        return null;
    }

    @Override
    public LoadMoreUIHandler initFooterViewDefault() {
        return null;
    }
}
