/*
 * Two public String fields, read and written directly.
 */
package com.model.OkhttpInfo;

/**
 * 公告（/announce）应答。只用到外层状态码和提示。
 */
public class AnnounceInfo {

    public String status_code;
    public String msg;
}
