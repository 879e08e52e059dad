/*
 * Declares a one-constant enum; its only non-null value is NORMAL.
 */
package com.android.launcher3;

public enum LauncherState {
    NORMAL
}
