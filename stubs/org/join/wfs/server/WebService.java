// Stand-in for the WFS web file server's service (org.join.wfs.server). The server itself is
// not part of this build: the check looks at the storage and logs that no server starts.
package org.join.wfs.server;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

public class WebService {
    public static void checkStartServer(Context context) {
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        Log.i("WebService", "storage mounted: " + mounted + "; web file server not available");
    }
}
