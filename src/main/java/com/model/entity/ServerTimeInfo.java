/*
 * Nests a DataInfo, which holds a DeviceInfo with a long end_time and a code, under a code and
 * msg.
 */
package com.model.entity;

public class ServerTimeInfo {

    public int code;
    public String msg;
    public DataInfo data;

    public class DataInfo {

        public DeviceInfo device;
    }

    /**
     * Inside this class, the simple name DeviceInfo means this nested type and not
     * com.model.entity.DeviceInfo.
     */
    public class DeviceInfo {

        public long end_time;
        public String code;
    }
}
