/*
 * Holds one shared log tag constant; the private constructor keeps the class from being
 * instantiated.
 */
package com.seltatra.gaia.download;

public final class DownloadConfig {
    public static final String TAG = "GaiaDownload";

    private DownloadConfig() {
    }
}
