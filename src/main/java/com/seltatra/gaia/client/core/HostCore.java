/*
 * Holds the process-wide application context and, in startup, registers the AppManagerService
 * singleton as the "app" binder that ServiceFetcher looks up by name. startup must run before the
 * package getters, which otherwise dereference a null context; calling it again replaces the
 * context and registers the same service again.
 */
package com.seltatra.gaia.client.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.seltatra.gaia.GaiaGuestConfig;
import com.seltatra.gaia.client.ipc.ServiceFetcher;
import com.seltatra.gaia.helper.utils.GaiaLog;
import com.seltatra.gaia.server.app.AppManagerService;

public final class HostCore {
    private static final String TAG = GaiaGuestConfig.getTagForClass(HostCore.class);
    private static final HostCore INSTANCE = new HostCore();

    private Context context;

    private HostCore() {
    }

    public static HostCore get() {
        return INSTANCE;
    }

    /**
     * Keeps the application context and registers the engine's "app" service.
     */
    public void startup(Context context) {
        // Keeping the application context rather than the one passed in avoids holding an activity
        // alive for the life of the process.
        this.context = context.getApplicationContext();
        ServiceFetcher.addService("app", AppManagerService.get());
    }

    public PackageManager getHostPackageManager() {
        return context.getPackageManager();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Logs the failed call; the caller gets null back.
     */
    public static Object onRemoteException(RemoteException e) {
        GaiaLog.e(TAG, "remote call failed", e);
        return null;
    }
}
