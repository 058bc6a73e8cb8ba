/*
 * Keeps the user's favourite songs on the client and syncs them with the server. A singleton holds
 * two views of the same data: favoriteList, the list last set by setFavoriteList, and
 * favoriteArrayList, a map from song code to song used for quick lookup. Add and delete calls post
 * form requests with the bearer token and, on a 200 reply, update the map and announce the change
 * on EventBus with EventFavSongChange and ListSongBean events (1 after adding, 2 after removing).
 * Other status codes log out, show the server message, or reload the selected-song list.
 */
package com.control;

import android.text.TextUtils;

import com.SellaRia.MyMd5FileNameGenerator;
import com.SellaRia.SongPathController;
import com.model.OkhttpCallBack.BaseCallBack;
import com.model.OkhttpInfo.BaseInfo;
import com.jaldavio.EventBus.EventDownload;
import com.jaldavio.EventBus.EventFavSongChange;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.parentcalendar.PcApplication;
import com.zensaTra.model.SongInfo;
import com.vip.sdk.download.Download;
import com.vip.sdk.download.DownloadManager;
import com.vip.sdk.download.FileDirManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lptv.bean.ListSongBean;
import lptv.fileoperation.LogUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏歌曲列表处理方法
 */
public class FavoriteController {
    /**
     * Created eagerly when the class loads; getInstance returns this same object, and the private
     * constructor blocks others.
     */
    public static FavoriteController instance = new FavoriteController();
    List<SongInfo> favoriteList = new ArrayList<>();
    /**
     * Keyed by song code, so adding a song whose code is already present replaces the stored entry
     * instead of duplicating it.
     */
    public Map<String, SongInfo> favoriteArrayList = new HashMap<>(); // 收藏歌曲map
    private FavoriteController() {
    }

    public List<SongInfo> getFavoriteList() {
        return favoriteList;
    }

    public Map<String, SongInfo> getFavoriteArrayList() {
        return favoriteArrayList;
    }

    /**
     * 清空收藏数据
     */
    public void clearFavoriteArrayList() {
        if (favoriteList != null && favoriteList.size() > 0) {
            favoriteList.clear();
        }
        // The map is always empty by the end of this branch because of the clear call.
        if (favoriteArrayList != null && favoriteArrayList.size() > 0) {
            for (int i = 0; i < favoriteArrayList.size(); i++) {
                favoriteArrayList.remove(i);
            }
            favoriteArrayList.clear();
        }
        // 清理收藏Map, 通知刷新列表
        EventBus.getDefault().post(new EventFavSongChange());
    }

