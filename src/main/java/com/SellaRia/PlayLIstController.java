/*
 * Keeps the app's queue of requested songs as one shared singleton, with the queue, play history,
 * current song and URL cache in static or instance fields. Most queue changes are first sent to
 * the server through CommonInterface, and the local queue is edited only in the success callbacks.
 * Each change posts EventSongChange or ListSongBean on EventBus so that views can refresh. Play
 * URLs are resolved through SongControl and cached by song code for a day. The class also picks
 * the player activity from the play type and steps through the public-play and startup video lists
 * with cursors.
 */
package com.SellaRia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.activity.VideoPlayerRuanActivity;
import com.activity.VideoPlayerYingActivity;
import com.alibaba.fastjson.JSONObject;
import com.control.Contants;
import com.control.LoginControl;
import com.control.SongControl;
import com.control.UserControl;
import com.model.OkhttpInfo.CommonPlayInfo;
import com.model.OkhttpInfo.PlayInfo;
import com.model.entity.SongSearchInfo;
import com.jaldavio.EventBus.EventSongChange;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.api.BaseParam;
import com.pc.chbase.api.BaseResult;
import com.pc.chbase.api.NetUtil;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.zensaTra.model.SongInfo;
import com.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lptv.auxiliaryclass.ClickedBroadcastCollectList;
import lptv.bean.AddPointExceptionHandlingBean;
import lptv.bean.ListSongBean;
import lptv.bean.PackageInformationBean;
import lptv.bean.PostAddInfo;
import lptv.http.HttpOKUrl;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.sdk.wldspaysdk.WldsLog;

import org.greenrobot.eventbus.EventBus;

public class PlayLIstController {

    /**
     * Queue of songs waiting to play, with the next song at index 0. addSong and syncPlayList test
     * membership with SongInfo.equals, while removals and reordering match on the id or code
     * strings.
     */
    private static List<SongInfo> playSongList = new ArrayList<SongInfo>();
    /**
     * Only stored and returned here; whatever the setter last supplied.
     */
    List<SongInfo> PlaySongListCurrentpage = new ArrayList<SongInfo>();//当前页请求到的数据
    /**
     * Play history; this class only pages, returns or replaces it and never appends to it.
     */
    private static List<SongInfo> hadPlayedList = new ArrayList<SongInfo>();
    /**
     * Eagerly built single instance; the constructor is private, so every caller shares this
     * object.
     */
    public static PlayLIstController instance = new PlayLIstController();          //the playList controller


    /**
     * Song now playing. When it is null, getmCurrentPlaySong pulls the queue head into it, and
     * needPlayNextSong resets it to null when the queue is empty.
     */
    public SongInfo mCurrentPlaySong = null;
    /**
     * true selects VideoPlayerRuanActivity unless BaseConfig.DEVICE is "3"; false always selects
     * VideoPlayerYingActivity. It is driven by setPlayType.
     */
    public boolean setRuanjie = true;
    public static final String SAVE_PLAYTYPE = "playtype";
    /**
     * Type last given to setPlayType and returned by getSettingType; the same value is saved in
     * preferences under SAVE_PLAYTYPE.
     */
    private int mType = 0; // 2 软解
    /**
     * Set true by play type 0 and false by type 1; any other type leaves it unchanged.
     */
    public boolean zhijie;
    private PlayLIstController() {
    }
    /**
     * Resolved songs keyed by code. The stored value is the SongInfo object itself, so a cache hit
     * copies palyUrl, palyUrl2 and defaulttype from that object.
     */
    private Map<String, SongInfo> cacheMap = new HashMap<>();
    /**
     * Time of the first store after the last clear, with 0 meaning none. A URL check made more
     * than ONE_DAY_TIME after this stamp empties the whole map.
     */
    public long cachetime = 0;
    /**
     * 86,400,000 ms, used both as a song URL's lifetime in isTimevaild and as the cache lifetime.
     */
    private final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;

