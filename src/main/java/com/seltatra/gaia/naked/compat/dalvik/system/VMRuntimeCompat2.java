/*
 * Reports through reflection whether the running VM is 64-bit, so the code compiles without that
 * hidden class.
 */
package com.seltatra.gaia.naked.compat.dalvik.system;

public final class VMRuntimeCompat2 {
    private VMRuntimeCompat2() {
    }

    public static final class Util {
        private Util() {
        }

        /**
         * Asks dalvik.system.VMRuntime, which apps cannot link against; false when that fails.
         */
        public static boolean isRunning64BitVM() {
            try {
                Class<?> vmRuntime = Class.forName("dalvik.system.VMRuntime");
                Object runtime = vmRuntime.getMethod("getRuntime").invoke(null);
                return (Boolean) vmRuntime.getMethod("is64Bit").invoke(runtime);
            } catch (Throwable e) {
                return false;
            }
        }
    }
}
