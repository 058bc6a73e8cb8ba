/*
 * Handles a VIP-status broadcast by forwarding the jtvip and cyvip flags to the listener held by
 * the SDK singleton.
 */
package com.letv.tvos.intermodal.vip.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.letv.tvos.intermodal.impl.SdkImpl;

/**
 * user is vip
 */
public class LeVipReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String pkgName = context.getPackageName();
        // Acts only when the intent names this app's own package, a listener is registered and the
        // action matches; anything else is ignored.
        if (!TextUtils.isEmpty(pkgName) && pkgName.equals(intent.getPackage()) && SdkImpl.getInstance().vipListener != null && "com.letv.tvos.intermodal.vip.success".equals(intent.getAction())) {
            Log.i("LeIntermodalSdk", "onReceive: " + pkgName + " 会员");
            // Missing extras default to false.
            boolean jtVip = intent.getBooleanExtra("jtvip", false);
            boolean cyVip = intent.getBooleanExtra("cyvip", false);
            SdkImpl.getInstance().vipListener.onLeVip(jtVip, cyVip);
        }
    }
}
