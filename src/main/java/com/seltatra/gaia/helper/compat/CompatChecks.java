/*
 * Reports whether the device runs Android 10 (API 29, Q) or later.
 */
package com.seltatra.gaia.helper.compat;

import android.os.Build;

public final class CompatChecks {
    private CompatChecks() {
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
