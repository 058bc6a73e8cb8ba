package com.utils.Net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jaldavio.EventBus.EventNoNet;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化广播：更新Is_Internet并发出EventNoNet(断网时state为-1)
 * <p/>
 * PcApplication registers it for CONNECTIVITY_ACTION at start; the sticky broadcast delivered on
 * registration sets the first value.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    //当前是否有网络,收到第一次广播前按有网处理
    public static boolean Is_Internet = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int netWorkState = NetUtil.getNetWorkState(context);
        Is_Internet = netWorkState != NetUtil.NETWORK_NONE;
        EventBus.getDefault().post(new EventNoNet(netWorkState));
    }
}
