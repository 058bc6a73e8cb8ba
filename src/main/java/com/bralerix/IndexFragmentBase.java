/*
 * Fills a grid of focusable tiles on an index page with topic images from the server, and opens a
 * screen when a tile is clicked. initView binds the first getMaxSize() containers named in mIdList
 * and puts a full-size image in each. It points the tiles named by getNextFocusDownIds down at
 * R.id.select_song, then calls requestTopic. The success callback passes the list to setData,
 * which matches each entry's code to a tile index and sends clicks through openNewView. Subclasses
 * give the page type, slot count, layout and down-focus ids.
 */
package com.bralerix;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.activity.MovieActivity;
import com.activity.SongListOfMusciMagazineActivity1;
import com.activity.SongListOfMusciMagazineActivity2;
import com.quanovo.MusicMagazineActivity;
import com.quanovo.SpecialActivity;
import com.boosoo.kcktv.R;
import com.control.SongControl;
import com.model.entity.TopicNewInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chui.ui.fragment.BaseFragment;
import com.store.StoreActivity;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;

import java.util.ArrayList;

import lptv.view.imageloader.core.ImageLoader;

public abstract class IndexFragmentBase extends BaseFragment implements View.OnFocusChangeListener{

    public int margin;
    public static int mId = R.string.index_id1;
    public long mRequestTag;
    /**
     * Container ids in slot order: slot i of mViewList and mImageList comes from mIdList[i], and i
     * is the value a TopicNewInfo code must spell out to land there. Subclasses may replace the
     * array, but it must hold at least getMaxSize() ids or initView runs past its end.
     */
    public  int mIdList[]={R.id.view1,R.id.view2,R.id.view3,R.id.view4,R.id.view5,
            R.id.view6,R.id.view7,R.id.view8,R.id.view9,R.id.view10};
    /**
     * Parallel lists filled in initView; entry i of each belongs to the same tile.
     */
    public ArrayList<View> mViewList=new ArrayList<>();
    public ArrayList<ImageView> mImageList=new ArrayList<>();
    public View mCurView=null;
    public  View beforeView=null;

    @Override
    protected void initView(View view) {
        margin = (int) mContext.getResources().getDimension(R.dimen.item_w1_m_l);
        // 前 getMaxSize() 个格子按 mIdList 的顺序放进 mViewList，每格铺一张图片
        for (int i = 0; i < getMaxSize(); i++) {
            ViewGroup item = view.findViewById(mIdList[i]);
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            item.addView(image, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(item);
            mImageList.add(image);
        }
        // 最下一排的格子向下到底部菜单
        for (int id : getNextFocusDownIds()) {
            view.findViewById(id).setNextFocusDownId(R.id.select_song);
        }
        // Called only after both lists are filled, because the success callback walks them in
        // setData.
        requestTopic();
    }



    private float getDimension(int id){
        return getResources().getDimension(id);
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }

    public abstract int getType();


    /**
     * Skips the request entirely, without showing the loading view, when
     * NetBroadcastReceiver.Is_Internet is false; the tag is the current time in milliseconds.
     */
    public void requestTopic(){
        if (NetBroadcastReceiver.Is_Internet){
            showLoadingView();
            mRequestTag = System.currentTimeMillis();
            SongControl.getInstance().requestTopicNew(mRequestTag,getType(), new APICallback() {
                @Override
                public void onSuccess(Object data, long tag) {
                    ArrayList<TopicNewInfo> list = (ArrayList<TopicNewInfo>) data;
                    // A null list leaves the tiles untouched, but the loading view is hidden
                    // either way; a failure only hides it.
                    if (list!= null){
                        setData(list);
                    }
                    hideLoadingView();
                }

                @Override
                public void onFailed(APIStatus apiStatus, long tag) {
                    hideLoadingView();
                }
            });
        }
    }

    /**
     * For each slot index i, takes the first entry whose code is the decimal text of i. For
     * example, code "3" fills slot 3 (mIdList[3], R.id.view4) with its moduleimg and makes a click
     * open that entry. Slots with no match get no image or listener from this call, and entries
     * whose code is beyond the last slot are ignored.
     */
    public  void setData(final ArrayList<TopicNewInfo> list){

        //设置请求到的图片
        //1 找到是哪个位置
        int lenght = mImageList.size();
        for (int i=0;i<lenght;i++){
            final ImageView image = mImageList.get(i);
            final View view=mViewList.get(i);
            if (i==0){
                view.setNextFocusRightId(R.id.view2);

            }
            if (i==4){
                view.setNextFocusRightId(R.id.view6);
            }
            setid(view,i);
            int l=list.size();
            for (int i1=0;i1<l;i1++){
                final TopicNewInfo topicNewInfo=list.get(i1);
                if (topicNewInfo.code.equals(""+i)){
                    ImageLoader.getInstance().displayImage(topicNewInfo.moduleimg,image);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        openNewView(topicNewInfo);
                        }
                    });
                    break;
                }
            }
        }
    }

    public void setid(View view,int i){

    }


    /**
     * Routes on the entry's type: 5 opens SpecialActivity, 6 MovieActivity, 7 a music magazine
     * page, 8 a live video and 9 SongListOfMusciMagazineActivity2, each keyed by topicsid. The
     * store opens only on the type-1 page for code "3" with type 13, and any other type opens
     * nothing.
     */
    public void openNewView(TopicNewInfo topicNewInfo){
        int type=topicNewInfo.type;
        String name=topicNewInfo.name;
        String topicsid=topicNewInfo.topicsid;
        String haschild=topicNewInfo.haschild;
        String code=topicNewInfo.code;
        if (getType()==1&&code.equals("3")&&type==13){//进入商城
            StoreActivity.startMe(mContext);
        }
        if (getType()==1){//主页
        }
        if (getType()!=1){//非主页
        }

        if (type==5){//专题进入页
            SpecialActivity.startMe(mContext,name,topicsid);
        }
        if (type==6){
            MovieActivity.startMe(mContext,name,topicsid);
        }
        if (type==7){//进入音乐杂志页
            // Only the exact strings "true" and "false" open a page; any other haschild value does
            // nothing.
            if (haschild.equals("true")){//还有专辑
                MusicMagazineActivity.startMe(mContext,name,topicsid);
            }else   if (haschild.equals("false")){
                SongListOfMusciMagazineActivity1.startMe(mContext,topicsid);
            }
        }
        if (type==8){//进入直播页面
            MyUtil.ToLiveVideo(name,topicsid,mContext);
        }

        if (type==9){
            SongListOfMusciMagazineActivity2.startMe(mContext, topicsid);//直接进入列表默认榜单
        }
    }

    public void goLeft(){


    }
    public void goRight(){


    }

    public boolean isneetMagin(int i,int lenght){
        if (i == lenght-1){
            return true;
        }
        return false;
    }

    public abstract int[] getNextFocusDownIds();

    public abstract int getMaxSize();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }


}
