/*
 * Thin static wrappers over android.util.Log; logFormat runs String.format on every call, so a
 * pattern that does not match its arguments throws there.
 */
package com.seltatra.gaia.helper.utils;

import android.util.Log;

public final class GaiaLog {
    private GaiaLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logFormat(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
