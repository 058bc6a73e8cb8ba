// Stand-in for the NewTV (CIBN) OTT SDK (tv.newtv.ottsdk), not to be had. It is the licence,
// sign-in and ad service of that platform, so this stand-in refuses: init fails, device login
// answers nothing, every programme check answers "not authorised" and there are no ads. Log
// records are written to the Android log only.
package tv.newtv.ottsdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class NewtvSdk {
    private static final String TAG = "NewtvSdk";
    /** Returned by init: the platform service is not present. */
    public static final int INIT_NOT_AVAILABLE = -1;

    private static NewtvSdk instance;

    private final LoginObj loginObj = new LoginObj();
    private final AdObj adObj = new AdObj();
    private final CheckQueryObj checkQueryObj = new CheckQueryObj();
    private final LogObj logObj = new LogObj();

    public static synchronized NewtvSdk getInstance() {
        if (instance == null) {
            instance = new NewtvSdk();
        }
        return instance;
    }

    /** 0 would mean ready; the platform service is not here, so this always fails. */
    public int init(Context context, String appKey, String channel, String appSecret, String extra) {
        Log.w(TAG, "NewTV OTT service not available (channel " + channel + ")");
        return INIT_NOT_AVAILABLE;
    }

    /** Device facts for the platform service, which is not here. */
    public void setData(String key, String value) {
    }

    public LoginObj getLoginObj() {
        return loginObj;
    }

    public AdObj getAdObj() {
        return adObj;
    }

    public CheckQueryObj getCheckQueryObj() {
        return checkQueryObj;
    }

    public LogObj getLogObj() {
        return logObj;
    }

    public static class LoginObj {
        /** The device login reply; empty as the device cannot sign in here. */
        public String deviceLogin(int type) {
            return "";
        }
    }

    public static class AdObj {
        /** No ads: null, which callers read as "no ad". */
        public StringBuffer getAD(Map<String, String> params) {
            return null;
        }

        public void report(Map<String, String> params) {
            Log.d(TAG, "ad report " + params);
        }
    }

    public static class CheckQueryObj {
        /** Whether the programme may be played; never authorised here. */
        public boolean query(String appId, String code, String type) {
            Log.w(TAG, "programme " + code + " not authorised: NewTV service not available");
            return false;
        }
    }

    public static class LogObj {
        public void logUpload(int type, String record) {
            Log.i(TAG, "log " + type + ": " + record);
        }

        /** Waits for pending uploads; nothing is ever pending here. */
        public void logWait() {
        }
    }
}
