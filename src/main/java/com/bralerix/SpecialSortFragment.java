/*
 * Keeps a stack of SpecialNextListView2 grids, with mViewList and the children of mLayoutContainer
 * pushed and popped together by addTitleAndView and removeTitleAndView. initData pushes the root
 * grid for the topicsid argument. EventSpecialInfo1 and EventSpecialInfo2 both send the clicked
 * item through openItem, which queries the topic and then either pushes another grid or leaves
 * through goToSongList. The fragment registers with EventBus in initView and unregisters in
 * onDestroy. Between those calls, the open and close events act only while the fragment is
 * resumed.
 */
package com.bralerix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.activity.SongListOfMusciMagazineActivity1;
import com.activity.SongListOfMusciMagazineActivity2;
import com.boosoo.kcktv.R;
import com.control.SortControl;
import com.jaldavio.EventBus.EventBg;
import com.jaldavio.EventBus.EventCloseVideoFragment;
import com.jaldavio.EventBus.EventSpecialInfo1;
import com.jaldavio.EventBus.EventSpecialInfo2;
import com.model.entity.SpecialSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.fragment.BaseFragment;
import com.prineVex.model.SpecialItemInfo;
import com.quabera.SpecialNextListView2;
import com.utils.MyUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 专题页第一个标签：专题分类网格。点进有子分类的专题时压入下一级网格，
 * 没有子分类时按 sedmodule 打开歌单页或直播视频。返回键/关闭按钮逐级弹出，
 * 与 MusicMagazineFragment 同一套视图栈；根专题的背景图通过 EventBg 交给 SpecialActivity。
 */
public class SpecialSortFragment extends BaseFragment {

    /**
     * Holds every pushed grid. Its children are added and removed in step with mViewList.
     */
    RelativeLayout mLayoutContainer;
    /** SpecialActivity 读取层数决定关闭按钮是返回上一级还是退出 */
    public ArrayList<View> mViewList = new ArrayList<>();
    /**
     * Root topic id, read from the fragment arguments in initData.
     */
    String mTopicsid;

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_music_magazine;
    }

    @Override
    protected void initView(View view) {
        mLayoutContainer = view.findViewById(R.id.layout_container);
        // The guard keeps a repeated initView from registering twice, which greenrobot EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // A missing "topicsid" key leaves mTopicsid null, and that null is passed on to the root
        // request.
        mTopicsid = getArguments().getString("topicsid");
        SpecialNextListView2 listView = new SpecialNextListView2(mContext);
        // Only the root request has a callback. Nested grids pass null in openItem, so EventBg is
        // posted only for the root topic.
        listView.requestListData(false, 1, mTopicsid, new APICallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                SpecialSearchInfo info = (SpecialSearchInfo) data;
                if (info != null) {
                    EventBus.getDefault().post(new EventBg(info.backgroundimg));
                }
            }
        });
        addTitleAndView(listView);
    }

    @Subscribe
    public void onEvent(EventSpecialInfo1 item) {
        openItem(item.mInfo);
    }

    @Subscribe
    public void onEvent(EventSpecialInfo2 item) {
        openItem(item.mInfo);
    }

    /**
     * 关闭按钮：有多层时弹出一层（该事件也被其他界面使用，只在本页在前台时处理）
     */
    @Subscribe
    public void onEvent(EventCloseVideoFragment event) {
        // The size check keeps the root grid. With one level left, this event does nothing here.
        if (isResumed() && mViewList.size() > 1) {
            removeTitleAndView();
        }
    }

    /**
     * 先按第 1 页取该专题：有 childrens 进入下一级网格，只有 songlist 时进入歌曲页面。
     */
    private void openItem(final SpecialItemInfo info) {
        // Clicks that arrive while the fragment is not resumed are dropped, so events posted for
        // another screen open nothing here.
        if (info == null || TextUtils.isEmpty(info.id) || !isResumed()) {
            return;
        }
        // The reply is only checked for childrens and songlist. If both are present, childrens
        // wins.
        SortControl.getInstance().requestSpecialList(0, 1, 10, info.id, new APICallback() {
            @Override
            public void onSuccess(Object data, long tag) {
                SpecialSearchInfo specialSearchInfo = (SpecialSearchInfo) data;
                if (specialSearchInfo == null) {
                    return;
                }
                if (specialSearchInfo.childrens != null) {
                    SpecialNextListView2 listView = new SpecialNextListView2(mContext);
                    // The new grid loads its own data for info.id with a null callback, so it
                    // never posts EventBg.
                    listView.requestListData(false, 1, info.id, null);
                    addTitleAndView(listView);
                } else if (specialSearchInfo.songlist != null) {
                    goToSongList(info);
                }
            }

            @Override
            public void onFailed(APIStatus apiStatus, long tag) {
                // On failure a toast is shown and no level is pushed.
                ToastUtils.show("请求失败");
            }
        });
    }

    private void goToSongList(SpecialItemInfo info) {
        // A sedmodule of "2" opens the second song list page and "3" opens the video preview. Any
        // other value, null included, opens the first song list page; comparing with the constant
        // first keeps a null sedmodule from throwing.
        if ("2".equals(info.sedmodule)) {
            SongListOfMusciMagazineActivity2.startMe(mContext, info.id);
        } else if ("3".equals(info.sedmodule)) {
            MyUtil.ToLiveVideo("专辑进来视频预览界面", info.id, mContext);
        } else {
            SongListOfMusciMagazineActivity1.startMe(mContext, info.id);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops one level only when more than one is stacked. At the root, the key falls
        // through to the base handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && mViewList.size() > 1) {
            removeTitleAndView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void addTitleAndView(View view) {
        // Side and top margins come from dimension resources. The bottom margin is 0, and the view
        // otherwise fills the container.
        int m_l = (int) mContext.getResources().getDimension(R.dimen.special_music_m_l);
        int m_t = (int) mContext.getResources().getDimension(R.dimen.special_music_m_t);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(m_l, m_t, m_l, 0);
        mLayoutContainer.addView(view, params);
        // The view is pushed onto the container and the list together, so mViewList.size() always
        // equals the number of stacked grids.
        mViewList.add(view);
        updateViewVisable();
    }

    private void removeTitleAndView() {
        // Needs a non-empty list. Both callers check size() > 1, so the root grid is never popped.
        View view = mViewList.remove(mViewList.size() - 1);
        mLayoutContainer.removeView(view);
        updateViewVisable();
    }

    /**
     * 只显示栈顶一层，并让它找回上次点击的位置
     */
    private void updateViewVisable() {
        for (int i = 0; i < mViewList.size(); i++) {
            View view = mViewList.get(i);
            // The cast assumes every pushed view is a SpecialNextListView2, which is true of both
            // call sites of addTitleAndView.
            if (i == mViewList.size() - 1) {
                view.setVisibility(View.VISIBLE);
                ((SpecialNextListView2) view).reuquestCurFocus();
            } else {
                // Lower levels are INVISIBLE rather than removed, so they come back as they were
                // when the upper level is popped.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
