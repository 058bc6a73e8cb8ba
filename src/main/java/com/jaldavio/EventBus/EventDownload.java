/*
 * Wraps a download FileInfo in a public field; the no-arg constructor leaves that field null.
 */
package com.jaldavio.EventBus;

import com.vip.sdk.download.DownloadManager;

public class EventDownload {
    public DownloadManager.FileInfo fileInfo;
    public EventDownload(){
        this.fileInfo=fileInfo;
    }
    public EventDownload(DownloadManager.FileInfo fileInfo){
        this.fileInfo=fileInfo;
    }
}
