/*
 * Checks that the installed com.letv.tvos.intermodal package has version code 58 or higher. On a
 * lower version, for example 57, it logs the unsupported version, shows a toast and returns false.
 */
package com.letv.tvos.intermodal.version;

import android.content.Context;

import com.letv.tvos.intermodal.log.Log2;
import com.letv.tvos.intermodal.utils.AppUtils;
import com.letv.tvos.intermodal.utils.ToastUtils;

public final class VersionChecker {

    public static boolean isSupported(Context aContext) {
        int version = AppUtils.getVersionCode(aContext, "com.letv.tvos.intermodal");
        if (version >= 58) {
            return true;
        }
        Log2.tag("LeIntermodalSdk").unsupported(version);
        ToastUtils.getInstance(aContext).show("您好！当前版本不支持此功能！");
        return false;
    }

}
