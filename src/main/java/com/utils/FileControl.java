/*
 * Static file-system helpers. They cover recursive size and deletion over directories, lookups by
 * name, StatFs space readings, a write test in the song directory, renaming, a window screenshot,
 * total RAM from /proc/meminfo and a reversible XOR scramble of a file's first bytes. Several
 * helpers read the STARTVIDEO preference or FileDirManager.getFilePath(), and no helper keeps
 * state between calls.
 */
package com.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;

import com.pc.BaseApplication;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.vip.sdk.download.FileDirManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class FileControl {
    /**
     * One GiB, 1,073,741,824; the product fits in an int before it is widened to long.
     */
    public static long SDMaxPoint = 1024 * 1024 * 1024;

    /**
     * 计算出文件总长度
     */
    public static Long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // Recurses into subdirectories and adds each plain file's size from getFileSize. f must be
        // a directory that listFiles can read, since a null array from listFiles makes the loop
        // throw.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 得到文件的长度 返回Byte,文件不存在时创建空文件并返回0
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis;
            fis = new FileInputStream(f);
            try {
                // available() on a stream over a regular file gives its remaining bytes, which at
                // the start is the length, capped at what an int holds.
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            f.createNewFile();
        }
        return size;
    }

    /**
     * 删除文件夹里所有文件,保留名称与 STARTVIDEO 记录相同的文件
     */
    public static void deleteAllFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // The subdirectory is emptied first because File.delete removes a directory
                    // only once it is empty; a subdirectory still holding the kept video therefore
                    // survives.
                    deleteAllFiles(file);
                    try {
                        file.delete();
                    } catch (Exception ignored) {
                    }
                } else {
                    // The comparison is on the bare name, so a file with the stored name is kept
                    // in any subdirectory.
                    String videoName = PreferencesManager.getInstance().getString("STARTVIDEO", "");
                    if (file.exists() && !file.getName().equals(videoName)) {
                        // On a plain file listFiles returns null, so this call does nothing, and
                        // only the delete below removes the file.
                        deleteAllFiles(file);
                        try {
                            file.delete();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }


    /**
     * 删除目录中与该歌曲名匹配的 .mp4.download 文件(只删第一个)
     */
    public static void deleteLongTimeSong(File dir, String song) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // song is matched as a substring, so "abc" also matches "xabcy.mp4.download". The
                // return below stops after the first hit in listing order, which File.listFiles
                // does not guarantee.
                if (file.exists() && file.getName().contains(song) && file.getName().contains(".mp4.download")) {
                    deleteAllFiles(file);
                    try {
                        file.delete();
                    } catch (Exception ignored) {
                    }
                    return;
                }
            }
        }

    }

    public static boolean newANDoldCommonVideo(File dir, String song) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories listed before the result is decided are deleted as a side effect
                // of this check.
                if (file.isDirectory()) {
                    deleteAllFiles(file);
                    try {
                        file.delete();
                    } catch (Exception ignored) {
                    }
                } else {
                    String videoName = PreferencesManager.getInstance().getString("STARTVIDEO", "");
                    // This compares song, not the file's name, with the stored STARTVIDEO value.
                    // The result is true at the first plain file when they are equal, and false
                    // when the directory has no plain file or cannot be listed.
                    if (file.exists() && song.equals(videoName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断目录中是否存在名为 videoName 的文件
     */
    public static boolean isStartVideoIsExist(File dir, String videoName) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.exists()) {
                    if (file.getName().equals(videoName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 取得SD卡(无SD卡时为应用内部目录)剩余存储大小
     */
    public static long getSDAvailableSize() {
        long SDAvailableSize = 0;
        //得到SD卡根目录
        File path;
        // Falls back to the app's internal files directory when external storage is not mounted,
        // including when it is mounted read-only.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory();
        } else {
            path = BaseApplication.getAppContext().getFilesDir();
        }
        Log.e("path", "" + path);
        //获取剩余空间大小
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        Log.e("path", "" + blockSize);
        long availableBlocks = stat.getAvailableBlocks();
        Log.e("path", "" + availableBlocks);
        // Both factors are long, so for example 250,000 free blocks of 4,096 bytes give
        // 1,024,000,000 bytes with no int overflow.
        SDAvailableSize = availableBlocks * blockSize;
        return SDAvailableSize;
    }

    /**
     * Checks that the song directory is writable by writing the test file and then passing its
     * name to FileDirManager.removeTmpFile. Write errors are only logged by writefile.
     */
    public static void readandWriteAvailableSize() {
        writefile();
        FileDirManager.removeTmpFile("test123456789.txt");
    }

    public static void writefile() {
        try {
            File fileName = new File(FileDirManager.getFilePath());
            if (!fileName.exists()) {
                fileName.mkdirs();
            }
            // The file name is appended to getFilePath() directly, so that path must end with a
            // separator for the file to land inside the directory.
            File ksongDir = new File(FileDirManager.getFilePath() + "test123456789.txt");
            if (!ksongDir.exists()) {
                ksongDir.createNewFile();
            }
            String path = FileDirManager.getFilePath() + "test123456789.txt";
            RandomAccessFile raf = new RandomAccessFile(path, "rwd");
            try {
                long fileLength = ksongDir.length();
                // Seeking to the current length makes this an append, so repeated calls grow the
                // file; mode "rwd" makes each write reach storage synchronously.
                raf.seek(fileLength);
                raf.write("我是shei".getBytes());
            } finally {
                raf.close();
            }
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    /**
     * 取得歌曲存储剩余大小
     */
    public static long getKtvFileAvailableSize() {
        long KtvFileAvailableSize = 0;
        //得到SD卡根目录
        File path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory();
        } else {
            path = BaseApplication.getAppContext().getFilesDir();
        }
        // The measurement uses the song directory from FileDirManager, so the result is the free
        // space of that directory's partition.
        path = new File(FileDirManager.getFilePath());
        Log.e("path", "" + path);
        //获取歌曲目录所在分区剩余空间大小
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        Log.e("path", "" + blockSize);
        long availableBlocks = stat.getAvailableBlocks();
        Log.e("path", "" + availableBlocks);
        KtvFileAvailableSize = availableBlocks * blockSize;
        return KtvFileAvailableSize;
    }


    /**
     * 获取SD卡(无SD卡时为应用内部目录)总的大小
     */
    public static long getSDTotalSize() {
        //得到SD卡根目录
        File path;
        StatFs stat;
        long blockSize;
        int totalBlocks;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory();
            stat = new StatFs(path.getPath());

            //获取块大小与总块数
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        } else {
            path = BaseApplication.getAppContext().getFilesDir();
            stat = new StatFs(path.getPath());

            //获取块大小与总块数
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }

        // totalBlocks is an int, but it is multiplied by the long blockSize, so the product is
        // computed as a long.
        return blockSize * totalBlocks;
    }

    /**
     * 取得内部存储剩余大小的一半
     */
    public static long getRomAvailableSize() {
        long RomAvailableSize = 0;
        //得到内部存储根目录
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());

        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        // Reports half the free space; for example, 1,000 free blocks of 4,096 bytes give
        // 2,048,000.
        RomAvailableSize = availCount * blockSize / 2;

        return RomAvailableSize;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String strFile) {
        // A null path makes new File throw; that exception is caught and reported as false.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 判断sd卡是否存在
     */
    public static boolean sdCardExist() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * 功能描述：文件重命名
     * @param oldFileName
     *            原地址+文件名
     * @param newFileName
     *            新地址+文件名
     */
    public static File renameFile(String oldFileName, String newFileName) {
        File oldfile = new File(oldFileName);
        File newfile = new File(newFileName);
        // The result of renameTo is dropped, so the returned File names the new path whether or
        // not the move happened; callers can check exists() on it.
        oldfile.renameTo(newfile);
        return newfile;
    }

    /**
     * 截取当前窗口(去掉状态栏)的画面
     */
    public static Drawable getBitmapsFromVideo(Activity context) {
        View view = context.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();

        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height and cut off. On a
        // 1920×1080 display with top 48, the crop starts at y=48 and is 1920×1032.
        int statusBarHeight = frame.top;

        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        int height = context.getWindowManager().getDefaultDisplay().getHeight();

        Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight, width, height - statusBarHeight);
        view.destroyDrawingCache();
        return new BitmapDrawable(b);
    }

    private static final int REVERSE_LENGTH = 100;  //长度小于100Byte的文件加密全部内容
    /**
     * 从/proc/meminfo读取系统运行内存总量
     * @return 字节数,失败返回0
     */
    public static long  getTotalMemory() {
        long totalMemorySize = 0L;
        String dir = "/proc/meminfo";
        try {
            FileInputStream fr = new FileInputStream(dir);
            BufferedReader br = new BufferedReader(new InputStreamReader(fr), 8192);
            try {
                // Only the first line is read. On Linux that is the MemTotal line in kB, for
                // example "MemTotal: 2048000 kB", whose digits give 2048000.
                String memoryLine = br.readLine();
                StringBuffer subMemoryLine = new StringBuffer();
                // An empty file makes readLine return null; the resulting exception is caught and
                // 0 is returned.
                for (char c : memoryLine.toCharArray()) {
                    if (c >= '0' && c <= '9') {
                        subMemoryLine.append(c);
                    }
                }
                totalMemorySize = Long.parseLong(subMemoryLine.toString());
            } finally {
                br.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
        // kB to bytes: 2048000 × 1024 = 2,097,152,000.
        return totalMemorySize * 1024l;
    }

    /**
     * @param filePath 进行加密的文件的路径
     * @return 是否加密成功
     */
    public static boolean videoEncrypt(String filePath) {
        try {
            File file = new File(filePath);
            // Mode "rw" creates the file when it is missing and its directory exists, so a missing
            // path yields an empty file and a true result with nothing changed.
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                long length = raf.length();
                // At most REVERSE_LENGTH bytes are touched: a 60-byte file has all 60 changed, and
                // a 5 MB file has only its first 100 changed.
                int readLen = length < REVERSE_LENGTH ? (int) length : REVERSE_LENGTH;
                FileChannel fileChannel = raf.getChannel();
                MappedByteBuffer buf = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, readLen);//前100字节
                for (int i = 0; i < readLen; i++) {
                    // Each byte is XORed with its index, so byte 0 stays the same and 0x41 at
                    // index 3 becomes 0x42. Running the method again restores the original,
                    // because XOR with the same value undoes itself.
                    buf.put(i, (byte) (buf.get(i) ^ i));
                }
                // Writes the mapped changes to the file before the channel and the file are
                // closed.
                buf.force();
                ((Buffer) buf).clear();
                fileChannel.close();
            } finally {
                raf.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }
}
