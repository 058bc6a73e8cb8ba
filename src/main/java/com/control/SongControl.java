/*
 * Central request hub for the topic, singer, song, selected-list and play-address screens. Each
 * request method fills a parameter object or an OkHttp builder, sends it through NetUtil,
 * CommonInterface or OkHttpUtils, and passes the parsed result to an APICallback, usually tagged
 * with the caller's requestTag. Topic lists of types 1 and 2 are fetched once, cached in videoHot
 * and videoSort, and then paged locally by getVideoHot and getVideoSort until a new fetch replaces
 * them. My_singerType is shared state: requestSingerList writes it and requestSongList reads it,
 * so the singer call must come first for song searches to take the variety endpoint. The methods
 * whose names start with test build generated data and answer on the application handler after one
 * second, with no network call.
 */
package com.control;

import android.text.TextUtils;
import android.util.Log;

import com.SellaRia.PlayLIstController;
import com.model.OkhttpCallBack.CommonPlayCallBack;
import com.model.OkhttpCallBack.PlayInfoCallBack;
import com.model.OkhttpInfo.CommonPlayInfo;
import com.model.OkhttpInfo.PlayInfo;
import com.model.entity.SingerSearchInfo;
import com.model.entity.SongSearchInfo;
import com.model.entity.SongSearchRecommendInfo;
import com.model.entity.TopicNewInfo;
import com.model.entity.VideoHotInfo;
import com.model.request.HotWordParam;
import com.model.request.SingerSearchParam;
import com.model.request.TopicParamNew;
import com.model.request.VideoHotParam;
import com.model.request.newThreeParam;
import com.model.result.HotWordResult;
import com.model.result.SingerSearchResult;
import com.model.result.SongSearchRecommendResult;
import com.model.result.SongSearchResult;
import com.model.result.TopicNewResult;
import com.jaldavio.EventBus.EventSongChange;
import com.pc.BaseApplication;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.api.NetUtil;
import com.pc.chbase.utils.FilterUtil;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.parentcalendar.PcApplication;
import com.prineVex.model.SingerInfo;
import com.zensaTra.model.SongInfo;
import com.utils.InterfaceStitchingutil;
import com.utils.MyUtil;
import com.utils.OtherUtil;
import com.utils.UserInfoUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Map;

