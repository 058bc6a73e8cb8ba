// Stand-in for the WFS app's SdCardUtil (org.join.wfs.util): the root paths of the mounted
// external storage (the primary one and the volumes under /storage).
package org.join.wfs.util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SdCardUtil {
    public static List<String> getExtSDCardPathList() {
        List<String> paths = new ArrayList<>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        File[] volumes = new File("/storage").listFiles();
        if (volumes != null) {
            for (File v : volumes) {
                String name = v.getName();
                if (name.equals("emulated") || name.equals("self")) {
                    continue;
                }
                if (v.isDirectory() && v.canRead() && !paths.contains(v.getAbsolutePath())) {
                    paths.add(v.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
