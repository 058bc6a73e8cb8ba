/*
 * Keeps a stack of music magazine list views in one container and shows only the newest. initData
 * pushes the first level for the "topicsid" argument and sets the page background from its
 * response. EventSpecialInfo1 and EventSpecialInfo2 start requestListData, whose result comes back
 * as EventSpecialInfoGo and either pushes a second-level list or opens a song list screen. Back
 * pops the stack until one level remains. The fragment registers with the default EventBus in
 * initView and unregisters in onDestroy.
 */
package com.bralerix;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.activity.SongListOfMusciMagazineActivity1;
import com.activity.SongListOfMusciMagazineActivity2;
import com.boosoo.kcktv.R;
import com.control.SortControl;
import com.model.entity.SpecialSearchInfo;
import com.jaldavio.EventBus.EventSpecialInfo1;
import com.jaldavio.EventBus.EventSpecialInfo2;
import com.jaldavio.EventBus.EventSpecialInfoGo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.fragment.BaseFragment;
import com.prineVex.model.SpecialItemInfo;
import com.squareup.picasso.Picasso;
import com.utils.MyUtil;
import com.quabera.SpecialNextListViewMusicMagazine;

import java.util.ArrayList;

import lptv.view.imageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicMagazineFragment extends BaseFragment {

    RelativeLayout mLayoutContainer;
    public ImageView mBgImg;
    /**
     * Stack of pushed list views, oldest first; its last element is the one shown and focused, and
     * it must stay in step with the children added to mLayoutContainer.
     */
    ArrayList<View> mViewList=new ArrayList<>();
    String mTopicsid;
    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_music_magazine;
    }

    @Override
    protected void initView(View view) {
        mLayoutContainer=view.findViewById(R.id.layout_container);
        mBgImg=view.findViewById(R.id.bg_img);
        if (!EventBus.getDefault().isRegistered(this)){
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
        // getArguments() must be non-null and is expected to carry "topicsid".
        mTopicsid=getArguments().getString("topicsid");
        SpecialNextListViewMusicMagazine specialNextListView = new SpecialNextListViewMusicMagazine(mContext);
        specialNextListView.setPageSize(SpecialNextListViewMusicMagazine.PAGE_SIZE);
        specialNextListView.requestListData(false,1,mTopicsid, new APICallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                SpecialSearchInfo specialSearchInfo=(SpecialSearchInfo)data;
                // This callback overrides only onSuccess and uses the response just for the
                // background image.
                ImageLoader.getInstance().displayImage(specialSearchInfo.backgroundimg,mBgImg);
                Log.d("Picasso Stats", Picasso.with(mContext).getSnapshot().toString());

            }
        });
        int m_l = (int) mContext.getResources().getDimension(R.dimen.mycenter_buy_red_btn_h);//左侧角距离
        int m_t = (int) mContext.getResources().getDimension(R.dimen.video_main_m_t);//上侧角距离
        int m_b = (int) mContext.getResources().getDimension(R.dimen.music_songlist_m_b2);//下侧距离
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The first level gets only left and top margins, while second levels get all four.
        params.setMargins(m_l,m_t,0,0);
        addTitleAndView(specialNextListView,params);
    }

    @Subscribe
    public void onEvent(EventSpecialInfo1 item){//从第一级进入第二级
        SpecialItemInfo info=item.mInfo;
        requestListData(info);

    }

    @Subscribe
    public void onEvent(EventSpecialInfo2 item){//从第一级进入第二级
        SpecialItemInfo info=item.mInfo;
        // Unlike EventSpecialInfo1, this event is ignored when the item id is empty or null.
        if (!TextUtils.isEmpty(info.id))requestListData(info);

    }


    @Subscribe
    public void onEvent(EventSpecialInfoGo item){//从第一级进入第二级
        SpecialItemInfo mInfo=item.mInfo;
        // mIsSongList false pushes another list level; true opens a song screen chosen by
        // sedmodule.
        if (!item.mIsSongList){//进第二级列表界面
            goToSpecial2(mInfo);
        }else{//直接进入歌曲页面
            goToSongList(mInfo);

        }


    }

    /**
     * Pushes a second-level list for info.id, requested without a callback, with isHasFirst
     * cleared and margins on all four sides; pushing makes it the only visible, focused level.
     */
    public void goToSpecial2(SpecialItemInfo info){

            SpecialNextListViewMusicMagazine specialNextListView = new SpecialNextListViewMusicMagazine(mContext);
            specialNextListView.setPageSize(SpecialNextListViewMusicMagazine.PAGE_SIZE);
            specialNextListView.requestListData(false, 1, info.id,null);
            specialNextListView.isHasFirst=false;
            int m_l = (int) mContext.getResources().getDimension(R.dimen.special_music_m_l);//左侧角距离
            int m_t = (int) mContext.getResources().getDimension(R.dimen.special_music_m_t);//上侧角距离
            int m_b = (int) mContext.getResources().getDimension(R.dimen.music_songlist_m_b2);//下侧距离
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(m_l, m_t, m_l, m_b);

        addTitleAndView(specialNextListView, params);

    }

    public void goToSongList(SpecialItemInfo info){
        // sedmodule "1" or any unmatched value opens SongListOfMusciMagazineActivity1, "2" opens
        // SongListOfMusciMagazineActivity2, and "3" opens a live video preview for info.id.
        if (info.sedmodule.equals("1")){
            SongListOfMusciMagazineActivity1.startMe(mContext,info.id);
        }else if (info.sedmodule.equals("2")){
            SongListOfMusciMagazineActivity2.startMe(mContext,info.id);
        }else if (info.sedmodule.equals("3")){
            MyUtil.ToLiveVideo("专辑进来视频预览界面",info.id,mContext);
        }else {
            SongListOfMusciMagazineActivity1.startMe(mContext,info.id);

        }

    }


    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // Back on key-down pops the top level only while two or more are stacked; with one left it
        // falls through to BaseFragment. For example, with two levels stacked, the first back pops
        // one and the second reaches the base.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if(mViewList.size()>1){
                removeTitleAndView();
                return true;
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    public void removeTitleAndView(){
        // Expects a non-empty stack; on an empty one get(-1) would throw.
        int index=mViewList.size()-1;
        View view=mViewList.get(index);
        mLayoutContainer.removeView(view);
        mViewList.remove(view);
        updateViewVisableAdd();
    }

    public void addTitleAndView(View view, ViewGroup.LayoutParams params){
        mLayoutContainer.addView(view,params);
        mViewList.add(view);
        updateViewVisableAdd();
    }

    public void updateViewVisableAdd(){
        // Shows the top level and sets every other to INVISIBLE, asking the top to restore focus
        // when it is a SpecialNextListViewMusicMagazine; both push and pop end here.
        for (int i=0;i<mViewList.size();i++){
            View view=mViewList.get(i);
            if (i==mViewList.size()-1){
                view.setVisibility(View.VISIBLE);
                if (view instanceof SpecialNextListViewMusicMagazine){
                    ((SpecialNextListViewMusicMagazine) view).reuquestCurFocus();
                }

            }else{
                view.setVisibility(View.INVISIBLE);
            }
        }
    }


    public void requestListData(final SpecialItemInfo info){

        showLoadingView();
        long mTag = 0;
        // The tag is fixed at 0. A response with non-null childrens takes priority over songlist;
        // if both are null, nothing is posted and only the loading view closes.
        SortControl.getInstance().requestSpecialList(mTag,1,10,info.id, new APICallback() {
            @Override
            public void onSuccess(Object data, long tag) {
                SpecialSearchInfo specialSearchInfo= (SpecialSearchInfo) data;
                if (specialSearchInfo.childrens!=null){
                    //有页面 进入第二级
                    EventBus.getDefault().post(new EventSpecialInfoGo(info,false));
                } else if (specialSearchInfo.songlist!=null){

                    //直接进入歌曲页面
                    EventBus.getDefault().post(new EventSpecialInfoGo(info,true));
                }
                hideLoadingView();
            }

            @Override
            public void onFailed(APIStatus apiStatus, long tag) {
                ToastUtils.show("请求失败");
                hideLoadingView();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView so the bus drops this subscriber once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
