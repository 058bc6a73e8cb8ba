package com.model.OkhttpInfo;

/**
 * 登录 token 轮询（user/logintoken）应答。未登录时 data 为空串。
 */
public class GetTokenInfo {

    public String status_code;
    public String msg;
    public String data;
}
