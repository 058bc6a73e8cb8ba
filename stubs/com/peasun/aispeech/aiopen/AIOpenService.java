// Stand-in for the Peasun voice assistant's AIOpenService (com.peasun.aispeech), a vendor
// service the home screen starts. The voice engine is not here: the service starts and stops
// and recognises nothing.
package com.peasun.aispeech.aiopen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class AIOpenService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("AIOpenService", "voice engine not available");
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
