/*
 * Wraps each android.util.Log level in a static method that logs only while the shared enabled
 * flag is true, so setting that flag to false silences every call made through this class.
 */
package jp.co.zennedor.lyrimokit;

import android.util.Log;

final class LyrimoLog {

    /**
     * Each method reads it at the moment of the call, so changing it affects the very next log
     * call.
     */
    public static boolean enabled = true;

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.d(tag, msg, throwable);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.e(tag, msg, throwable);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.i(tag, msg, throwable);
        }
    }

    public static void v(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.v(tag, msg, throwable);
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.w(tag, msg, throwable);
        }
    }

    /**
     * Logs only the throwable under the tag, with no message text.
     */
    public static void w(String tag, Throwable throwable) {
        if (enabled) {
            Log.w(tag, throwable);
        }
    }

    /**
     * constructor
     */
    public LyrimoLog() {
    }
}
