// Stand-in for AndroidVideoCache's CacheListener (com.danikula.videocache), which no reachable
// registry serves: told how much of a URL is cached, on the main thread.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
