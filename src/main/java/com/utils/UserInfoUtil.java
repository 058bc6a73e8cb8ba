/*
 * Requests the first page of purchasable packages through CommonInterface.GETPACKAGES, passing the
 * two version strings from OtherUtil and, when asked, the channel code from MyUtil. The two
 * overloads differ mainly in the order of their parameters. Both stop before any request when no
 * token is set, and results arrive through the supplied APICallback.
 */
package com.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pc.chbase.BaseConfig;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.utils.log.LogUtils;
import com.zensaTra.model.SongInfo;

import lptv.http.httpInterface.CommonInterface;

public class UserInfoUtil {
    /**
     * 请求套餐列表
     *
     * @param callback  回调
     * @param requestLocalPkg  为true时带上渠道号
     */
    public static void UserInfo(long userId, APICallback callback, boolean isLogin, Context context, SongInfo mSongInfo,boolean requestLocalPkg) {
        // TextUtils.isEmpty treats both null and "" as empty, so either value skips the request
        // and the callback is never called.
        if(TextUtils.isEmpty(BaseConfig.TOKEN)){
            LogUtils.i("BaseConfig.TOKEN == null");
            return;
        }
        if(requestLocalPkg){
            // Parameters go as one flat array of alternating names and values: four pairs
            // ("appversion", "page", "code", "version_new") when requestLocalPkg is true,
            // otherwise three without "code".
            CommonInterface.GETPACKAGES(new String[]{
                    "appversion" , OtherUtil.getversionName(),
                    "page" , "1",
                    "code" , MyUtil.getChannel(),
                    "version_new" ,OtherUtil.getversionName1()
            },callback,userId);
        }else {
            CommonInterface.GETPACKAGES(new String[]{
                    "appversion" , OtherUtil.getversionName(),
                    "page" , "1",
                    "version_new" ,OtherUtil.getversionName1()
            },callback,userId);
        }
    }

    /**
     * 请求套餐列表
     *
     * @param callback  回调
     * @param requestLocalPkg  为true时带上渠道号
     */
    public static void UserInfo(long userId, APICallback callback, boolean requestLocalPkg, Context context, SongInfo mSongInfo) {
        // Same guard as the other overload; here the third argument is requestLocalPkg rather than
        // isLogin, so the argument order decides which overload runs.
        if(TextUtils.isEmpty(BaseConfig.TOKEN)){
            LogUtils.i("BaseConfig.TOKEN == null");
            return;
        }
        if(requestLocalPkg){
            // The "code" pair comes first here; the remaining pairs match the other overload.
            CommonInterface.GETPACKAGES(new String[]{
                    "code" , MyUtil.getChannel(),
                    "appversion" , OtherUtil.getversionName(),
                    "page" , "1",
                    "version_new" ,OtherUtil.getversionName1()
            },callback,userId);
        }else {
            CommonInterface.GETPACKAGES(new String[]{
                    "appversion" , OtherUtil.getversionName(),
                    "page" , "1",
                    "version_new" ,OtherUtil.getversionName1()
            },callback,userId);
        }
    }
}
