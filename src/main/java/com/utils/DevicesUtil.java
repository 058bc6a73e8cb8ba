/*
 * Sends a token-authorised GET describing the device for device management. It covers build
 * fields, versions, screen size and density, memory and storage figures, the channel and the Wi-Fi
 * MAC. The signature covers only the timestamp and the six build fields. On a "200" reply the
 * returned data becomes the player type only when none is set yet, so a non-empty value from
 * registration is kept. Errors are ignored.
 */
package com.utils;

import android.os.Build;

import com.control.Contants;
import com.control.LoginControl;
import com.model.OkhttpCallBack.GetDevicesInfoCallBack;
import com.model.OkhttpInfo.GetDevicesInfo;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class DevicesUtil {

    //================用于设备管理,上报设备信息
    public static void postdevinfogetView() {
        // One timestamp feeds both the timestamp field and the signature.
        final long timestamp = System.currentTimeMillis();
        // Screen size is sent as width*height, for example 1920*1080. runmemory is total RAM in
        // bytes from /proc/meminfo, or 0 on failure. sdcard is free space on external storage, or
        // in the app files directory. tvmemory is half the free space of the data partition.
        OkHttpUtils.get()                                 //建立get请求
                .url(Contants.URL_GET_DEVICES)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN) //添加请求头
                .addParams("deviceinfo", android.os.Build.BOARD)
                .addParams("customerworker", android.os.Build.BRAND)
                .addParams("cpudirect", android.os.Build.CPU_ABI)
                .addParams("hardware", Build.MANUFACTURER)
                .addParams("devicesstyle", Build.MODEL)
                .addParams("madefirm", Build.MANUFACTURER)
                .addParams("timestamp", timestamp + "")
                .addParams("appversion", OtherUtil.getversionName())    //app版本号
                .addParams("version_new",OtherUtil.getversionName1())   //公模版本号
                .addParams("signature", InterfaceStitchingutil.signature(timestamp, android.os.Build.BOARD, android.os.Build.BRAND, Build.CPU_ABI, Build.MANUFACTURER, Build.MODEL, Build.MANUFACTURER))//签名参数
                .addParams("uid", LoginControl.getInstance().getUidDate())//设备唯一标识 uid
                .addParams("fenbianlv",OtherUtil.getwidth()+"*"+OtherUtil.getheight())//显示分辨率
                .addParams("dpi",OtherUtil.getmDensity()+"" )                       //DPI
                .addParams("runmemory",FileControl.getTotalMemory()+"" )            //设备运行内存总量
                .addParams("systemversion",OtherUtil.getSystemVersion())        //系统版本
                .addParams("sdcard",FileControl.getSDAvailableSize()+"" )           //sd卡剩余空间
                .addParams("tvmemory",FileControl.getRomAvailableSize()+"" )        //存储空间
                .addParams("code", MyUtil.getChannel())   //渠道号
                .addParams("mac",OtherUtil.GetWifimac()).build()
                .execute(new GetDevicesInfoCallBack() {
                    @Override
                    public void onResponse(GetDevicesInfo data, int id) {
                        if (data.getStatus_code().equals("200")) {
                            // getdevice() must not return null here, since equals is called on it.
                            if (LoginControl.getInstance().getdevice().equals("")){
                                PreferencesManager.getInstance().putString(BaseConfig.PLATFORMAT,data.getData());
                                LoginControl.getInstance().setdevice(data.getData());
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                });
    }
}