import lptv.auxiliaryclass.ClickedBroadcastCollectList;
import lptv.bean.ListSongBean;
import lptv.bean.SearchSinger;
import lptv.bean.SearchSingerBuilder;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SongControl {

    /**
     * Created lazily by initInstance and returned to every getInstance caller, so the topic caches
     * and My_singerType are shared by all of them.
     */
    private static SongControl sInstance;
    /**
     * Type 1 topic list, set only by setHotData after a successful requestTopicNew. While it is
     * null, getVideoHot returns null and requestVideoHot goes to the network.
     */
    public ArrayList<TopicNewInfo> videoHot;
    /**
     * Type 2 topic list, filled and read the same way through setSortData, getVideoSort and
     * requestVideoSort.
     */
    public ArrayList<TopicNewInfo> videoSort;
    /**
     * Singer type from the most recent requestSingerList, 0 before the first one. requestSongList
     * reads it, and 9 sends song searches to the variety path.
     */
    public int My_singerType;
    public static SongControl getInstance() {
        initInstance();
        return sInstance;
    }

    /**
     * Creates the object on the first call only. Later calls keep the existing instance and its
     * caches.
     */
    public static void initInstance() {
        if (sInstance == null) {
            sInstance = new SongControl();
        }
    }

    /**
     * Fetches the topic list of the given type. Type 1 replaces videoHot and type 2 replaces
     * videoSort before the caller is told, so a caller that reads getVideoHot inside its onSuccess
     * already sees the new list. Any other type is forwarded without caching.
     */
    public void requestTopicNew(final long requestTag,final int type ,final APICallback callback) {
        TopicParamNew param = new TopicParamNew();
        param.type = type;
        param.version=OtherUtil.getversionName();
        param.version_new=OtherUtil.getversionName1();
        param.umengchannel = MyUtil.getChannel();
        String path = Contants.URL_TOPICS_NEW;
        // NetUtil reports through the single-argument methods. This wrapper adds requestTag and
        // calls the two-argument forms on the caller's callback.
        APICallback new_callback = new APICallback() {

            @Override
            public void onSuccess(Object ret) {
                // Caching sits inside this null check, so a request made with a null callback
                // leaves both caches as they were.
                if (callback != null) {
                    if (type==1) {
                        setHotData(ret);
                    }
                    if (type==2) {
                        setSortData(ret);
                    }
                    callback.onSuccess(ret, requestTag);
                }
            }

            @Override
            public void onFailed(APIStatus status) {
                if (callback != null) {
                    callback.onFailed(status, requestTag);
                }
            }
        };
        NetUtil.get(path, param, TopicNewResult.class, new_callback);
    }

    /**
     * 设置热门数据
     *
     * @param ret
     */
    public void setHotData(Object ret) {
        // The cast checks only for ArrayList, not its element type, so a list of another element
        // type fails later when an entry is read as TopicNewInfo.
        videoHot = (ArrayList<TopicNewInfo>) ret;
    }

    /**
     * 设置最新数据
     *
     * @param ret
     */
    public void setSortData(Object ret) {
        videoSort = (ArrayList<TopicNewInfo>) ret;
    }

    /**
     * Serves a page from videoHot when the cache holds it; otherwise it fetches type 1 topics and
     * looks the page up again. Example: with 12 cached topics and pageSize 5, page 3 comes
     * straight from the cache. Page 4 lies past last_page 3, so a new request is made, and if the
     * fresh list is no longer, the page is reported as a failure.
     */
    public void requestVideoHot(final long requestTag, final int page, final int pageSize, final APICallback callback) {
        VideoHotInfo videoHotInfo = getVideoHot(page, pageSize);
        // A null callback also falls through to the network request. That request still refreshes
        // the cache, because the inner callback passed below is never null.
        if (null != videoHotInfo && null != callback) {
            callback.onSuccess(videoHotInfo, requestTag);
        } else {
            requestTopicNew(requestTag, 1, new APICallback() {
                @Override
                public void onSuccess(Object ret, long tag) {
                    VideoHotInfo VideoHotInfo = getVideoHot(page, pageSize);
                    // The fresh list can still be too short for the page. That case goes to
                    // onFailed as status 0 with message error, not as an empty page.
                    if (null != VideoHotInfo) {
                        if (null != callback) {
                            callback.onSuccess(VideoHotInfo, tag);
                        }
                    } else {
                        if (null != callback) {
                            callback.onFailed(new APIStatus(0, "error"), tag);
                        }
                    }
                }

                @Override
                public void onFailed(APIStatus status, long tag) {
                    if (null != callback) {
                        callback.onFailed(status, tag);
                    }
                }
            });
        }
    }

    /**
     * Mirrors requestVideoHot for type 2 topics, the videoSort cache and getVideoSort, with the
     * same network fallback and the same failure when the page lies past the end.
     */
    public void requestVideoSort(final long requestTag, final int page, final int pageSize, final APICallback callback) {
        VideoHotInfo videoSortInfo = getVideoSort(page, pageSize);
        if (null != videoSortInfo && null != callback) {
            callback.onSuccess(videoSortInfo, requestTag);
        } else {
            requestTopicNew(requestTag, 2, new APICallback() {
                @Override
                public void onSuccess(Object ret, long tag) {
                    VideoHotInfo VideoSortInfo = getVideoSort(page, pageSize);
                    if (null != VideoSortInfo) {
                        if (null != callback) {
                            callback.onSuccess(VideoSortInfo, tag);
                        }
                    } else {
                        if (null != callback) {
                            callback.onFailed(new APIStatus(0, "error"), tag);
                        }
                    }
                }

                @Override
                public void onFailed(APIStatus status, long tag) {
                    if (null != callback) {
                        callback.onFailed(status, tag);
                    }
                }
            });
        }
    }

    /**
     * Cuts one page from the cached list. Pages count from 1, last_page is the total divided by
     * pageSize and rounded up, and a page past last_page gives null. A pageSize of 0 throws
     * ArithmeticException, and a page below 1 makes a negative index.
     */
    public VideoHotInfo getVideoHot(int page, int pageSize) {
        if (videoHot == null) {
            return null;
        }

        VideoHotInfo videoHotInfo = new VideoHotInfo();
        ArrayList<TopicNewInfo> data = new ArrayList<>();
        // total reports the full cached size, including any entry the loop later skips.
        int total = videoHot.size();
        videoHotInfo.total = total;
        // This reads the fourth entry by position when the list holds one. When that entry is
        // named "商城", the page is widened by one slot and the loop below drops that entry, so
        // page one still shows pageSize visible items. Example: pageSize 4 with "商城" at index 3
        // reads indexes 0 to 4 and returns 0, 1, 2 and 4.
        if(videoHot.size() > 3 && videoHot.get(3).name.equals("商城")) {
            // The widened size also moves the start of every later page, and last_page below is
            // counted with it. Example: pageSize 4 becomes 5, so page 2 starts at index 5, not 4.
            pageSize+=1;
        }
        // Example: 9 topics with pageSize 4 widened to 5 give 9 / 5 = 1 with remainder 4, so
        // last_page is 2.
        int size = total / pageSize;
        if (total % pageSize > 0) {
            size++;
        }
        videoHotInfo.last_page = size;

        if (page <= videoHotInfo.last_page) {
            for (int i = 0; i < pageSize; i++) {
                int index = (page - 1) * pageSize + i;
                if (index >= total) {
                    break;
                } else {
                    TopicNewInfo songInfo = videoHot.get(index);
                    // This name test runs at every index. A matching entry at any position other
                    // than the fourth is therefore dropped with no widening, and its page comes
                    // back one item short.
                    if(!songInfo.name.equals("商城"))
                    data.add(songInfo);
                }
            }
            videoHotInfo.data = data;
            return videoHotInfo;
        } else {
            return null;
        }
    }

    /**
     * Pages videoSort with no name filter and no widening. Example: 10 topics with pageSize 4 give
     * two full pages plus a remainder of 2, so last_page is 3. Page 3 reads indexes 8 and 9 and
     * stops at 10, and page 4 returns null.
     */
    public VideoHotInfo getVideoSort(int page, int pageSize) {
        if (videoSort == null) {
            return null;
        }

        VideoHotInfo videoHotInfo = new VideoHotInfo();
        ArrayList<TopicNewInfo> data = new ArrayList<>();
        int total = videoSort.size();
        videoHotInfo.total = total;
        int size = total / pageSize;
        if (total % pageSize > 0) {
            size++;
        }
        videoHotInfo.last_page = size;

        if (page <= videoHotInfo.last_page) {
            for (int i = 0; i < pageSize; i++) {
                int index = (page - 1) * pageSize + i;
                if (index >= total) {
                    break;
                } else {
                    TopicNewInfo songInfo = videoSort.get(index);
                    data.add(songInfo);
                }
            }
            videoHotInfo.data = data;
            return videoHotInfo;
        } else {
            return null;
        }
    }


//    请求热搜词
    public void requestHotKeyword(final APICallback callback){
        // Hot words are passed through as parsed, using the single-argument callback methods, so
        // no request tag goes with them. The parameter object is sent with no fields set here.
        final HotWordParam param = new HotWordParam();
        String path = Contants.URL_HOT_WORD;
        NetUtil.get(path, param, HotWordResult.class, new APICallback() {
            @Override
            public void onSuccess(Object ret) {
                if (callback != null){
                    callback.onSuccess(ret);
                }
            }

            @Override
            public void onFailed(APIStatus status) {
                if (callback != null){
                    callback.onFailed(status);
                }
            }
        });

    }

    /**
     * 请求歌星列表
     *
     * @param requestTag
     * @param page
     * @param pageSize
     * @param type         明星类型
     * @param searchName   搜索名称
     * @param callback
     * @param mheat
     */
    public void requestSingerList(final long requestTag, int page, int pageSize, int type, final String searchName, final APICallback callback,String mheat) {
        // Stored before the request is sent, whatever its outcome, so the next requestSongList
        // follows this type even if this call fails.
        My_singerType=type;
        // Type 9 goes to the variety path with the type as the first filter argument. Every other
        // type goes to singer search with the type as the last argument.
        if (type == 9) {
            SingerSearchParam param = new SingerSearchParam();
            param.page = page;
            param.per_page = pageSize;
            param.umengchannel = (MyUtil.getChannel());
            String path = Contants.URL_VARIETY;
            Map<String, String> mFilterAsSongerFilter = FilterUtil.getFilterAsSongerFilter_zongyi(type + "", searchName, null, null,mheat);
            APICallback new_callback = new APICallback() {

                @Override
                public void onSuccess(Object ret) {
                    if (callback != null) {
                        // The result is cast to SingerSearchInfo, so a result of another class
                        // throws ClassCastException inside this callback.
                        callback.onSuccess((SingerSearchInfo) ret, requestTag);
                    }
                }

                @Override
                public void onFailed(APIStatus status) {
                    if (callback != null) {
                        callback.onFailed(status, requestTag);
                    }
                }
            };
            NetUtil.get(path, param, mFilterAsSongerFilter, SingerSearchResult.class, new_callback);
        } else {
            SingerSearchParam param = new SingerSearchParam();
            param.page = page;
            param.per_page = pageSize;
            param.umengchannel = (MyUtil.getChannel());
            String path = Contants.URL_SINGER_SEARCH;
            Map<String, String> mFilterAsSongerFilter = FilterUtil.getFilterAsSongerFilter(null, searchName, null, null, mheat, type);
            APICallback new_callback = new APICallback() {

                @Override
                public void onSuccess(Object ret) {
                    if (callback != null) {
                        callback.onSuccess((SingerSearchInfo) ret, requestTag);
                    }
                }

                @Override
                public void onFailed(APIStatus status) {
                    if (callback != null) {
                        callback.onFailed(status, requestTag);
                    }
                }
            };
            NetUtil.get(path, param, mFilterAsSongerFilter, SingerSearchResult.class, new_callback);
        }
    }

    /**
     * 获取已点列表
     */
    public void requestSelectedSongList(long requestTag, final APICallback callback) {
        // Loads only when the roll flag is set or a token is present. The play-list cache is
        // cleared first so that the pages loaded next rebuild it.
        if(BaseConfig.Is_Need_roll||!TextUtils.isEmpty(BaseConfig.TOKEN)){
            PlayLIstController.getInstance().clearPlayListCache();
            URL_SONG_LIST_FOR_GET(1);
        }
        else {
            LogUtils.i("BaseConfig.TOKEN == null");
            // When neither condition holds, no request is sent and the server token is cleared
            // through LoginControl.
            LoginControl.getInstance().CleanServerToken();
        }
    }

    /**
     * Fetches one page of selected songs and, from its response, requests the next until last_page
     * is reached, so pages load strictly one after another. Example: with last_page 3 this
     * requests page 1, then page 2, then page 3, which ends the chain.
     */
    public  void URL_SONG_LIST_FOR_GET(final int page){
        CommonInterface.ALREADYSONGS("获取已点列表", page, new ReqInterface() {
            @Override
            public void dispose(String tag, Object object, Object type) {
                // Each page is recorded as clicked, synced into the play list and announced on the
                // event bus before the next page is requested.
                SearchSinger mSearchSinger = SearchSingerBuilder.objectFromData(object.toString());
                ClickedBroadcastCollectList.setClicked(mSearchSinger);
                PlayLIstController.getInstance().syncPlayList(mSearchSinger.getData());
                EventBus.getDefault().post(new ListSongBean("已点歌曲",0));
                if (mSearchSinger.getLast_page() > page) {
                    URL_SONG_LIST_FOR_GET(page + 1);
                }
            }

            // Failure does nothing, so a failed page ends the chain and no later page is loaded.
            @Override
            public void fail(String tag, Object error, Object type) {

            }
        });
    }
    //获取播放地址
    public void requestCommonVideo() {
        // Sends only the channel. A parsed response is stored on the play-list controller, and an
        // error leaves the stored value as it was.
        OkHttpUtils.get()
                .url(Contants.COMMON_PLAY)
                .addParams("umengchannel",""+MyUtil.getChannel())
                .build()
                .execute(new CommonPlayCallBack() {
                    @Override
                    public void onResponse(CommonPlayInfo response, int id) {
                        PlayLIstController.getInstance().setCommonVideo(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
    //获取播放地址
    public void requestPlayVideoUrl(final SongInfo songInfo, final long requestTag, final APICallback callback) {
        // One timestamp is both sent and signed together with the song code, so the two parameters
        // always match.
        final long timestamp = System.currentTimeMillis();
        // The bearer token is read from BaseConfig when the request is built, so a token changed
        // afterwards does not affect this call.
        OkHttpUtils.get()
                .url(Contants.SONG_PLAY)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN)
                .addParams("timestamp", "" + timestamp)
                .addParams("signature", InterfaceStitchingutil.signature_play(songInfo.code, timestamp))
                .addParams("songscode", songInfo.code)
                .addParams("version", OtherUtil.getversionName())
                .addParams("version_new", OtherUtil.getversionName1())
                .addParams("uid",LoginControl.getInstance().getUidDate())
                .addParams("umengchannel",MyUtil.getChannel())
                .build()
                .execute(new PlayInfoCallBack() {

                    @Override
                    public void onResponse(PlayInfo response, int id) {
                        // Status 200 reaches the callback whether msg is "0" or not, so the caller
                        // has to inspect the response itself. Codes 10000, 1005 and 1002 are
                        // handled here and never reach the callback. Any other code ends with no
                        // callback at all, while a network error is reported as a failure.
                        if (response.getStatus_code().equals("200")) {
                            if (response.getMsg().equals("0")) {
                                if (null != callback) {
                                    callback.onSuccess(response, requestTag);
                                }
                            } else {
                                if (null != callback) {
                                    callback.onSuccess(response, requestTag);
                                }
                            }
                        } else if (response.getStatus_code().equals("10000")) {
                            LoginControl.getInstance().loginOut();
                        } else if (response.getStatus_code().equals("1005")) {
                            // Code 1005 refreshes user info for this song, shows the server
                            // message, and posts EventSongChange for listeners.
                            UserInfoUtil.UserInfo(0, null, false, PcApplication.getAppContext(),songInfo);
                            ToastUtils.show(response.getMsg());
                            EventBus.getDefault().post(new EventSongChange());
                        } else if (response.getStatus_code().equals("1002")) {
                            ToastUtils.show(response.getMsg());
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every transport error reaches the caller as status 0 with message error,
                        // and the exception itself is not passed on.
                        if (null != callback) {
                            callback.onFailed(new APIStatus(0, "error"), requestTag);
                        }
                    }

                });

    }


    //获取播放地址
    public void requestPlayVideoUrl(final String songinfo_code, final APICallback callback) {
        // Same request as the overload above, but keyed by a bare song code and answered through
        // the single-argument callbacks with no tag. Status 200 reaches the callback whatever msg
        // says. Code 10000 logs out, 1005 and 1002 only show the message, and any other code
        // produces no callback.
        final long timestamp = System.currentTimeMillis();
        OkHttpUtils.get()
                .url(Contants.SONG_PLAY)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN)
                .addParams("timestamp", "" + timestamp)
                .addParams("signature", InterfaceStitchingutil.signature_play(songinfo_code, timestamp))
                .addParams("songscode", songinfo_code)
                .addParams("version", OtherUtil.getversionName())
                .addParams("version_new", OtherUtil.getversionName1())
                .addParams("uid",LoginControl.getInstance().getUidDate())
                .addParams("umengchannel",MyUtil.getChannel())
                .build()
                .execute(new PlayInfoCallBack() {

                    @Override
                    public void onResponse(PlayInfo response, int id) {
                        if (response.getStatus_code().equals("200")) {
                            if (response.getMsg().equals("0")) {
                                String url=(String)response.getData();
                                response.getPlayUrl2();
                                response.getDefaulttype();
                                if (null != callback) {
                                    callback.onSuccess(response);
                                }
                            } else {
                                String mheat=(String) response.getData();
                                if (null != callback) {
                                    callback.onSuccess(response);
                                }
                            }
                        } else if (response.getStatus_code().equals("10000")) {
                            LoginControl.getInstance().loginOut();
                        } else if (response.getStatus_code().equals("1005")) {
                            ToastUtils.show(response.getMsg());
                        } else if (response.getStatus_code().equals("1002")) {
                            ToastUtils.show(response.getMsg());
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (null != callback) {
                            callback.onFailed(new APIStatus(0, "error"));
                        }
                    }

                });

    }


    /**
     * Chooses the endpoint from My_singerType, the type of the last requestSingerList, not from
     * the type argument, which only reaches the non-variety filter. Example: after
     * requestSingerList with type 9, a call here with type 3 still goes to the variety songs path.
     */
    public void requestSongList(long requestTag, int page, int pageSize, int type, String singerName,
                                String songNameLength, String searchSongNamePY, String songFilter, final APICallback callback,String mheat) {
        SingerSearchParam param = new SingerSearchParam();
        if(My_singerType==9){
            param.per_page = pageSize;
            param.page = page;
            // ordertype 1 is set only on the variety path.
            param.ordertype = "1";
            param.umengchannel = (MyUtil.getChannel());
            String path = Contants.URL_VARIETY_SONGS;
            Map<String, String> filterAsSongerFilter_zongyi = FilterUtil.getFilterAsSongerFilter_zongyi(singerName, searchSongNamePY, songNameLength, songFilter,mheat);
            APICallback new_callback = new APICallback() {

                @Override
                public void onSuccess(Object ret) {
                    if (callback != null) {
                        callback.onSuccess(ret, requestTag);
                    }
                }

                @Override
                public void onFailed(APIStatus status) {
                    // Any exception thrown by the caller's onFailed is caught and dropped here, so
                    // it does not leave this callback.
                    try {
                        if (callback != null) {
                            callback.onFailed(status, requestTag);
                        }
                    } catch (Exception e) {

                    }
                }
            };
            NetUtil.get(path, param, filterAsSongerFilter_zongyi, SongSearchResult.class, new_callback);
        }
        else {
            param.per_page = pageSize;
            param.page = page;
            param.umengchannel = (MyUtil.getChannel());
            String path = Contants.URL_SONG_SEARCH;
            Map<String, String> filterAsSongerFilter = FilterUtil.getFilterAsSongerFilter(singerName, searchSongNamePY, songNameLength, songFilter,mheat,type);
            APICallback new_callback = new APICallback() {
                @Override
                public void onSuccess(Object ret) {
                    if (callback != null) {
                        callback.onSuccess(ret, requestTag);
                    }
                }

                @Override
                public void onFailed(APIStatus status) {
                    try {
                        if (callback != null) {
                            callback.onFailed(status, requestTag);
                        }
                    } catch (Exception e) {

                    }
                }
            };
            NetUtil.get(path, param, filterAsSongerFilter, SongSearchResult.class, new_callback);
        }

    }

    /**
     * 请求歌单曲
     *
     * @param requestTag
     * @param page
     * @param pageSize
     * @param recommendId 歌单ID
     * @param callback
     */
    public void requestSongListRecommend(final long requestTag, final int page, final int pageSize, final String recommendId, final APICallback callback) {
        // The id is part of the path and page and pageSize are not sent. The whole song list comes
        // back and is paged locally by getSongListRecommend.
        newThreeParam param = new newThreeParam();
        param.umengchannel = (MyUtil.getChannel());
        String path = Contants.URL_SONG_RECOMMEND1 + "/" + recommendId;
        APICallback new_callback = new APICallback() {

            @Override
            public void onSuccess(Object ret) {
                if (callback != null) {
                    // A page past the end, or a response without songlist, reaches the caller
                    // through onSuccess with null, not through onFailed.
                    SongSearchInfo songSearchInfo = getSongListRecommend(page, pageSize, (SongSearchRecommendInfo) ret);
                    callback.onSuccess(songSearchInfo, requestTag);
                }
            }

            @Override
            public void onFailed(APIStatus status) {
                if (callback != null) {
                    callback.onFailed(status, requestTag);
                }
            }
        };
        NetUtil.get(path, param, SongSearchRecommendResult.class, new_callback);
    }

    /**
     * 请求  热歌热舞  点播作品
     *
     * @param requestTag
     * @param page
     * @param pageSize
     * @param id         歌单ID
     * @param callback
     */
    public void requestVideoSongListRecommend(final long requestTag, final int page, final int pageSize, final String id, final APICallback callback) {
        // Unlike requestSongListRecommend, the id goes in a query string and the paging values are
        // sent to the server. The result is forwarded as parsed, with no local paging.
        VideoHotParam param = new VideoHotParam();
        param.pagesize = pageSize;
        param.pagernumber = page;
        param.umengchannel = (MyUtil.getChannel());
        String path = Contants.URL_SONG_RECOMMEND1 + "?id=" + id;
        APICallback new_callback = new APICallback() {

            @Override
            public void onSuccess(Object ret) {
                if (callback != null) {
                    callback.onSuccess(ret, requestTag);
                }
            }

            @Override
            public void onFailed(APIStatus status) {
                // status has to be non-null here, because its message is logged before the
                // callback check.
                Log.e("onFailed", status.getMessage());
                if (callback != null) {
                    callback.onFailed(status, requestTag);
                }
            }
        };
        NetUtil.get(path, param, SongSearchRecommendResult.class, new_callback);
    }

    /**
     * Pages the song list by the same rule as getVideoSort. Example: 10 songs with pageSize 3 give
     * last_page 4. Page 4 holds only index 9, and page 5 returns null. A pageSize of 0 throws
     * ArithmeticException.
     */
    public SongSearchInfo getSongListRecommend(int page, int pageSize, SongSearchRecommendInfo ret) {
        if (ret == null || ret.songlist == null) {
            return null;
        }

        ArrayList<SongInfo> data = ret.songlist;
        SongSearchInfo videoHotInfo = new SongSearchInfo();
        int total = data.size();
        int size = total / pageSize;
        if (total % pageSize > 0) {
            size++;
        }
        videoHotInfo.last_page = size;
        videoHotInfo.total = total;
        ArrayList<SongInfo> resData = new ArrayList<>();

        if (page <= size) {
            for (int i = 0; i < pageSize; i++) {
                int index = (page - 1) * pageSize + i;
                if (index >= total) {
                    break;
                } else {
                    resData.add(data.get(index));
                }
            }
            videoHotInfo.data = resData;
            return videoHotInfo;
        } else {
            return null;
        }

    }


    /**
     * TODO  测试
     *
     * @param requestTag
     * @param page
     * @param pageSize
     * @param callback
     */

    public void testSingerSearch(final long requestTag, final int page, final int pageSize,
                                 final String key, final APICallback callback) {
        // Builds pageSize generated singers from these two ten-entry arrays and answers on the
        // application handler after 1000 ms. A pageSize above 10 throws
        // ArrayIndexOutOfBoundsException inside the posted task, and a null callback throws
        // NullPointerException there.
        final String[] imgUrl = {"http://www.hack50.com/qq/UploadPic/2014-load_ten/201410121306441.jpg",
                "http://qq.5068.com/uploads/allimg/121207/105K15X9-load_night.jpg",
                "http://www.soideas.cn/uploads/allimg/110525/131525C29-load_night.jpg",
                "http://img.qqbody.com/uploads/allimg/201502/28-114838_663.jpg",
                "http://qq1234.org/uploads/allimg/140625/3_140625085913_4.jpg",
                "http://i2.sinaimg.cn/ent/y/2008-01-load_ten/U1358P28T3D1869530F326DT20080110104114.jpg",
                "http://www.18shequ.com/uploads/allimg/151130/3_141219091856_6.jpg",
                "http://www.sky003.com/uploads/2013/0608/20130608104752397.jpg",
                "http://img.qzone.la/uploads/allimg/120405/1-120405012205.jpg",
                "http://img.jiqie.com/z/0/1/1023mj.jpg"};
        final String[] nameArray = {"邓紫棋", "陈小春", "潘玮柏", "张学友", "刘德华", "张震岳", "陶喆", "张信哲", "陈奕迅", "周杰伦"};
        BaseApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SingerSearchInfo singerSearchInfo = new SingerSearchInfo();
                ArrayList<SingerInfo> data = new ArrayList<>();
                for (int i = 0; i < pageSize; i++) {
                    SingerInfo singerInfo = new SingerInfo();
                    // Ids start at 1000, and each name joins the array entry, the key and the
                    // page. last_page 30 and total 89 stay fixed whatever page or size is asked
                    // for.
                    singerInfo.id = 1000 + i;
                    singerInfo.name = nameArray[i] + "_" + key + "_" + page;
                    singerInfo.front_cover = imgUrl[i];
                    data.add(singerInfo);
                }
                singerSearchInfo.data = data;
                singerSearchInfo.last_page = 30;
                singerSearchInfo.total = 89;
                callback.onSuccess(singerSearchInfo, requestTag);
            }
        }, 1000);
    }

    /**
     * TODO 测试
     *
     * @param requestTag
     * @param page
     * @param pageSize
     * @param callback
     */
    public void testSongSearch(final long requestTag, final int page, final int pageSize,
                               final String newName, final String songType, final String songName, final APICallback callback) {
        // Works like testSingerSearch but for songs. pageSize must not exceed the ten names, only
        // the first song of each page gets is_pay 1, and last_page 22 and total 263 stay fixed.
        final String[] nameArray = {"每天爱你多一些", "祝福", "吻别", "分手总要在雨天", "祗想一生跟你走", "一千个伤心的理由", "一路上有你", "我等到花儿也谢了", "相思风雨中", "李香兰"};
        BaseApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SongSearchInfo songSearchInfo = new SongSearchInfo();
                ArrayList<SongInfo> data = new ArrayList<>();
                for (int i = 0; i < pageSize; i++) {
                    SongInfo songInfo = new SongInfo();
                    songInfo.code = "播放地址" + i + ".mp4";
                    songInfo.name = nameArray[i] + "_" + newName + "_" + songType + "_" + songName + "_" + page;
                    songInfo.singer = "张学友";
                    if (i == 0) {
                        songInfo.is_pay = 1;
                    }
                    data.add(songInfo);
                }
                songSearchInfo.data = data;
                songSearchInfo.last_page = 22;
                songSearchInfo.total = 263;
                callback.onSuccess(songSearchInfo, requestTag);
            }
        }, 1000);
    }

    public void testSongSearchRecommend(final long requestTag, final int page, final int pageSize,
                                        final String recommendid, final APICallback callback) {
        // All ten songs are built whatever pageSize is, then cut by getSongListRecommend, so any
        // positive pageSize works. A page past the end passes null to onSuccess.
        final String[] nameArray = {"每天爱你多一些", "祝福", "吻别", "分手总要在雨天", "祗想一生跟你走", "一千个伤心的理由", "一路上有你", "我等到花儿也谢了", "相思风雨中", "李香兰"};
        BaseApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SongSearchRecommendInfo songSearchInfo = new SongSearchRecommendInfo();
                ArrayList<SongInfo> data = new ArrayList<>();
                for (int i = 0; i < nameArray.length; i++) {
                    SongInfo songInfo = new SongInfo();
                    songInfo.code = "播放地址" + i;
                    songInfo.name = "专辑-" + nameArray[i] + "_" + recommendid + page;
                    songInfo.singer = "张学友";
                    songInfo.is_pay = 1;
                    data.add(songInfo);
                }

                songSearchInfo.songlist = data;
                SongSearchInfo songListRecommend = getSongListRecommend(page, pageSize, songSearchInfo);
                callback.onSuccess(songListRecommend, requestTag);
            }
        }, 1000);
    }


    /**
     * Answers after 1000 ms with ten generated words through the single-argument onSuccess, so no
     * request tag goes with them.
     */
    public void testHotword( final APICallback callback) {
        BaseApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list.add("热门搜索"+i);
                }
                callback.onSuccess(list);

            }
        }, 1000);
    }

}
