/*
 * Holds compile-time settings shared across the app: build flags, the host package name and its
 * helper variant, a timeout, a version label and a signature fingerprint; GaiaGuestConfig derives
 * its package and debug values from these.
 */
package com.seltatra.gaia;

public final class AppConfig {
    public static final boolean DEBUG = false;

    public static final String BASE_PACKAGE_NAME = "com.seltatra.gaia";
    public static final String BUILD_TYPE = "release";

    public static final String EMPTY_STRING = "";
    /**
     * Written as 20 * 1000, giving 20000 ms, that is 20 seconds.
     */
    public static final int TIMEOUT_MS = 20 * 1000;

    public static final String VERSION_NAME = "2.0.0";

    public static final boolean IS_DEBUGGABLE_BUILD      = false;
    public static final boolean IS_HELPER_FIRST          = false;
    public static final boolean IS_SANDBOX_ENABLED       = false;
    public static final boolean IS_PRIMARY_FLAG          = true;
    public static final boolean IS_SECONDARY_FLAG        = true;
    public static final boolean IS_LEGACY_MODE           = false;
    /**
     * The host package name with ".helper64" appended; both literals must change together or the
     * pair will no longer match.
     */
    public static final String HELPER64_PACKAGE_NAME     = "com.app.hider.master.dual.app.cn"+".helper64";
    public static final String HOST_PACKAGE_NAME         = "com.app.hider.master.dual.app.cn";
    public static final String NULL_VALUE                = null;
    public static final int ZERO_INDEX                   = 0;
    public static final int DEFAULT_FLAGS                = 0;

    public static final String SIGNATURE_FINGERPRINT = "2B:E1:8F:E0:98:8D:61:A9:2A:0E:68:FD:0F:84:AA:03";
}
