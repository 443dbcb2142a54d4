/*
 * Forwards each call unchanged to the android.util.Log method of the same level, so tags and
 * levels are filtered by logcat as usual.
 */
package logger;

import android.util.Log;

/**
 * The app's log writer over android.util.Log. The "Line" variants write one already split line of a long message.
 */
public abstract class TraceLogger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Writes exactly as info does; splitting a long message into lines is left to the caller.
     */
    public static void infoLine(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * The throwable variant adds the stack trace of t after the message.
     */
    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void verbose(String tag, String msg, Throwable t) {
        Log.v(tag, msg, t);
    }

    public static void verboseLine(String tag, String msg) {
        Log.v(tag, msg);
    }
}
