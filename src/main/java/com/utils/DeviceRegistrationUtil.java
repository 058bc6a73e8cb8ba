/*
 * Registers the device with a token-authorised form post, then applies the server reply to shared
 * configuration: video format, roll and streaming flags, player type, storage figures and update
 * details. The signature covers only the timestamp and the channel code. After any reply, whatever
 * its status, it starts the device-info report and a selected-song list request, and it posts a
 * logout event when the caller asked for a prompt. A network error only clears the success flag.
 */
package com.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.control.Contants;
import com.control.LoginControl;
import com.control.SongControl;
import com.github.dalveto.activity.MainActivity;
import com.google.gson.Gson;
import com.model.OkhttpCallBack.DeviceRegCallBack;
import com.model.OkhttpInfo.DeviceRegInfo;
import com.jaldavio.EventBus.EventLoginOut;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.parentcalendar.config.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DeviceRegistrationUtil {
    private  static String TAG= "DeviceRegistrationUtil";

    /**
     * Set true by a "200" reply and false by a request error; a reply with any other status leaves
     * the previous value in place.
     */
    private static boolean hasRegisterSuccess=false;

    public  static boolean getRegisterStatus (){
        return hasRegisterSuccess;
    }
    /**
     * 注册发送时间戳,渠道号
     */
    public static  void  DeviceRegistration (Context context,final boolean Is_need_Prompt){
        // Shared by the logs, the timestamp field and the signature.
        final long timestamp = System.currentTimeMillis();
        Log.e("DeviceRegistration",LoginControl.getInstance().getUidDate());
        Log.e("DeviceRegistration", timestamp + "");
        Log.e("DeviceRegistration", MyUtil.getChannel());
        Log.e("DeviceRegistration", android.os.Build.BOARD);
        Log.e("DeviceRegistration", android.os.Build.CPU_ABI);
        Log.e("DeviceRegistration", Build.MANUFACTURER);
        Log.e("DeviceRegistration", Build.MODEL);
        Log.e("DeviceRegistration", Build.MANUFACTURER);
        Log.e("DeviceRegistration","signature"+ InterfaceStitchingutil.signature(timestamp, MyUtil.getChannel()));
        Log.e("DeviceRegistration", "URL "+ Contants.URL_DEVICE_REGISTERED);
        Log.e("DeviceRegistration uid", "uid "+ LoginControl.getInstance().getUidDate());
        // The "" + prefixes turn a null value into the text "null" instead of passing null to
        // addParams.
        OkHttpUtils.post()
                .url(Contants.URL_DEVICE_REGISTERED)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN)
                .addParams("uid", ""+LoginControl.getInstance().getUidDate())
                .addParams("timestamp", timestamp + "")
                .addParams("code", ""+MyUtil.getChannel())
                .addParams("deviceinfo", ""+Build.BOARD)
                .addParams("customerworker", ""+Build.BRAND)
                .addParams("cpudirect", ""+Build.CPU_ABI)
                .addParams("hardware", ""+Build.MANUFACTURER)
                .addParams("devicesstyle", Build.MODEL+"")
                .addParams("madefirm", ""+Build.MANUFACTURER)
                .addParams("signature", InterfaceStitchingutil.signature(timestamp,MyUtil.getChannel())+"")//签名参数
                .addParams("version_new",OtherUtil.getversionName1())//公模Version 版本号
                .build()
                .execute(new DeviceRegCallBack() {
                    @Override
                    public void onResponse(DeviceRegInfo info, int id) {
                        Log.e(TAG, "onResponse " + new Gson().toJson(info));
                        if (info.getStatus_code().equals("200")) {
                            hasRegisterSuccess=true;
                            // Only a non-null default type updates the formats. "0" keeps the
                            // user's stored VIDEOTYPE (default 0) as LOCALFORMAT. Any other value,
                            // for example "2", becomes LOCALFORMAT "2" directly, and VIDEOTYPE is
                            // stored as 1.
                            if (info.getData().getDefaultType()!=null){
                                AppConfig.VIDEOFORMAT = info.getData().getDefaultType();
                                if (AppConfig.VIDEOFORMAT.equals("0")) {
                                    AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, 0));
                                } else {
                                    AppConfig.LOCALFORMAT = AppConfig.VIDEOFORMAT;
                                    PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 1);
                                }
                            }
                            // This only turns the roll flag on; a value other than 1 does not
                            // clear an earlier true.
                            if (info.getData().getIsroll()==1){
                                LoginControl.getInstance().setIs_Need_roll(true);
                            }

                            //后台下发的播放器类型,非空时保存到PLATFORMAT
                            if (info.getData().getPlayer().equals("")){
                                // An empty player is still handed to setdevice but is not
                                // persisted. DevicesUtil.postdevinfogetView, called below, fills
                                // the device from its own reply only while the device is empty.
                                LoginControl.getInstance().setdevice(info.getData().getPlayer());
                            }else {
                                PreferencesManager.getInstance().putString(BaseConfig.PLATFORMAT,info.getData().getPlayer());
                                LoginControl.getInstance().setdevice(info.getData().getPlayer());
                            }


                            //是否是直播
                            if (info.getData().getIsstream()==1) {
                                // Like the roll flag, this only ever switches streaming on.
                                LoginControl.getInstance().SetIs_Streaming_Media(true);
                            }



                            //设备空间总大小、已用及剩余空间的大小
                            BaseConfig.remain=info.getData().getRemain();
                            // Storage figures are copied as the server sends them, with no unit
                            // conversion.
                            BaseConfig.total=info.getData().getTotal();
                            BaseConfig.used=info.getData().getUsed();

                            // Update details are copied into MainActivity's static fields only
                            // when iscover is 1.
                            if (info.getData().getIscover()==1){
                                MainActivity.fileurl=info.getData().getFileurl();
                                MainActivity.Version=info.getData().getVersion();
                                MainActivity.releaseDate=info.getData().getReleaseDate();
                            }
                        }
                        // Runs for every reply, including one with a non-"200" status, so the
                        // device report and the song list request do not depend on registration
                        // success.
                        DevicesUtil.postdevinfogetView();
                        SongControl.getInstance().requestSelectedSongList(0L,null);
                        if (Is_need_Prompt) {
                            // Posted after all settings above are applied, so subscribers see the
                            // updated values.
                            EventBus.getDefault().post(new EventLoginOut());
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError " + e.getMessage());
                        hasRegisterSuccess=false;
                    }
                });
    }
}
