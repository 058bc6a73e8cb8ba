/*
 * Deletes and zips file trees with plain java.io recursion. deleteFileName walks a directory
 * depth-first so that children are removed before their parent, because File.delete fails on a
 * non-empty directory. ZipFolder writes each top-level child of the source as an entry rooted at
 * its own name, and zipFiles recurses to build slash-joined entry paths.
 */
package lptv.fileoperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件操作：日志目录压缩、删除
 */
public class FileHelper {

    /**
     * 日志压缩包的文件名，放在 FileDirManager.getFilePath() 目录下（该路径以"/"结尾）
     */
    public static final String ZIPFILEPATE = "log.zip";

    /**
     * 删除文件或目录（目录连同其中内容），路径不存在时返回 false
     */
    public static boolean deleteFileName(String path) {
        if (path == null) {
            return false;
        }
        return deleteFile(new File(path));
    }

    /**
     * The results of the child deletions are ignored; only the final delete decides the return
     * value, so one child that cannot be removed makes the parent's delete return false.
     */
    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error or when the directory cannot be read, hence
            // the null check.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 把目录（或单个文件）压缩到 zipFilePath，已有的压缩包被覆盖
     *
     * @param srcFilePath 要压缩的目录
     * @param zipFilePath 压缩包路径
     */
    public static void ZipFolder(String srcFilePath, String zipFilePath) throws Exception {
        if (srcFilePath == null) {
            throw new FileNotFoundException("srcFilePath is null");
        }
        File src = new File(srcFilePath);
        if (!src.exists()) {
            throw new FileNotFoundException(srcFilePath);
        }
        // FileOutputStream truncates an existing zip. It is opened only after the source checks,
        // so a missing source leaves an old zip untouched.
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFilePath));
        try {
            if (src.isDirectory()) {
                File[] children = src.listFiles();
                if (children != null) {
                    for (File child : children) {
                        // Entry names start at the child's name, so the source directory itself is
                        // not a folder in the archive; for example, log/a.txt becomes the entry
                        // a.txt.
                        zipFiles(child, child.getName(), outZip);
                    }
                }
            } else {
                zipFiles(src, src.getName(), outZip);
            }
            outZip.finish();
        } finally {
            outZip.close();
        }
    }

    private static void zipFiles(File file, String entryName, ZipOutputStream outZip) throws IOException {
        if (file.isDirectory()) {
            // The trailing slash marks a directory entry, so empty folders are kept in the
            // archive.
            outZip.putNextEntry(new ZipEntry(entryName + "/"));
            outZip.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zipFiles(child, entryName + "/" + child.getName(), outZip);
                }
            }
            return;
        }
        outZip.putNextEntry(new ZipEntry(entryName));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                outZip.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        outZip.closeEntry();
    }
}
