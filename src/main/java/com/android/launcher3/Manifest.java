/*
 * Holds permission names as string constants, nested under a permission class so callers read them
 * as Manifest.permission.NAME.
 */
package com.android.launcher3;

public final class Manifest {
    public static final class permission {
        /**
         * The field shares its enclosing class's name, so code refers to it as
         * Manifest.permission.permission.
         */
        public final static String permission = "com.app.hider.master.dual.app.cn.helper64.permission";

        public final static String INSTALL_SHORTCUT = "com.android.launcher.permission.INSTALL_SHORTCUT";
    }
}
