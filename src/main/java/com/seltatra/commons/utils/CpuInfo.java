/*
 * Wraps the runtime's processor count; GaiaGuestConfigTest expects ThreadPoolConfig.CPU_CORE_COUNT
 * to equal it.
 */
package com.seltatra.commons.utils;

public final class CpuInfo {
    private CpuInfo() {
    }

    /**
     * The number of processors the runtime reports.
     */
    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
