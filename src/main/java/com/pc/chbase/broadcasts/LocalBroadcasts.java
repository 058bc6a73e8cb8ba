/*
 * Static helpers over the LocalBroadcastManager of the application context, so callers pass no
 * Context; broadcasts sent here stay inside this app's process.
 */
package com.pc.chbase.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pc.BaseApplication;

/**
 * 应用内广播(LocalBroadcastManager)
 */
public class LocalBroadcasts {

    private static LocalBroadcastManager getManager() {
        // Looked up on each call, which needs BaseApplication.onCreate to have stored the context
        // first.
        return LocalBroadcastManager.getInstance(BaseApplication.getAppContext());
    }

    public static void registerLocalReceiver(BroadcastReceiver receiver, String... actions) {
        // A null receiver or an empty action list registers nothing, with no error.
        if (receiver == null || actions == null || actions.length == 0) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        // All the actions go into one filter, so the receiver is registered once.
        for (String action : actions) {
            filter.addAction(action);
        }
        getManager().registerReceiver(receiver, filter);
    }

    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter... filters) {
        if (receiver == null || filters == null) {
            return;
        }
        // Each filter is a separate registration of the same receiver, so the receiver can match
        // through several filters.
        for (IntentFilter filter : filters) {
            getManager().registerReceiver(receiver, filter);
        }
    }

    /**
     * A null receiver (none was registered) is ignored.
     */
    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            getManager().unregisterReceiver(receiver);
        }
    }

    public static void sendLocalBroadcast(Intent intent) {
        getManager().sendBroadcast(intent);
    }
}
