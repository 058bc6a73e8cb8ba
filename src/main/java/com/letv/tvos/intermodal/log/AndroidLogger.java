/*
 * Log2 logger that sends messages to the Android log with a fixed prefix on each tag and drops
 * anything below INFO.
 */
package com.letv.tvos.intermodal.log;

import android.util.Log;

public final class AndroidLogger extends Log2.Logger {

    @Override
    public final void println(int priority, String tag, String message) {
        // A null tag becomes the text "null" after the prefix.
        tag = "[LeIntermodalClient-5.8]-" + tag;
        // ASSERT priority is written directly to the Android log.
        if (priority == Log.ASSERT) {
            Log.println(Log.ASSERT, tag, message);
        } else {
            Log.println(priority, tag, message);
        }
    }

    @Override
    public final boolean isLoggable(int priority) {
        // VERBOSE and DEBUG are dropped, while Log2's debug(), which logs at INFO, still passes.
        return priority >= Log.INFO;
    }

}
