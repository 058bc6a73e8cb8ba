/*
 * Holds a parsed server message; the service reads only data, as a map.
 */
package com.service;

import java.io.Serializable;

/**
 * 服务器返回
 */
public class WsResult implements Serializable {
    public int code;
    public String msg;
    public Object data;
}
