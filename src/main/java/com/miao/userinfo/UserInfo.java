/*
 * Keeps the latest JSON string in one static field. The static method named like the class stores
 * and logs it, and getUserInfo returns it; the value is null until the first store.
 */
package com.miao.userinfo;

import android.util.Log;

/**
 * 保存最近一次同步的用户信息（PackageInformationBean.UserBean 的 JSON），
 * 会员状态变化后由 UserControl.updaeUserInfo 调用。
 */
public class UserInfo {

    private static String sUserInfoJson;

    /**
     * This is a static method, not a constructor, despite its name; call it as
     * UserInfo.UserInfo(json).
     */
    public static void UserInfo(String userInfoJson) {
        sUserInfoJson = userInfoJson;
        Log.i("UserInfo", "user info updated: " + userInfoJson);
    }

    public static String getUserInfo() {
        return sUserInfoJson;
    }
}
