package com.SellaRia;

import com.danikula.videocache.file.FileNameGenerator;
import com.zensaTra.model.SongInfo;

public class MyMd5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {

        // Returns null for a null url and an empty string when no rule matches.
        return getExtension(url);
    }


    /**
     * Builds the cache file name of a source url.
     *              Urls with a query: the file name plus -1 (url contains reducemtv) or -0,
     *              the cached song version if known, and .mp4
     *              Other urls: the last path segment if the extension is short, else an empty string
     * @param url image/audio/video url
     *
     */
    public static String getExtension(String url) {
        if (url == null) {
            return null;
        }
        int dotIndex = url.lastIndexOf('.');
        int slomIndex = url.lastIndexOf('/');
        int ASKIndex = url.lastIndexOf('?');
        // Urls with a query whose last '.' is not between the last '/' and the '?' get an empty
        // name.
        if (ASKIndex>1) {
            if (dotIndex <= slomIndex || dotIndex > ASKIndex) {
                return "";
            }
            String keyUrl=url.substring(slomIndex+1,dotIndex);

            String version=null;
            if (url.contains("reducemtv")) {
                version="-1";
            }else{
                version="-0";
            }
            keyUrl+=version;
            String extensions= url.substring(dotIndex+1, ASKIndex);
            // For .../abc.mp4?t=1: keyUrl abc-0, key abc-0mp4, result abc-0.mp4 with no cached
            // version.
            String key=keyUrl+extensions;

            SongInfo song= PlayLIstController.getInstance().getCacheMap().get(key);
            if(song!=null){
                if(song.version!=null){
                    keyUrl+=song.version;
                }
            }
            keyUrl+=".mp4";
            return keyUrl;
        } else if (dotIndex != -1 && dotIndex > slomIndex && dotIndex + MAX_EXTENSION_LENGTH + 2 > url.length()) {
            return url.substring(slomIndex+1,url.length());
        }
        return "";
    }

}
