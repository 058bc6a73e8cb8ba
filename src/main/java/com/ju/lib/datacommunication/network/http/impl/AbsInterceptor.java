/*
 * Base for OkHttp interceptors that must report a priority. It also offers static helpers to check
 * an IPv4-style address pattern and to replace the host part of a URL.
 */
package com.ju.lib.datacommunication.network.http.impl;

import okhttp3.Interceptor;

import com.ju.lib.datacommunication.annotation.JuMethodAnnotation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbsInterceptor implements Interceptor {

    /**
     * 判断IP是否为合法的IP地址，正则匹配法 <br/>
     * 每段为0-255的数字或通配符*
     *
     * @param ipAddress 目标IP地址
     * @return boolean
     */
    public static boolean checkIP(String ipAddress) {
        String ip = "^((\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])\\.){3}(\\d|[1-9]\\d|1"
                + "\\d\\d|2[0-4]\\d|25[0-5]|[*])$";
        Pattern pattern = Pattern.compile(ip);
        Matcher matcher = pattern.matcher(ipAddress);
        return matcher.matches();
    }

    public static String replace(String url, String newWord) {
        if (url.equals(newWord)) {
            return url;
        }
        if (url.indexOf("://") != -1) {
            String[] us = url.split("://", 2);
            String temp = "";
            if (!newWord.contains("http") && !newWord.contains("https")) {
                temp += us[0] + "://";
            }

            String tempP = "";
            tempP += temp + newWord;
            if (us.length > 1 && (us[1].indexOf("/") != -1 || us[1].indexOf("?") != -1)) {
                int slash = us[1].indexOf("/");
                int query = us[1].indexOf("?");
                int start = slash == -1 ? query : (query == -1 ? slash : Math.min(slash, query));
                tempP += us[1].substring(start);
            }
            return tempP;
        }
        return url;
    }

    @JuMethodAnnotation(description = "获取拦截器优先级", parameters = "", returnDes = "InterceptorPriority")
    public abstract InterceptorPriority priority();
}
