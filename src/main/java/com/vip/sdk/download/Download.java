package com.vip.sdk.download;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲下载入口(静态)，把工作交给 DownloadManager
 */
public class Download {
    /**
     * Codes of the songs the user paused. The song rows keep it; startDownLoad leaves these
     * paused.
     */
    public static List<String> downloadListSongInfo = new ArrayList<>();

    /**
     * 设置下载目录
     */
    public static void init(Context context, String path) {
        DownloadManager.getInstance().setDir(path);
    }

    /**
     * 下载文件到下载目录
     *
     * @param name     文件名(以歌曲编号开头)
     * @param url      下载地址
     * @param md5      文件的MD5，为null时不校验
     * @param progress 进度回调(主线程)
     */
    public static void downloadFile(String name, String url, String md5, DownloadManager.FileDownProgress progress) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager.getInstance().add(name, url, md5, progress);
    }

    /**
     * 暂停全部下载
     */
    public static void PauseAllDownload() {
        DownloadManager.getInstance().pauseAll();
    }

    /**
     * 继续下载(用户手动暂停的除外)
     */
    public static void startDownLoad() {
        DownloadManager.getInstance().resumeAll(new ArrayList<>(downloadListSongInfo));
    }

    /**
     * 暂停某首歌的下载
     */
    public static void PauseoneDownload(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        DownloadManager.getInstance().pause(code);
    }

    /**
     * 删除全部下载任务
     */
    public static void removeAllDownloadTask() {
        DownloadManager.getInstance().removeAll();
    }

    /**
     * 该歌曲是否有未完成的下载
     */
    public static boolean hasFile(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return DownloadManager.getInstance().has(code);
    }
}
