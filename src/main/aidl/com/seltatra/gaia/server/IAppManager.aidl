package com.seltatra.gaia.server;

import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GInstallProgress;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.server.app.observer.IAppObserver;

interface IAppManager {
    AppProceedInfo getProceedInfo(String packageName);
    void release();
    AppProceedInfo getProceedInfoForUser(String packageName, int userId);
    AppProceedInfo removeProceed(String packageName, int userId);
    boolean isAppInstalled(String packageName);
    GuestAppInfo getAppInfo(String packageName);
    int[] getAppUids(String packageName);
    void registerObserver(IAppObserver observer);
    GInstallProgress getInstallProgress(String packageName);
    void updateInstallProgress(in GInstallProgress progress);
    void removeApp(String packageName);
}
