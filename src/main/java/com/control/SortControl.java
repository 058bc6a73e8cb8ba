/*
 * Requests paged topic, search, hot-song and movie lists through NetUtil GET calls, each decoded
 * as SpecialSearchResult1 and cast to SpecialSearchInfo. Every success handler copies the server's
 * totalcount and pagecount into total and last_page. The song variants then repack the topic
 * fields into a SongSearchInfo. The three topic methods send nothing when
 * NetBroadcastReceiver.Is_Internet is false, and in that case the callback is never invoked.
 */
package com.control;

import android.text.TextUtils;
import android.util.Log;

import com.model.entity.SongSearchInfo;
import com.model.entity.SpecialSearchInfo;
import com.model.request.SpecialParam;
import com.model.result.SpecialSearchResult1;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.api.NetUtil;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.languageUtil;

public class SortControl {
    private static SortControl sInstance;
    public static SortControl getInstance() {
        initInstance();
        return sInstance;
    }
    public static void initInstance() {
        if (sInstance == null) {
            sInstance = new SortControl();
        }
    }

    //专题
    public void requestSpecialList(final long requestTag, int pagernumber, int pagesize, String id, final APICallback callback) {
        // Sends the id, page number, page size and the channel from MyUtil. On success the paging
        // fields are filled in place and the same object is passed on; for example, totalcount 45
        // and pagecount 3 arrive as total 45 and last_page 3.
        SpecialParam param = new SpecialParam();
        param.id=id;
        param.pagesize=pagesize;
        param.pagernumber=pagernumber;
        param.umengchannel= MyUtil.getChannel();
        if (NetBroadcastReceiver.Is_Internet){
            NetUtil.get(Contants.URL_TOPICSINFO, param, SpecialSearchResult1.class, new APICallback() {
                @Override
                public void onSuccess(Object result) {
                    if (callback != null) {
                        SpecialSearchInfo info = (SpecialSearchInfo) result;
                        info.total=info.totalcount;
                        info.last_page=info.pagecount;
                        callback.onSuccess(info, requestTag);
                    }
                }

                @Override
                public void onFailed(APIStatus status) {
                    if (callback != null) {
                        callback.onFailed(status, requestTag);
                    }
                }
            });
        }
    }
    //专题 歌曲
    public void requestSpecialListSong(final long requestTag, int pagernumber, int pagesize, String id, final APICallback callback) {
        // Sends the same request as requestSpecialList, but the reply is repacked: songlist
        // becomes data, and the id, images and name are copied, so callers receive a
        // SongSearchInfo instead of the topic object.
        SpecialParam param = new SpecialParam();
        param.id=id;
        param.pagesize=pagesize;
        param.pagernumber=pagernumber;
        param.umengchannel= MyUtil.getChannel();

        if (NetBroadcastReceiver.Is_Internet){
            NetUtil.get(Contants.URL_TOPICSINFO, param, SpecialSearchResult1.class, new APICallback() {
                @Override
                public void onSuccess(Object result) {
                    if (callback != null) {
                        SpecialSearchInfo info = (SpecialSearchInfo) result;
                        info.total=info.totalcount;
                        info.last_page=info.pagecount;
                        SongSearchInfo info1 =new SongSearchInfo();
                        info1.total=info.totalcount;
                        info1.last_page=info.pagecount;
                        info1.data=info.songlist;
                        info1.id=info.id;
                        info1.spreadimg=info.spreadimg;
                        info1.backgroundimg=info.backgroundimg;
                        info1.listimg=info.listimg;
                        info1.name=info.name;

                        callback.onSuccess(info1, requestTag);
                    }
                }

                @Override
                public void onFailed(APIStatus status) {
                    if (callback != null) {
                        callback.onFailed(status, requestTag);
                    }
                }
            });
        }
    }



