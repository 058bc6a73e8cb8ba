/*
 * Runs a combined search that shows matching songs and singers side by side for each key the host
 * activity reports from its keyboard. initView wires the views and registers a callback on
 * SongSelectActivity. Every reported key fires two requests: one for songs through the song list
 * view and one for singers through SongControl, with stroke input first mapped to digits. The
 * singer reply rebuilds the horizontal singer row and its count, while the song reply only updates
 * the song count text. Both requests are skipped while NetBroadcastReceiver reports no connection.
 */
package com.pelvivex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovo.SongSelectActivity;
import com.boosoo.kcktv.R;
import com.control.SongControl;
import com.model.entity.SingerSearchInfo;
import com.model.entity.SongSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.AndroidUtils;
import com.pc.chui.ui.fragment.BaseFragment;
import com.pelvivex.adapter.Singer_item_Adapter;
import com.pelvivex.view.KeyboardT9View;
import com.zensaTra.view.SongNextListView;
import com.utils.Net.NetBroadcastReceiver;

public class FederatedSearchFragment extends BaseFragment {

    /**
     * Static and public, so the value is shared by every instance and by any class that reads it;
     * initView passes it to the song list as its page size.
     */
    public static int SONG_PAGE_SIZE = 6;
    public RecyclerView rv_Singer_item;
    public ImageView iv_more;
    Singer_item_Adapter singer_item_adapter;
    TextView tv_Singer_size;
    Context context;
    /**
     * 歌曲列表数量控件
     */
    TextView tv_mSongSizeTv;
    /**
     * 匹配类型
     */
    String matchName = "null";
    /**
     * 歌曲列表
     */
    SongNextListView song_list_view;
    /**
     * 选择的歌曲
     */
    int mSongSelectId;

    /**
     * Last singer keyword after stroke mapping; each request also captures it as requestKey for
     * the adapter.
     */
    String pinyin;
    private LinearLayout singerNull;

    /**
     * Latest accepted singer reply; only a reply whose sequence number is still current replaces
     * it.
     */
    SingerSearchInfo searchInfo=null;

    /**
     * Counter for singer requests. Each request takes the next value, and a reply is applied only
     * if its value still equals this field, so a slower reply to an older keyword cannot overwrite
     * a newer one. Example: two keys give sequence 1 then 2; if reply 1 arrives after reply 2, it
     * sees 1 != 2 and returns.
     */
    private int singerRequestSeq;

    @Override
    protected void initView(View view) {
        context=getActivity();
        tv_Singer_size=view.findViewById(R.id.tv_Singer_size);
        rv_Singer_item=view.findViewById(R.id.rv_Singer_item);
        singerNull=view.findViewById(R.id.singer_null_layout);

        /**
         * 分页
         */
        iv_more = view.findViewById(R.id.iv_more);

        LinearLayoutManager linearLayoutManager_firnd=new LinearLayoutManager(getActivity());
        //线性布局
        linearLayoutManager_firnd.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_Singer_item.setLayoutManager(linearLayoutManager_firnd);

        /**
         * 歌曲列表
         */
        mSongSelectId = R.id.select_song;
        song_list_view = view.findViewById(R.id.song_list_view);
        song_list_view.Is_need_first_requestFocus=false;
        tv_mSongSizeTv = view.findViewById(R.id.tv_mSongSizeTv);

        if(AndroidUtils.is1920x1080x240()){
            SONG_PAGE_SIZE=6;
        }
        song_list_view.setPageSize(SONG_PAGE_SIZE);
        song_list_view.setItemLeftId(R.id.key_1);
        song_list_view.setItemDownId(mSongSelectId);

        ((SongSelectActivity)getActivity()).setmyOnGetSelectKeyInterface(new KeyboardT9View.myGetSelectKeyInterface() {
            @Override
            public void GetSelectKey(String key) {
                matchName = "null";
                requestSongData(key,matchName);
                requestSingerDate(key,((SongSelectActivity)getActivity()).type,matchName);
            }

            @Override
            public void GetStrokeSelectKey(String strokeKey) {
                matchName = "strokes";
                requestSongData(strokeKey,matchName);
                requestSingerDate(strokeKey,((SongSelectActivity)getActivity()).type,matchName);
            }
        });
    }

