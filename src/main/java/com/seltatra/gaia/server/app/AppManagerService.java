/*
 * Keeps guest apps, running proceeds and install progress in three maps behind one lock, and
 * pushes each change to observers registered through a RemoteCallbackList. addApp, startProceed
 * and updateInstallProgress write the maps; the IAppManager methods read them, and removeProceed,
 * release and removeApp also delete and notify. Every method is synchronized and notifyObservers
 * runs inside that lock, so callbacks arrive in the order changes were made and no change lands
 * between a new observer's snapshot and its registration.
 */
package com.seltatra.gaia.server.app;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.seltatra.gaia.GaiaGuestConfig;
import com.seltatra.gaia.helper.utils.GaiaLog;
import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GInstallProgress;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.server.IAppManager;
import com.seltatra.gaia.server.app.observer.IAppObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The engine's "app" service: the guest apps, their proceeds and install progress, held in memory.
 * The engine that installs and runs guest apps is not rebuilt; it reports to this service through
 * addApp and startProceed.
 */
public class AppManagerService extends IAppManager.Stub {
    private static final String TAG = GaiaGuestConfig.getTagForClass(AppManagerService.class);
    private static final AppManagerService INSTANCE = new AppManagerService();

    /**
     * LinkedHashMap keeps insertion order, so initApps lists apps in the order first added;
     * re-adding a package keeps its old position.
     */
    private final Map<String, GuestAppInfo> apps = new LinkedHashMap<>();
    /**
     * Keyed by proceedKey, so one package can hold a separate proceed per user.
     */
    private final Map<String, AppProceedInfo> proceeds = new LinkedHashMap<>();
    /**
     * Only the latest progress per package is kept, and no observer hears about it.
     */
    private final Map<String, GInstallProgress> progresses = new LinkedHashMap<>();
    /**
     * RemoteCallbackList drops observers whose process dies, so those need no explicit unregister.
     */
    private final RemoteCallbackList<IAppObserver> observers = new RemoteCallbackList<>();

    private interface ObserverCall {
        void call(IAppObserver observer) throws RemoteException;
    }

    public static AppManagerService get() {
        return INSTANCE;
    }

    /**
     * For example com.example.chat and user 10 give com.example.chat/10.
     */
    private static String proceedKey(String packageName, int userId) {
        return packageName + "/" + userId;
    }

    private void notifyObservers(ObserverCall call) {
        // beginBroadcast snapshots the registered observers and must be paired with
        // finishBroadcast, which the finally guarantees even if a callback throws an unchecked
        // exception.
        int count = observers.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                try {
                    call.call(observers.getBroadcastItem(i));
                } catch (RemoteException e) {
                    GaiaLog.e(TAG, "observer call failed", e);
                }
            }
        } finally {
            observers.finishBroadcast();
        }
    }

    public synchronized void addApp(GuestAppInfo appInfo) {
        // Map.put returns the previous entry, which picks the replaced callback over the added
        // one.
        boolean replaced = apps.put(appInfo.packageName, appInfo) != null;
        notifyObservers(o -> {
            if (replaced) {
                o.onLoadedPkgReplaced(appInfo);
            } else {
                o.onLoadedPkgAdded(appInfo);
            }
        });
    }

    public synchronized void startProceed(AppProceedInfo proceedInfo) {
        proceeds.put(proceedKey(proceedInfo.packageName, proceedInfo.userId), proceedInfo);
        notifyObservers(o -> o.onStartProceed(proceedInfo));
    }

    @Override
    public synchronized AppProceedInfo getProceedInfo(String packageName) {
        // A lookup without a user means user 0.
        return getProceedInfoForUser(packageName, 0);
    }

    @Override
    public synchronized void release() {
        // Iterating a copy lets removeProceed delete from the map without a
        // ConcurrentModificationException; each removal sends its own onFinishProceed.
        for (AppProceedInfo proceedInfo : new ArrayList<>(proceeds.values())) {
            removeProceed(proceedInfo.packageName, proceedInfo.userId);
        }
    }

    @Override
    public synchronized AppProceedInfo getProceedInfoForUser(String packageName, int userId) {
        return proceeds.get(proceedKey(packageName, userId));
    }

    @Override
    public synchronized AppProceedInfo removeProceed(String packageName, int userId) {
        AppProceedInfo proceedInfo = proceeds.remove(proceedKey(packageName, userId));
        if (proceedInfo != null) {
            notifyObservers(o -> o.onFinishProceed(proceedInfo));
        }
        return proceedInfo;
    }

    @Override
    public synchronized boolean isAppInstalled(String packageName) {
        return apps.containsKey(packageName);
    }

    @Override
    public synchronized GuestAppInfo getAppInfo(String packageName) {
        return apps.get(packageName);
    }

    @Override
    public synchronized int[] getAppUids(String packageName) {
        GuestAppInfo appInfo = apps.get(packageName);
        return appInfo == null ? null : appInfo.uids;
    }

    @Override
    public synchronized void registerObserver(IAppObserver observer) throws RemoteException {
        observers.register(observer);
        // The lists are copies, so later changes to the maps do not alter what the observer
        // received; later changes reach it by broadcast instead.
        observer.initApps(new ArrayList<>(apps.values()), new ArrayList<>(proceeds.values()));
    }

    @Override
    public synchronized GInstallProgress getInstallProgress(String packageName) {
        return progresses.get(packageName);
    }

    @Override
    public synchronized void updateInstallProgress(GInstallProgress progress) {
        progresses.put(progress.packageName, progress);
    }

    @Override
    public synchronized void removeApp(String packageName) {
        // Only an actual removal notifies, so removing the same package twice sends one callback.
        if (apps.remove(packageName) != null) {
            notifyObservers(o -> o.onLoadedPkgRemoved(packageName));
        }
    }
}
