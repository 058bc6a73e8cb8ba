package com.vip.sdk.download;

import com.pc.BaseApplication;

import java.io.File;

/**
 * 歌曲下载目录管理
 * <p/>
 * Songs are kept in "ksong" under the app's files dir. The path ends with a separator, because
 * some callers append a file name to it directly.
 */
public class FileDirManager {
    private static final String SONG_DIR = "ksong";

    /**
     * 歌曲存放目录(以"/"结尾)，不存在时创建
     */
    public static String getFilePath() {
        File dir = new File(BaseApplication.getAppContext().getFilesDir(), SONG_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 删除歌曲目录下的临时文件
     */
    public static boolean removeTmpFile(String fileName) {
        File file = new File(getFilePath(), fileName);
        return file.exists() && file.delete();
    }
}
