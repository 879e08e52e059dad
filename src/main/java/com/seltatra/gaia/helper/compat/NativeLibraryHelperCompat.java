/*
 * Maps a native library folder name, lib64 or lib, to its path under /system; for example
 * getNativeLibPath("lib64") gives /system/lib64.
 */
package com.seltatra.gaia.helper.compat;

public final class NativeLibraryHelperCompat {
    public static final String NATIVE_LIB_DIR_64 = "lib64";
    public static final String NATIVE_LIB_DIR_32 = "lib";

    private NativeLibraryHelperCompat() {
    }

    /**
     * The system's native library folder of that name.
     */
    public static String getNativeLibPath(String dirName) {
        return "/system/" + dirName;
    }
}