    /**
     * Advances the queue lazily. With queue [A, B] and no current song, it returns A and leaves
     * [B]. With an empty queue it returns null.
     */
    public SongInfo getmCurrentPlaySong() {
        if (mCurrentPlaySong == null) {
            mCurrentPlaySong = needPlayNextSong();
            // Removes the song just taken from the local queue only (isDelServer false), so no
            // server request is made for it.
            CanPlayNextSongDeleteSong();
        }
        return mCurrentPlaySong;
    }

    public void setmCurrentPlaySong(SongInfo mCurrentPlaySong) {
        this.mCurrentPlaySong = mCurrentPlaySong;
    }

    /**
     * The current song as it stands, for play reports: unlike getmCurrentPlaySong it never takes
     * the head of the queue, so reporting does not change the queue. May be null.
     */
    public SongInfo getCurrentPlaySongForWldsLog() {
        return mCurrentPlaySong;
    }

    /**
     * Peeks at the head without removing it or touching mCurrentPlaySong.
     */
    public SongInfo getNextSong() {
        if (playSongList.size() > 0) {
            return playSongList.get(0);
        }
        return null;
    }

    public static PlayLIstController getInstance() {
        return instance;
    }

    /**
     * Peek only; the head stays in the queue. Only the empty case changes state, by dropping the
     * current song reference.
     */
    public SongInfo needPlayNextSong() {
        //判断插入歌曲列表,空播放列表，播放
        if (playSongList.size() == 0) {
            mCurrentPlaySong = null;
            return null;
        } else {
            return playSongList.get(0);
        }
    }

    //删除正在播放的歌曲
    public void CanPlayNextSongDeleteSong() {
        // Matches on id inside removeSong and removes the first such entry.
        if (null != mCurrentPlaySong) {
            removeSong(mCurrentPlaySong, false, 0, 0);
        }
    }

    /**
     * Null input only shows a toast. A song already in the queue by equals is ignored with no
     * event. Otherwise the song is appended at the tail, optionally registered on the server, and
     * EventSongChange is posted.
     */
    public synchronized void addSong(SongInfo songInfo, boolean isJoinServer) {
        if (songInfo == null) {
            ToastUtils.show("添加的歌曲存在异常");
            return;
        }
        if (playSongList.contains(songInfo)) return;//已存在的内存里面的播放列表，不再添加
        // Starts URL resolution without waiting, so the song may be queued while palyUrl is still
        // unresolved.
        checkSongUrl(songInfo, null);
        playSongList.add(songInfo);
        if (isJoinServer) {//在必须添加到服务器的情况下，添加进服务器
            requestAddSong(songInfo);
        }
        EventBus.getDefault().post(new EventSongChange());
    }

