/*
 * Adds a single public password field; leave it null when none is sent.
 */
package com.model.request;

import com.pc.chbase.api.BaseParam;

/**
 * 退出登录请求参数。家庭用户不带密码，企业用户带 6 位退出密码。
 */
public class LoginOutParam extends BaseParam {
    public String password;
}
