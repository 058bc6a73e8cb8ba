/*
 * Public-field bean; data is null when the reply lacks it, so check it before reading isxcshow.
 */
package com.model.OkhttpInfo;

/**
 * 是否显示小程序连接（isxcshow）应答，data.isxcshow 为 "1" 时显示。
 */
public class ISXCSHOWInfo {

    public String status_code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String isxcshow;
    }
}