    public synchronized void checkSongUrl(SongInfo songInfo, APICallback callback) {
        // A refresh is needed when palyUrl is null or empty, or writeTime is 0 or at least a day
        // old. When the URL is present, non-empty and fresh, the method returns without calling
        // the callback.
        if (!(songInfo.palyUrl != null && isTimevaild(songInfo.writeTime)) || songInfo.palyUrl.equals("")) {
            // writeTime also serves as a request token: the network reply is accepted only if the
            // time it echoes back equals this stamp, so a newer call for the same song overrides
            // an older in-flight one.
            songInfo.writeTime = System.currentTimeMillis();
            // Cache-wide expiry. With cachetime stamped at T, a check at T+25h clears the map and
            // resets the stamp before any lookup.
            if (cachetime != 0 && songInfo.writeTime - cachetime > ONE_DAY_TIME) {
                cacheMap.clear();
                cachetime = 0;
            }
            // On a hit, the URL fields are copied from the cached object; if that object's palyUrl
            // is empty, the method still falls through to the network.
            if (cacheMap.get(songInfo.code) != null) {
                songInfo.palyUrl = cacheMap.get(songInfo.code).palyUrl;
                songInfo.palyUrl2 = cacheMap.get(songInfo.code).palyUrl2;
                songInfo.defaulttype = cacheMap.get(songInfo.code).defaulttype;

            }
            // A usable URL reports success at once with a null object and time 0. An exception
            // thrown by the callback is caught and printed.
            if (songInfo.palyUrl != null && !songInfo.palyUrl.equals("")) {
                try {
                    if (callback != null) {
                        callback.onSuccess(null, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            SongControl.getInstance().requestPlayVideoUrl(songInfo, songInfo.writeTime, new APICallback() {
                @Override
                public void onSuccess(Object obj, long time) {
                    // A stale reply whose time differs from the current writeTime is dropped, and
                    // the callback is not told.
                    if (time == songInfo.writeTime) {
                        PlayInfo playInfo = (PlayInfo) obj;
                        songInfo.palyUrl = (String) playInfo.getData();
                        songInfo.palyUrl2 = playInfo.getPlayUrl2();
                        songInfo.defaulttype = playInfo.getDefaulttype();
                        // The song object itself becomes the cache entry, and the first store
                        // after a clear starts the one-day clock.
                        cacheMap.put(songInfo.code, songInfo);
                        if (cachetime == 0) {
                            cachetime = System.currentTimeMillis();
                        }
                        if (callback != null) {
                            callback.onSuccess(obj, time);
                        }
                    }
                }

                @Override
                public void onFailed(APIStatus status, long time) {
                    // Failures are forwarded whatever the time token. The song keeps its new
                    // writeTime but no URL.
                    if (callback != null) {
                        callback.onFailed(status, time);
                    }
                }
            });
        }

    }

    /**
     * Same freshness and cache steps as checkSongUrl, but with no network request. When no URL is
     * found, the song is stored in cacheMap as it is and the callback is not called.
     */
    public synchronized void checkSongUrl1(SongInfo songInfo, APICallback callback) {
        if ((songInfo.palyUrl != null && isTimevaild(songInfo.writeTime)) && !songInfo.palyUrl.equals("")) {
            return;
        }
        songInfo.writeTime = System.currentTimeMillis();
        if (cachetime != 0 && songInfo.writeTime - cachetime > ONE_DAY_TIME) {
            cacheMap.clear();
            cachetime = 0;
        }
        if (cacheMap.get(songInfo.code) != null) {
            songInfo.palyUrl = cacheMap.get(songInfo.code).palyUrl;
            songInfo.palyUrl2 = cacheMap.get(songInfo.code).palyUrl2;
            songInfo.defaulttype = cacheMap.get(songInfo.code).defaulttype;
        }
        if (songInfo.palyUrl != null && !songInfo.palyUrl.equals("")) {
            try {
                callback.onSuccess(null, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        cacheMap.put(songInfo.code, songInfo);
    }

    /**
     * A stamp of 0 means never resolved. Otherwise the strict comparison makes a URL stamped 23h
     * ago valid and one stamped exactly 24h ago invalid.
     */
    private boolean isTimevaild(long wttetime) {
        if (wttetime == 0) {
            return false;
        }
        return System.currentTimeMillis() - wttetime < ONE_DAY_TIME;
    }

    /**
     * Nothing is queued here; songs enter the local queue only when the server add succeeds,
     * through postAddSongList's callback.
     */
    public synchronized void addSongList(List<SongInfo> list) {
        requestAddSongList(list);
    }


    /**
     * Updates is_pay on the first queued entry with the same id. No event is posted, so views
     * learn of it only on their next refresh.
     */
    public void modify(SongInfo info, int is_pay) {
        for (int i = 0; i < playSongList.size(); i++) {
            if (playSongList.get(i).id.equals(info.id)) {
                playSongList.get(i).is_pay = is_pay;
                break;
            }
        }
    }

    /**
     * The queue is reordered only after the server confirms, in toFirstSongList.
     */
    public void addSongToFirst(SongInfo song, int page, int position) {
        toFirstSongList(song, page, position);
    }

    /**
     * 删除播放列表中的歌曲
     *
     * @param songInfo
     */
    public void removeSong(SongInfo songInfo, boolean isDelServer, int page, int position) {
        // With isDelServer the local removal waits for the server reply. Otherwise the first entry
        // with the same id is removed at once, whether or not user info is present.
        try {
            if (isDelServer) {
                requestdelAddSong(songInfo, page, position);
            } else {
                PackageInformationBean.UserBean userInfo = UserControl.getInstance().getUserInfo();
                if (userInfo != null) {
                    for (int i = 0; i < playSongList.size(); i++) {
                        if (playSongList.get(i).id.equals(songInfo.id)) {
                            playSongList.remove(i);
                            break;
                        }
                    }
                    if (ClickedBroadcastCollectList.getClicked().getData() != null) {
                        ClickedBroadcastCollectList.clickedSongInfoRemove(songInfo);
                    }
                } else {
                    for (int i = 0; i < playSongList.size(); i++) {
                        if (playSongList.get(i).id.equals(songInfo.id)) {
                            playSongList.remove(i);
                            break;
                        }
                    }
                    if (ClickedBroadcastCollectList.getClicked().getData() != null) {
                        ClickedBroadcastCollectList.clickedSongInfoRemove(songInfo);
                    }
                }

                // Code 2 with the song id tells list views to drop that song; the server path
                // posts the same event.
                EventBus.getDefault().post(new ListSongBean("已点歌曲", 2, songInfo.id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * p is a 1-based page number and n is the page size; see convertList2SongSearchInfo.
     */
    public SongSearchInfo getPlaySongListPage(int p, int n) {
        SongSearchInfo list = convertList2SongSearchInfo(playSongList, p, n);
        return list;
    }

    public SongSearchInfo getPlayedSongListPage(int p, int n) {
        SongSearchInfo list = convertList2SongSearchInfo(hadPlayedList, p, n);
        return list;
    }

    /**
     * Returns null for a null or empty list, or for a page past the last one. n must be positive,
     * since n of 0 throws ArithmeticException at the division.
     */
    public static SongSearchInfo convertList2SongSearchInfo(List<SongInfo> list, final int p, final int n) {
        if (list == null || list.size() == 0) return null;
        SongSearchInfo ssi = new SongSearchInfo();
        int total = list.size();
        int last_page = total / n;
        // last_page is the ceiling of total/n: 25 songs with n = 10 gives 3 pages.
        if (total % n > 0) last_page += 1;
        ssi.last_page = last_page;
        ssi.total = total;
        ArrayList<SongInfo> ll = new ArrayList<>();
        if (p > last_page) return null;
        // Page 3 of 25 with n = 10 tries indexes 20 to 29 and keeps 20 to 24, so it returns 5
        // songs. Page 0 or a negative page gives an empty but non-null result.
        for (int i = 0; i < n; i++) {
            int ix = (p - 1) * n + i;
            if (ix > -1 && ix < total) {
                ll.add(list.get(ix));
            }
        }
        ssi.data = ll;
        return ssi;
    }

    /**
     * Returns the shared list itself, so caller edits change the history directly.
     */
    public List<SongInfo> getPlayedSongList() {
        return hadPlayedList;
    }

    public List<SongInfo> getPlaySongListCurrentpage() {
        return PlaySongListCurrentpage;
    }

    /**
     * 判断是否存在已点列表
     */
    public boolean Is_in_PlaySongList(final String songcode) {
        // Matches on code only, not on id or equals. A null songcode throws NullPointerException
        // when the queue is non-empty.
        int count = playSongList.size();
        for (int i = 0; i < count; i++) {
            if (songcode.equals(playSongList.get(i).code)) {
                return true;
            }
        }
        return false;
    }

    public void setPlaySongListCurrentpage(List<SongInfo> playSongListCurrentpage) {
        PlaySongListCurrentpage = playSongListCurrentpage;
    }

    /**
     * Replaces the static history for every user of the class, even though it is written through
     * this.
     */
    public void setPlayedSongList(List<SongInfo> hadPlayedList) {
        this.hadPlayedList = hadPlayedList;
    }


    /**
     * Returns the live queue. Caller edits take effect immediately but post no events.
     */
    public static List<SongInfo> getPlaySongList() {
        return playSongList;
    }

    /**
     * 同步播放列表，将网络请求的播放列表中重复的数据过滤
     *
     * @param list
     */
    public void syncPlayList(List<SongInfo> list) {
        // A null or empty server list clears the local queue without posting any event.
        if (list == null || list.size() == 0) {
            playSongList.clear();
            return;
        }
        //播放列表的同步
        if (list != null) {
            // Only appends songs missing locally; local songs absent from the server list stay.
            // addSong posts one event per added song, and one more follows at the end.
            for (SongInfo s : list) {
                if (!playSongList.contains(s)) {
                    addSong(s, false);
                }
            }
            EventBus.getDefault().post(new EventSongChange());
        }
    }


    /**
     * 立即播放歌曲
     */
    public void playSongAtOnce(SongInfo currentPlaySong, Context context) {
        Log.i("playSongAtOnce", "SongInfo " + JSONObject.toJSONString(currentPlaySong));
        // Sets the current song directly, bypassing the queue. Caching it by code means later URL
        // checks for the same code copy this object's URLs.
        mCurrentPlaySong = currentPlaySong;
        cacheMap.put(mCurrentPlaySong.code, mCurrentPlaySong);
        Intent intent = getInstance().getNewPlayIntent(context);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as a service or the application.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Play report sent only when HttpOKUrl.wlds_verification is set, before the player starts.
        if (HttpOKUrl.wlds_verification) {
            WldsLog.logUpload(0, "", "", "");
        }
        context.startActivity(intent);
    }

    public void playSongAtOnceForCode(SongInfo songInfo, Context mContext) {
        // The server check comes first; on success the local permission check decides whether to
        // play now.
        CommonInterface.PLAYSONGSURL("播放歌曲接口", songInfo.id, songInfo.code, new ReqInterface() {
            @Override
            public void dispose(String requestCode, Object object, Object params) {
                Log.e("播放歌曲接口", object.toString());
                if (UserControl.getInstance().Is_Have_song_permissions(mContext, songInfo)) {
                    PlayLIstController.getInstance().playSongAtOnce(songInfo, mContext);
                }
            }

            @Override
            public void fail(String requestCode, Object object, Object params) {
                // The failure object's text acts as a status code: "1002" refreshes the
                // selected-song list, "1005" prompts login without a token or else shows remaining
                // songs, and "10000" logs out. Other codes are ignored.
                switch (object.toString()) {
                    case "1002":
                        SongControl.getInstance().requestSelectedSongList(0, null);
                        break;
                    case "1005":
                        // Either channel makes the same token-based choice.
                        if (MyUtil.getChannel().equals("baiyunlu")) {
                            if (TextUtils.isEmpty(BaseConfig.TOKEN)) {
                                MyUtil.showLoginDialogView(mContext);
                            } else {
                                MyUtil.showResidueSongs(mContext);
                            }
                        } else {
                            if (TextUtils.isEmpty(BaseConfig.TOKEN)) {
                                MyUtil.showLoginDialogView(mContext);
                            } else {
                                MyUtil.showResidueSongs(mContext);
                            }
                        }
                        break;
                    case "10000":
                        LoginControl.getInstance().loginOut();
                        break;
                }
            }
        });
    }

    /**
     * Sends the server clear request and empties the local queue at once, without waiting for the
     * reply. mCurrentPlaySong is untouched, and the refresh event comes from delAddSongList's
     * success.
     */
    public void clearPlayList() {
        requestdelAddSongList(playSongList);
        playSongList.clear();
    }

    /**
     * setRuanjie true gives Ruan unless DEVICE is "3"; false always gives Ying.
     */
    public Intent getNewPlayIntent(Context context) {
        if (setRuanjie == true) {
            if (BaseConfig.DEVICE.equals("3")) {
                return new Intent(context, VideoPlayerYingActivity.class);
            } else {
                return new Intent(context, VideoPlayerRuanActivity.class);
            }
        } else {
            return new Intent(context, VideoPlayerYingActivity.class);
        }

    }

    /**
     * Local-only clear that still tells views through EventSongChange; the server list is
     * unchanged.
     */
    public void clearPlayListCache() {
        playSongList.clear();
        EventBus.getDefault().post(new EventSongChange());
    }

    private int mCurrent;
    /**
     * Cursor into the public-play list, which wraps to 0 after the last entry.
     */
    private int currentCommonIndex;
    private CommonPlayInfo mCommonvideo;//公播歌曲
    private List<CommonPlayInfo.DataBean> startVideo;
    /**
     * Cursor into the startup videos that only moves forward. setStartVideo does not reset it, so
     * once it passes the end every call returns null.
     */
    private int currentStartIndex;

    public void setCommonVideo(CommonPlayInfo commonvideo) {
        mCommonvideo = commonvideo;
    }

    public List<CommonPlayInfo.DataBean> getmCommonvideoList() {
        if (mCommonvideo != null) {
            return mCommonvideo.getData();
        }
        return null;
    }

    /**
     * @param videoList 开机视频
     */
    public void setStartVideo(List<CommonPlayInfo.DataBean> videoList) {
        startVideo = videoList;
    }

    public List<CommonPlayInfo.DataBean> getStartVideo() {
        return startVideo;
    }

    /**
     * Returns the entry at the cursor and advances it, so startup videos play once in order.
     */
    public CommonPlayInfo.DataBean getNextStartVideo() {
        if (startVideo == null) return null;
        if (currentStartIndex > startVideo.size() - 1) {
            return null;
        }
        CommonPlayInfo.DataBean start = startVideo.get(currentStartIndex);
        currentStartIndex++;
        return start;
    }

    /**
     * Same lookup as getNextStartVideo without advancing, so repeated calls give the same entry.
     */
    public CommonPlayInfo.DataBean getOneStartVideo() {
        if (startVideo == null) return null;
        if (currentStartIndex > startVideo.size() - 1) {
            return null;
        }
        CommonPlayInfo.DataBean start = startVideo.get(currentStartIndex);
        return start;
    }

    /**
     * With 3 entries, calls return indexes 0, 1, 2, 0 and so on. An entry with neither images nor
     * video returns null but still advances the cursor, so the next call moves past it.
     */
    public CommonPlayInfo.DataBean getNextCoomonVideo() {
        if (mCommonvideo == null || getmCommonvideoList().size() == 0) return null;
        if (currentCommonIndex > getmCommonvideoList().size() - 1) {
            currentCommonIndex = 0;
        }
        CommonPlayInfo.DataBean nextCommonVideo = getmCommonvideoList().get(currentCommonIndex);
        currentCommonIndex++;
        if (nextCommonVideo == null) return null;
        if (TextUtils.isEmpty(nextCommonVideo.getImages()) && TextUtils.isEmpty(nextCommonVideo.getVideo())) {
            return null;
        }
        return nextCommonVideo;
    }

    public void showCommonVideo(Context context) {
        // This check itself advances currentCommonIndex. The activity receives only the
        // isCommonvideo flag, not the chosen entry.
        if (getNextCoomonVideo() == null) return;
        Intent intent = new Intent(context, VideoPlayerYingActivity.class);
        intent.putExtra("isCommonvideo", true);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void requestAddSong(SongInfo songInfo) {
        // Wraps one song in a list to reuse the batch request.
        List<SongInfo> infos = new ArrayList<>();
        infos.add(songInfo);
        postAddSongList(infos);
    }

    public void requestAddSongList(List<SongInfo> infos) {
        if (infos == null || infos.size() == 0) return;
        // Copies into a new list, so the request works on its own list rather than the caller's.
        List<SongInfo> postList = new ArrayList<>();
        for (SongInfo songInfo : infos) {
            postList.add(songInfo);
        }
        postAddSongList(postList);
    }

    /**
     * 已点歌曲添加
     */
    public void postAddSongList(List<SongInfo> list) {
        final long writeTime = System.currentTimeMillis();
        if (list == null || list.size() == 0) return;
        String postContent = null;
        // Joins codes with commas: songs with codes "a" and "b" give "a,b".
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                postContent = list.get(i).code;
            } else {
                postContent = postContent + "," + list.get(i).code;
            }
        }
        CommonInterface.ADDALREADYSONGS("添加已点歌曲", postContent, new ReqInterface() {
            @Override
            public void dispose(String requestCode, Object object, Object params) {
                // Each entry in the reply becomes a new SongInfo that is queued with isJoinServer
                // false, so the add is not sent back to the server.
                List<PostAddInfo> postAddList = PostAddInfo.arrayPostAddInfoFromData(object.toString());
                for (PostAddInfo postAddInfo : postAddList) {
                    SongInfo songInfo = new SongInfo();
                    songInfo.code = postAddInfo.getCode();
                    songInfo.id = postAddInfo.getId();
                    songInfo.is_favorite = postAddInfo.getIs_favorite();
                    songInfo.is_pay = postAddInfo.getIs_pay();
                    songInfo.name = postAddInfo.getName();
                    songInfo.palyUrl = postAddInfo.getPalyUrl();
                    songInfo.palyUrl2 = postAddInfo.getPlayUrl2();
                    songInfo.defaulttype = postAddInfo.getDefaulttype();
                    songInfo.singer = postAddInfo.getSinger();
                    songInfo.secondcode = postAddInfo.getSecondcode();
                    PlayLIstController.getInstance().addSong(songInfo, false);
                }
                // The toast names the song only when the reply holds exactly one entry;
                // ListSongBean code 1 then signals that an add succeeded.
                if (postAddList.size() == 1) {
                    ToastUtils.show("《" + postAddList.get(0).getName() + "》已添加，将按顺序播放");
                } else {
                    ToastUtils.show("添加成功");
                }
                EventBus.getDefault().post(new ListSongBean("已点歌曲", 1));
            }

            @Override
            public void fail(String requestCode, Object object, Object params) {
                // The failure payload is passed on as an event for whichever screen handles add
                // errors.
                EventBus.getDefault().post(new AddPointExceptionHandlingBean(object.toString()));
            }
        });
    }
    /**
     * 已点歌曲删除
     */
    public void requestdelAddSong(final SongInfo songInfo, final int page, final int position) {
        // The local queue changes only after the server succeeds: the first entry with the same id
        // is removed and both delete events are posted. On failure nothing changes.
        CommonInterface.DELETEALREADYSONGS("删除已点歌曲", songInfo.id, new ReqInterface() {
            @Override
            public void dispose(String requestCode, Object object, Object params) {
                for (int i = 0; i < playSongList.size(); i++) {
                    if (playSongList.get(i).id.equals(songInfo.id)) {
                        playSongList.remove(i);
                        break;
                    }
                }
                if (ClickedBroadcastCollectList.getClicked().getData() != null) {
                    ClickedBroadcastCollectList.clickedSongInfoRemove(songInfo);
                }
                EventBus.getDefault().post(new EventSongChange(page, position, "del"));
                EventBus.getDefault().post(new ListSongBean("已点歌曲", 2, songInfo.id));
            }

            @Override
            public void fail(String requestCode, Object object, Object params) {
            }
        });
    }
    /**
     * 已点歌曲清空
     */
    public void requestdelAddSongList(List<SongInfo> list) {
        // An empty or null list reports success without any network request. Otherwise the codes
        // are gathered and delAddSongList clears the whole server list.
        if (list == null || list.size() == 0) {
            ToastUtils.show("清空成功");
            return;
        }
        List<String> postRequest = new ArrayList<>();
        for (SongInfo s : list) {
            postRequest.add(s.code);
        }
        delAddSongList(postRequest, null);

    }

    /**
     * 获取播放设置类型
     */
    public int getSettingType() {
        return mType;
    }

    /**
     * 设置播放类型
     *
     * @param playType 2 软解
     */
    public void setPlayType(int playType) {
        // 2 turns soft decoding on. 0 and 1 turn it off and set zhijie true or false. Any other
        // type turns it off and leaves zhijie unchanged. The type is saved in every case.
        mType = playType;
        if (mType == 2) {
            setRuanjie = true;
        } else {
            setRuanjie = false;
            if (mType == 0) {
                zhijie = true;
            }
            if (mType == 1) {
                zhijie = false;
            }
        }
        PreferencesManager.getInstance().putInt(SAVE_PLAYTYPE, playType);
    }

    /**
     * 已点歌曲清空
     */
    public void delAddSongList(List<String> list, final String seatCode) {
        // Success posts EventSongChange, a toast and ListSongBean code 4; failure shows a toast
        // and posts code 3. The local queue is not touched here.
        CommonInterface.CLEARALREADYSONGS("清空已点歌曲", new ReqInterface() {
            @Override
            public void dispose(String requestCode, Object object, Object params) {
                EventBus.getDefault().post(new EventSongChange());
                ToastUtils.show("清空成功");
                EventBus.getDefault().post(new ListSongBean("已点歌曲", 4));
            }

            @Override
            public void fail(String requestCode, Object object, Object params) {
                ToastUtils.show("清空失败");
                EventBus.getDefault().post(new ListSongBean("已点歌曲", 3));
            }
        });
    }

    /**
     * 已点歌曲优先播放
     */
    public void toFirstSongList(final SongInfo code, final int page, final int position) {
        // A null song is ignored. After the server agrees, the first queued entry with the same
        // code is removed and the given object goes to the head: [A, B, C] with C prioritized
        // becomes [C, A, B].
        if (code == null) return;
        CommonInterface.PRIORALREADYSONGS("已点优先", code.id, new ReqInterface() {
            @Override
            public void dispose(String requestCode, Object object, Object params) {
                Log.e("code", "" + String.valueOf(code));
                try {
                    for (int i = 0; i < playSongList.size(); i++) {
                        if (playSongList.get(i).code.equals(code.code)) {
                            playSongList.remove(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Inserted even when no match was found, so prioritizing a song that is not queued
                // adds it at the front.
                playSongList.add(0, code);

                EventBus.getDefault().post(new EventSongChange(page, position, "first"));
                ToastUtils.show(code.name + " 已优先");
            }

            @Override
            public void fail(String requestCode, Object object, Object params) {

            }
        });
    }

    /**
     * 呼叫服务
     */
    public void postService() {
        // Posts an empty BaseParam to Contants.bus_call; success and failure are both ignored.
        BaseParam param = new BaseParam();
        NetUtil.post(Contants.bus_call, param, BaseResult.class, new APICallback() {
            @Override
            public void onSuccess(final Object obj) {
            }

            @Override
            public void onFailed(APIStatus status) {

            }
        });
    }

    /**
     * Returns the live cache map, so caller edits change lookups made by checkSongUrl.
     */
    public Map<String, SongInfo> getCacheMap() {
        return cacheMap;
    }
}
