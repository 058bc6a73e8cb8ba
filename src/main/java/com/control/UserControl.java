/*
 * Keeps the current user's record in a lazily created singleton, caching it in memory and
 * persisting it through PreferencesManager under one key, and also stores a QR bitmap as a string.
 * The permission checks read that cache and, when they fail, show a login or remaining-songs
 * prompt on the given Context. updaeUserInfo marks the cached user as VIP, posts a payment event
 * on EventBus and then starts a new login request.
 */
package com.control;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.miao.userinfo.UserInfo;
import com.jaldavio.EventBus.EventPaySuccess;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.zensaTra.model.SongInfo;
import com.utils.BitmapTransformation;
import com.utils.MyUtil;

import lptv.bean.PackageInformationBean;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 用户信息动态
 */
public class UserControl {


    /**
     * In-memory copy of the user; null means not loaded yet or cleared, so getUserInfo reads
     * storage again.
     */
    private PackageInformationBean.UserBean mUserInfo = null;
    public static final String KEY_USER_INFO = "user_info";

    public static UserControl getInstance() {
        initInstance();
        return sInstance;
    }

    /**
     * Creates the single instance on the first call; later calls reuse it.
     */
    public static void initInstance() {
        if (sInstance == null) {
            sInstance = new UserControl();
        }
    }

    private static UserControl sInstance;


    public PackageInformationBean.UserBean getUserInfo() {
        if (mUserInfo == null) {
            // Storage is read only while the cache is empty, so a null result repeats the read on
            // every call.
            mUserInfo = PreferencesManager.getInstance().
                getObject(KEY_USER_INFO, PackageInformationBean.UserBean.class);
        }
        return mUserInfo;
    }


    public void setUserInfo(PackageInformationBean.UserBean userInfo) {
        this.mUserInfo = userInfo;
        PreferencesManager.getInstance().
            putObject(KEY_USER_INFO, userInfo);
    }

    private static String Small_program = "Small_program";

    public void setSmallprogramQR(Bitmap bitmap) {

        String imageString = BitmapTransformation.convertIconToString(bitmap);
        PreferencesManager.getInstance().
            putString(Small_program, imageString);
    }

    public Bitmap getSmallprogramQR() {
        // An empty stored string means no QR was saved, so null is returned instead of decoding.
        if (PreferencesManager.getInstance().getString(Small_program, "").equals("")) {
            return null;
        }
        Bitmap bitmap = BitmapTransformation.convertStringToIcon(PreferencesManager.getInstance().getString(Small_program, ""));
        return bitmap;
    }

    public void clearUserInfo() {
        PreferencesManager.getInstance().
            putObject(KEY_USER_INFO, "");
        // Clearing the cache makes the next getUserInfo read the emptied entry back from storage.
        mUserInfo = null;
    }

    /**
     * @Description: 是否是有效的vip用户
     */
    public boolean isVipeffectiveUser() {
        PackageInformationBean.UserBean userInfo = getUserInfo();
        if (userInfo != null && userInfo.getIsvip() == 1) {
            return true;
        }
        return false;
    }

    /**
     * @Description: 是否有用户登录信息
     */
    public boolean Is_Have_Login_UserInfo(Context mContext) {
        if (UserControl.getInstance().getUserInfo() != null) {
            return true;
        }
        // With no user, the login dialog is shown before false is returned.
        MyUtil.showLoginDialogView(mContext);
        return false;
    }

    /**
     * @Description: 是否有点歌权限
     */
    public boolean Is_Have_song_permissions(Context mContext, SongInfo songInfo) {

        if (Is_Have_Login_UserInfo(mContext)) {
            return true;
        }
        return false;
    }

    public boolean Is_Have_song_permissions(Context mContext) {

        // VIP users skip the quota; others pass while BaseConfig.remain is above zero, e.g. remain
        // 3 gives true, remain 0 shows the remaining-songs prompt and gives false.
        if (UserControl.getInstance().isVipeffectiveUser()) {
            return true;
        }
        if (BaseConfig.remain <= 0) {
            MyUtil.showResidueSongs(mContext);
            return false;
        }

        return true;
    }

    /**
     * @Description: 是否是vip用户
     */
    public boolean isVipUser() {
        PackageInformationBean.UserBean userInfo = getUserInfo();
        if (userInfo != null && userInfo.isVip()) {
            return true;
        }
        return false;
    }

    public void updaeUserInfo() {
        PackageInformationBean.UserBean userInfo = getUserInfo();
        // Read before setVip so the check below can tell a new VIP from one who already was.
        boolean oldStateVip = userInfo != null && userInfo.isVip();
        if (userInfo != null) {
            userInfo.setVip();
            BaseConfig.isvip = 1;
        }

        // The true event is posted only when the user was not VIP before and BaseConfig.isvip is 1
        // now; otherwise the no-argument event is sent.
        if (!oldStateVip && BaseConfig.isvip == 1) {
            EventBus.getDefault().post(new EventPaySuccess(true));
        } else {
            EventBus.getDefault().post(new EventPaySuccess());
        }
        // Only the cached object was changed above and preferences are not rewritten here; a null
        // user serializes to the JSON text null.
        String userInfo1 = new Gson().toJson(getUserInfo());
        UserInfo.UserInfo(userInfo1);
        LoginControl.getInstance().requestLoginIn();
    }
}
