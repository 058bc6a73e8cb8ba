/*
 * Static facade that forwards progress, tip and error calls to one shared DefaultSDKSupport,
 * installed by the static initializer and replaceable with setSDKSupport.
 */
package com.pc.chui.support.custom;

import android.content.Context;

/**
 * 进度显示、提示等SDK运行或者公共需要的东西。
 */
public class SDKSupport {


    //默认实现或者空实现
    private static DefaultSDKSupport sSDKSupport;

    static {
        //默认实现
        setSDKSupport(new DefaultSDKSupport());
    }


    /**
     * 设置替换sdkSupport(默认实现所有方法)
     *
     * @param sdkSupport
     */
    public  static void setSDKSupport(DefaultSDKSupport sdkSupport) {

        // A null replacement is ignored and the current one is kept, so after class initialization
        // the forwarding methods always have a target.
        if (sdkSupport == null) {
            return;
        }

        synchronized (SDKSupport.class) {
            SDKSupport.sSDKSupport = sdkSupport;
        }
    }

    /**
     * The field is typed DefaultSDKSupport rather than ISDKSupport, so replacements must subclass
     * it, and that is what supplies the middle-dialog methods.
     */
    public static DefaultSDKSupport getSDKSupport() {

        return sSDKSupport;
    }

    public  static void showProgress(Context context) {

        sSDKSupport.showProgress(context);
    }

    public  static void hideProgress(Context context) {

        sSDKSupport.hideProgress(context);
    }


    public  static void showTip(Context context, String msg) {

        sSDKSupport.showTip(context, msg);
    }

    public  static void showError(Context context, String msg) {

        sSDKSupport.showError(context, msg);
    }



    public static void showProgressMiddle (Context context) {
        sSDKSupport.showProgressMiddle(context);
    }

    public static void hideProgressMiddle (Context context){
        sSDKSupport.hideProgressMiddle(context);
    }
}
