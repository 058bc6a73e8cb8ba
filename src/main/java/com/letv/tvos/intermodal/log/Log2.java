/*
 * Small logging facade: tag sets a per-thread tag on every installed logger and returns NO_OP,
 * whose debug, error and unsupported calls fan out to each logger in the loggers array. Each
 * Logger's log consumes that tag, filters by isLoggable, drops empty messages, formats arguments
 * and hands the text to println. With an empty array, calls do nothing.
 */
package com.letv.tvos.intermodal.log;

import android.util.Log;

import java.util.ArrayList;

public final class Log2 {

    /**
     * The tag is kept per thread, so the following call must run on the same thread;
     * tag("A").debug("n=%s", 3) prints "n=3" under tag A.
     */
    public static Logger tag(String tag) {
        // Reading the volatile array once gives the loop one consistent snapshot.
        Logger[] loggers = Log2.loggers;
        for (Logger logger : loggers) {
            logger.tag.set(tag);
        }
        return NO_OP;
    }

    public abstract static class Logger {

        public final ThreadLocal<String> tag = new ThreadLocal<String>();

        public final void log(int priority, String userMsg, Object... args) {
            String tag = this.tag.get();
            if (tag != null) {
                // Removing the tag before the isLoggable check makes it apply to one call only,
                // even if that call is filtered out.
                this.tag.remove();
            }
            if (!isLoggable(priority)) {
                return;
            }
            if (userMsg != null && userMsg.length() == 0) {
                userMsg = null;
            }
            if (userMsg == null) {
                return;
            }
            // Formatting only when arguments are given means a message with % but no args is
            // printed unchanged.
            if (args.length > 0) {
                userMsg = String.format(userMsg, args);
            }
            println(priority, tag, userMsg);
        }

        public boolean isLoggable(int priority) {
            return true;
        }

        public abstract void println(int priority, String tag, String message);

        public void debug(String message, Object... args) {
            // debug logs at INFO, and error at ASSERT.
            log(Log.INFO, message, args);
        }

        public void error(String message, Object... args) {
            log(Log.ASSERT, message, args);
        }

        public void unsupported(Object... objArr) {
            log(Log.ERROR, "This feature is not supported: version:%s", objArr);
        }
    }

    public static final ArrayList<Logger> trees = new ArrayList<Logger>();

    public static volatile Logger[] loggers = new Logger[0];

    // Forwards every call to each logger in loggers.
    public static final Logger NO_OP = new Logger() {
        @Override
        public void println(int priority, String tag, String message) {
            throw new AssertionError("Missing override for log method.");
        }

        @Override
        public void debug(String message, Object... args) {
            for (Logger tree : loggers) {
                tree.debug(message, args);
            }
        }

        @Override
        public void error(String message, Object... args) {
            for (Logger tree : loggers) {
                tree.error(message, args);
            }
        }

        @Override
        public void unsupported(Object... args) {
            for (Logger tree : loggers) {
                tree.unsupported(args);
            }
        }
    };
}