    private void requestSingerDate(String Keyword, int type,String matchtype){
        // Offline, nothing is sent, and the singer row keeps its previous content.
        if(NetBroadcastReceiver.Is_Internet){
            pinyin=Keyword;
            // Each of the five stroke characters becomes its digit, 1 to 5, so a stroke sequence
            // is sent as a digit string, and any other characters pass through unchanged.
            // replaceAll takes a regex, which works here because none of these characters is a
            // regex metacharacter.
            if(matchtype.equals("strokes")){
                pinyin=pinyin.replaceAll("一","1");
                pinyin=pinyin.replaceAll("丨","2");
                pinyin=pinyin.replaceAll("丿","3");
                pinyin=pinyin.replaceAll("丶","4");
                pinyin=pinyin.replaceAll("乙","5");
            }
            // The sequence number and key are captured as finals, so the callback checks and
            // reports the values of this request, not those of a later one.
            final int requestSeq=++singerRequestSeq;
            final String requestKey=pinyin;
            SongControl.getInstance().requestSingerList(0L, 1, 6,
                    type, pinyin, new APICallback() {
                        @Override
                        public void onSuccess(Object data, long operationId) {
                            if(requestSeq!=singerRequestSeq){
                                return;
                            }
                            searchInfo=(SingerSearchInfo)data;
                            // The more arrow is hidden when the total is 6 or less and shown above
                            // that; for example, a total of 6 hides it and 7 shows it. The arrow
                            // is reached through the activity's fragment at index 2, not through
                            // this instance's own field.
                            if(searchInfo.total<=6){
                                ((FederatedSearchFragment)((SongSelectActivity)context).mAllFragment[2]).iv_more.setVisibility(View.INVISIBLE);
                            }else {
                                ((FederatedSearchFragment)((SongSelectActivity)context).mAllFragment[2]).iv_more.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is built for each accepted reply and receives the
                            // match type and the mapped key.
                            singer_item_adapter=new Singer_item_Adapter(searchInfo,context,matchtype,requestKey);
                            rv_Singer_item.setAdapter(singer_item_adapter);
                            setSongerSizeTx( searchInfo.total);
                        }

                        // Failures are ignored, so the previous singer row and count stay on
                        // screen.
                        @Override
                        public void onFailed(APIStatus status, long operationId) {
                        }
                    },matchtype);
        }
    }

    public void setSongerSizeTx(int songSize) {
        // A total of 0 shows the empty-singer layout; any other total hides it. The count is then
        // formatted as text into the singer_size_federate string.
        if(songSize==0){
            singerNull.setVisibility(View.VISIBLE);
        }else {
            singerNull.setVisibility(View.GONE);
        }
        tv_Singer_size.setText(mContext.getResources().getString(R.string.singer_size_federate, songSize + ""));
    }

    public void requestSongData(String Keyword,String matchtype) {
        if (NetBroadcastReceiver.Is_Internet) {
            // Applies the same stroke-to-digit mapping as the singer request, on a local copy,
            // since the song side does not store its key.
            String backStr=Keyword;
            if(matchtype.equals("strokes")){
                backStr=backStr.replaceAll("一","1");
                backStr=backStr.replaceAll("丨","2");
                backStr=backStr.replaceAll("丿","3");
                backStr=backStr.replaceAll("丶","4");
                backStr=backStr.replaceAll("乙","5");
            }
            // The mapped key goes in as the fifth argument, after two empty strings, with null for
            // the next one; the list view handles the reply first and then calls this callback.
            song_list_view.requestSongList(false, 1, "","", backStr,
                    null, new APICallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            // Only the count text is updated here.
                            handerSuccess(data);

                        }

                        @Override
                        public void onFailed(APIStatus status) {
                            super.onFailed(status);

                        }
                    }, matchtype, 0);
        }
    }

    public void handerSuccess(Object data) {
        SongSearchInfo songSearchInfo = (SongSearchInfo) data;
        // A null reply is shown as a count of 0.
        if (songSearchInfo != null) {
            setSizeTx(songSearchInfo.total);
        } else {
            setSizeTx(0);
        }

    }

    public void setSizeTx(int songSize) {

        tv_mSongSizeTv.setText(mContext.getResources().getString(R.string.song_size_federated, songSize + ""));
    }


    /**
     * No listeners are set here; key input arrives through the callback registered in initView.
     */
    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(View view, Bundle bundle) {
    }

    @Override
    protected void onCreateView(View view) {
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_federated_search;
    }
}
