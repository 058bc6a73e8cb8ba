/*
 * Rewrites hosts that end in a fixed source suffix to use a suffix chosen in system settings.
 * intercept() calls straight through to the next interceptor when no suffix is set. Otherwise it
 * hands the call to the subclass's interceptCustomImp, which can use needChangedHost,
 * isWhiteListHost and createNewHost. The whitelist is static, so all instances share it.
 */
package com.ju.lib.datacommunication.network.http.impl;

import okhttp3.Response;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据用户设置的host 后缀替换URL
 */
public abstract class AbsHostReplaceInterceptor extends AbsInterceptor {
    //被替换字符串suffix
    private static final String SOURCE_HOST_SUFFIX = ".tvservice.example";
    // 替换后host前缀
    private static final String DES_HOST_PREFIX = "vendor-";
    // 有效的最小url层级，3层，三级域名有效，比如www.baidu.com
    private static final int MIN_VALID_HOST_LEVEL = 3;

    //白名单，拦截器不处理
    private static List<String> sWhitList = new ArrayList<>();

    static {
        // Only exact strings match, so each host is listed twice: once in lowercase and once fully
        // uppercased.
        sWhitList.add("lbgs.tvservice.example");
        sWhitList.add("lbgs.tvservice.example".toUpperCase());
    }

    private final String mSystemSettingsHostSuffix;
    public AbsHostReplaceInterceptor(String hostSuffix) {
        mSystemSettingsHostSuffix = hostSuffix;
        HttpLog.i(getTag(), "HostReplaceInterceptor(), systemSettingsHost = ", hostSuffix);
    }

    //创建新的Host 比如 www.baidu.com 变为 vendor-www.user.com（后缀为user.com时） 如果域名层级小于3的话直接返回传入的host
    public String createNewHost(String url) {
        if (url == null) {
            return null;
        }
        // The input is split on literal dots. For example, "a.b.tvservice.example" gives four
        // labels, and with the suffix "user.com" the result is "vendor-a.b.user.com".
        String[] host = url.split("[.]");
        // Hosts with fewer than three labels, such as "host.example", are returned unchanged with
        // no prefix added.
        if (host.length < MIN_VALID_HOST_LEVEL) {
            return url;
        }
        StringBuffer newHostUrl = new StringBuffer();
        newHostUrl.append(DES_HOST_PREFIX);
        newHostUrl.append(host[0]);
        // 保留除最后两级之外的各级域名
        for (int i = 1; i < host.length - 2; i++) {
            newHostUrl.append(".");
            newHostUrl.append(host[i]);
        }
        newHostUrl.append("." + mSystemSettingsHostSuffix);
        return newHostUrl.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // TextUtils.isEmpty is true for both null and "", so either value skips the rewrite
        // entirely.
        if(TextUtils.isEmpty(mSystemSettingsHostSuffix)){
            //如果设置的hostSuffix为空，直接走下一拦截器
            return chain.proceed(chain.request());
        }
        return interceptCustomImp(chain);
    }

    // 是否为白名单的Host
    public boolean isWhiteListHost(String hostUrl) {
        return sWhitList.contains(hostUrl);
    }

    //判断Host是否需要替换
    public boolean needChangedHost(String hostUrl) {
        // Only an all-lowercase or all-uppercase suffix matches, so a mixed-case host is not
        // rewritten.
        return hostUrl.endsWith(SOURCE_HOST_SUFFIX) || hostUrl.endsWith(SOURCE_HOST_SUFFIX.toUpperCase());
    }

    public abstract String getTag();

    /**
     * 自定义处理拦截
     *
     */
    public abstract Response interceptCustomImp(Chain chain) throws IOException;

}
