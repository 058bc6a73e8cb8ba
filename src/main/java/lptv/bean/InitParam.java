/*
 * Common request fields added to BaseParam as public Strings that callers set directly.
 */
package lptv.bean;

import com.pc.chbase.api.BaseParam;

/**
 * 通用请求参数：设备 uid、渠道、版本
 */
public class InitParam extends BaseParam {
    public String uid;
    public String umengchannel;
    public String version;
    public String version_new;
}
