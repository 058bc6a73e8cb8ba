// Stand-in for AndroidVideoCache's FileNameGenerator: the cache file name of a URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