    //搜索 歌曲
    public void requestSpecialListSong2(final long requestTag, int pagernumber, int pagesize, String id, String Filter, String ordertype, final APICallback callback,String filterType) {
        // filterType must be non-null, because equals is called on it.
        Log.e("ordertype",ordertype);
        SpecialParam param = new SpecialParam();
        param.id=id;
        param.pagesize=pagesize;
        param.pagernumber=pagernumber;
        param.pagernumber=pagernumber;
        param.ordertype=ordertype;
        param.umengchannel= MyUtil.getChannel();
        // The filter column depends on filterType and region: strokes for "strokes", otherwise
        // musicZhuYin when languageUtil.Is_Taiwan holds and pinyin_code elsewhere, all matched
        // with right_like. An empty Filter leaves the URL bare. For example, filterType strokes
        // with Filter 12 appends
        // ?filter[0].matchName=strokes&filter[0].matchType=right_like&filter[0].matchValue=12.
        String Url=Contants.URL_TOPICSINFO2;
        if(filterType.equals("strokes")){
            if(!TextUtils.isEmpty(Filter)){
                Url+="?filter[0].matchName=strokes&filter[0].matchType=right_like&filter[0].matchValue="+Filter;
            }

        }else{
            if (languageUtil.Is_Taiwan(null)) {
                if(!TextUtils.isEmpty(Filter)){
                    Url+="?filter[0].matchName=musicZhuYin&filter[0].matchType=right_like&filter[0].matchValue="+Filter;
                }

            }else{
            if(!TextUtils.isEmpty(Filter)){
                Url+="?filter[0].matchName=pinyin_code&filter[0].matchType=right_like&filter[0].matchValue="+Filter;
            }}
        }
        if (NetBroadcastReceiver.Is_Internet){
            NetUtil.get(Url, param, SpecialSearchResult1.class, new APICallback() {
                @Override
                public void onSuccess(Object result) {
                    if (callback != null) {
                        // Unlike requestSpecialListSong, this handler also copies description into
                        // the SongSearchInfo.
                        SpecialSearchInfo info = (SpecialSearchInfo) result;
                        info.total=info.totalcount;
                        info.last_page=info.pagecount;
                        SongSearchInfo info1 =new SongSearchInfo();
                        info1.total=info.totalcount;
                        info1.last_page=info.pagecount;
                        info1.data=info.songlist;
                        info1.spreadimg=info.spreadimg;
                        info1.backgroundimg=info.backgroundimg;
                        info1.listimg=info.listimg;
                        info1.name=info.name;
                        info1.id=info.id;
                        info1.description=info.description;

                        callback.onSuccess(info1, requestTag);
                    }
                }

                @Override
                public void onFailed(APIStatus status) {
                    if (callback != null) {
                        callback.onFailed(status, requestTag);
                    }
                }
            });
        }
    }
    //推荐主榜
    public void requestHotSongs(int pagernumber, int pagesize,String Filter, final APICallback callback) {
        // Sends the current uid with the page settings and skips the Is_Internet check. Its filter
        // uses matchType like rather than right_like.
        SpecialParam param = new SpecialParam();
        param.pagesize=pagesize;
        param.pagernumber=pagernumber;
        param.uid= LoginControl.getInstance().getUidDate();
        String Url= Contants.URL_HOT_SONG;
        if(!TextUtils.isEmpty(Filter)){
            Url+="?filter[0].matchName=pinyin_code&filter[0].matchType=like&filter[0].matchValue="+Filter;
        }
        NetUtil.get(Url, param, SpecialSearchResult1.class, new APICallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    SpecialSearchInfo info = (SpecialSearchInfo) result;
                    info.total=info.totalcount;
                    info.last_page=info.pagecount;
                    SongSearchInfo info1 =new SongSearchInfo();
                    info1.total=info.totalcount;
                    info1.last_page=info.pagecount;
                    info1.data=info.songlist;
                    info1.spreadimg=info.spreadimg;
                    info1.backgroundimg=info.backgroundimg;
                    info1.listimg=info.listimg;
                    info1.name=info.name;
                    info1.id=info.id;
                    // Success and failure are reported through the one-argument callback methods,
                    // so no requestTag reaches the caller.
                    callback.onSuccess(info1);
                }
            }

            @Override
            public void onFailed(APIStatus status) {
                if (callback != null) {
                    callback.onFailed(status);
                }
            }
        });
    }
    /**
     * Always asks for the first page of 20 items for the given id, then fills total and last_page
     * the same way requestSpecialList does.
     */
    public void requestMovelList(final long requestTag,String id, final APICallback callback) {
        SpecialParam param = new SpecialParam();
        param.id=id;
        param.pagesize=20;
        param.pagernumber=1;
        NetUtil.get(Contants.URL_MOVE, param, SpecialSearchResult1.class, new APICallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    SpecialSearchInfo info = (SpecialSearchInfo) result;
                    info.total=info.totalcount;
                    info.last_page=info.pagecount;
                    callback.onSuccess(info, requestTag);
                }
            }

            @Override
            public void onFailed(APIStatus status) {
                if (callback != null) {
                    callback.onFailed(status, requestTag);
                }
            }
        });
    }
}