    /**
     * 把收藏的歌放到map中
     */
    public void getMapAddList(List<SongInfo> data) {
        // Songs with a null code are skipped; an empty list posts nothing, while a non-empty one
        // posts a single add event after the whole loop.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data != null && data.get(i).code != null) {
                    favoriteArrayList.put(data.get(i).code,
                            data.get(i));
                }
            }
            EventBus.getDefault().post(new ListSongBean("收藏歌曲", 1));
        }

    }

    /**
     * 把收藏的歌放到map中
     */
    public void getMapAddList(SongInfo data) {
        // A null song or a song without a code is ignored and no event is posted.
        if (data != null && data.code != null) {
            favoriteArrayList.put(data.code, data);
            EventBus.getDefault().post(new ListSongBean("收藏歌曲", 1));
        }
    }

    /**
     * 把收藏移除map中
     */
    public void removeMapAddList(SongInfo data) {
        if (data != null && data.code != null) {
            favoriteArrayList.remove(data.code);
        }
        // Unlike the add path, the removal event is posted even when the song was null and nothing
        // was removed.
        EventBus.getDefault().post(new ListSongBean("收藏歌曲", 2));

    }

    /**
     * 初始化收藏到Map
     */
    public void setFavoriteList(List<SongInfo> list) {
        // Stores the caller's list object itself, so later changes the caller makes to it show up
        // in getFavoriteList.
        favoriteList = list;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list != null && list.get(i).code != null) {
                    getMapAddList(list);
                }
            }
        }
    }

    public static FavoriteController getInstance() {
        return instance;
    }

    /**
     * 添加收藏歌曲
     */
    public synchronized void addSong(final SongInfo song) {
        addSong(song, true);
    }
    /**
     * 添加收藏歌曲
     */
    public synchronized void addSong(final SongInfo song, boolean showToast) {
        // Without a code there is nothing to send, so no request is made and no toast appears.
        if (song.code == null) {
            return;
        }

        // The token is read when the request is built; a token changed afterwards does not affect
        // this call.
        PostFormBuilder post = OkHttpUtils.post().url(Contants.URL_FAV_LIST_ADD)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN);
        post.addParams("songCode", song.code);
        post.build().execute(new BaseCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.toString() + "");
            }

            @Override
            public void onResponse(BaseInfo baseInfo, int id) {
                // Status codes: "10000" logs the user out, "1002" shows the message and reloads
                // the selected-song list, "200" updates the favourites, and "1005" shows the
                // message. Any other code is silently dropped.
                if (baseInfo.getStatus_code().equals("10000")) {
                    LoginControl.getInstance().loginOut();
                } else if (baseInfo.getStatus_code().equals("1002")) {
                    ToastUtils.show(baseInfo.getMsg());
                    SongControl.getInstance().requestSelectedSongList(0L, null);
                } else if (baseInfo.getStatus_code().equals("200")) {
                    // Data "1" means the song was already a favourite, so a delete request is sent
                    // instead; when that succeeds its callback removes the song from the map
                    // again, so this call toggles the favourite off.
                    if (baseInfo.getData().toString().equals("1")) { //已经收藏了这首歌
                        FavoriteController.getInstance().removeSong(song, 0, 0);
                        FavoriteController.getInstance().getMapAddList(song);
                    } else {
                        FavoriteController.getInstance().getMapAddList(song);
						EventBus.getDefault().post(new EventFavSongChange());
                        ToastUtils.show(song.name+" 已收藏");
                    }
                } else if (baseInfo.getStatus_code().equals("1005")) {
                    ToastUtils.show(baseInfo.getMsg());
                }
            }
        });

    }

    /**
     * 下载歌曲
     */
    public void downLoadSong(String url) {
        // Empty or null addresses are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Download is initialised on every call, with the application context and the directory
        // from FileDirManager.
        Download.init(PcApplication.getAppContext(), FileDirManager.getFilePath());

        Download.downloadFile(MyMd5FileNameGenerator.getExtension(url), url, null,
                new DownloadManager.FileDownProgress() {
            @Override
            public void OnFileDownProgress(DownloadManager.FileInfo fileInfo) {
                // Each progress callback is forwarded as an EventDownload, so listeners receive
                // every progress update and not just the finished file.
                EventBus.getDefault().post(new EventDownload(fileInfo));
            }
        });
    }

    /**
     * 添加收藏歌曲列表
     */
    public synchronized void addSongList(final List<SongInfo> song) {
        // Synchronized only while the request is set up; the response arrives later through the
        // callback, outside the lock.
        requestFavSongList(song);
    }

    /**
     * 移除
     */
    public void removeSong(SongInfo song, int position, int type) {
        // Exceptions thrown while the request is built, such as a null song when song.code is
        // read, are caught and printed instead of reaching the caller.
        try {
            requestdelFavSong(song, position, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * position and type are not sent to the server; they are only passed back in the
     * EventFavSongChange so the list that asked can update that row.
     */
    public void requestdelFavSong(final SongInfo song, final int position, final int type) {
        PostFormBuilder post = OkHttpUtils.post().url(Contants.URL_FAV_DEL)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN);
        post.addParams("songCode", song.code);
        post.build().execute(new BaseCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseInfo baseInfo, int id) {
                if (baseInfo.getStatus_code().equals("10000")) {
                    LoginControl.getInstance().loginOut();
                } else if (baseInfo.getStatus_code().equals("1002")) {
                    ToastUtils.show(baseInfo.getMsg());
                    SongControl.getInstance().requestSelectedSongList(0L, null);
                } else if (baseInfo.getStatus_code().equals("200")) {
                    if (SongPathController.getInstance().getSongPlayPath(song) != null && !SongPathController.getInstance().getSongPlayPath(song).contains("http://192.168")) {
                        SongPathController.getInstance().DelectSongPlayPath(song);
                    }
                    ToastUtils.show("取消收藏成功");
                    FavoriteController.getInstance().removeMapAddList(song);
                    EventBus.getDefault().post(new EventFavSongChange(position, type, true));
                    // removeMapAddList has already posted a ListSongBean with 2, so listeners
                    // receive that event twice for one deletion.
                    EventBus.getDefault().post(new ListSongBean("收藏歌曲", 2));
                } else if (baseInfo.getStatus_code().equals("1005")) {
                    ToastUtils.show(baseInfo.getMsg());
                }
            }
        });
    }

    public void requestFavSongList(final List<SongInfo> song) {
        if (song == null || song.size() == 0) {
            return;
        }
        // Collects the codes in input order; a song with a null code still adds an entry.
        final List<String> songList2 = new ArrayList<>();
        for (SongInfo info : song) {
            songList2.add(info.code);
        }
        if (songList2.size() == 0) {
            return;
        }
        PostFormBuilder post = OkHttpUtils.post().url(Contants.URL_FAV_LIST_ADD)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN);
        String code = null;
        // Joins the codes with commas into one parameter: codes A, B and C become "A,B,C", and a
        // single code is sent on its own.
        for (int i = 0; i < songList2.size(); i++) {
            if (i == 0) {
                code = songList2.get(i);
            } else {
                code = code + "," + songList2.get(i);
            }
        }
        post.addParams("songCode", code);
        post.build().execute(new BaseCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseInfo baseInfo, int id) {
                if (baseInfo.getStatus_code().equals("10000")) {
                    LoginControl.getInstance().loginOut();
                } else if (baseInfo.getStatus_code().equals("1002")) {
                    // Unlike the single-song add, a "1002" reply here only shows the message and
                    // does not reload the selected-song list.
                    ToastUtils.show(baseInfo.getMsg());
                } else if (baseInfo.getStatus_code().equals("200")) {
                    ToastUtils.show("收藏成功");
                    // The whole list is put into the map at once, so a single add event follows
                    // one batch request.
                    FavoriteController.getInstance().getMapAddList(song);
					EventBus.getDefault().post(new EventFavSongChange());
                } else if (baseInfo.getStatus_code().equals("1005")) {
                    ToastUtils.show(baseInfo.getMsg());
                }
            }
        });
    }


}
