/*
 * Two public String fields, accessed directly without getters.
 */
package com.model.OkhttpInfo;

/**
 * 应答外层 {status_code, msg}；没有调用方读取其中的数据部分。
 */
public class DevicePayTypeInfo {

    public String status_code;
    public String msg;
}
