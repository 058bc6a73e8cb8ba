// Stand-in for the PureMic microphone vendor's client SDK (com.garlelin.puremic), not to be had;
// starts the mic app's player. The mic app is not here, so nothing starts and the answer is false.
package com.garlelin.puremic.aidl.client.util;

import android.content.Context;
import android.util.Log;

import com.garlelin.puremic.aidl.client.entity.ScoreViewButton;

public class PlayerLauncher {
    public static boolean launch(Context context, PlayType type, ScoreViewButton viewButton) {
        Log.w("PlayerLauncher", "PureMic player not available (" + type + ")");
        return false;
    }
}
