package com.service;

import java.util.Map;

/**
 * 服务器之间长连接 接收服务器返回
 */
public interface WbHandle {

    //判断改类是否执行该方法
    public boolean detach(String event);

    //执行
    public boolean call(String event,Map map);
}
