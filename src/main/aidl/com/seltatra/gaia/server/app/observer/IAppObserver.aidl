package com.seltatra.gaia.server.app.observer;

import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GuestAppInfo;

interface IAppObserver {
    void initApps(in List<GuestAppInfo> guestApps, in List<AppProceedInfo> proceeds);
    void onStartProceed(in AppProceedInfo proceedInfo);
    void onFinishProceed(in AppProceedInfo proceedInfo);
    void onLoadedPkgAdded(in GuestAppInfo appInfo);
    void onLoadedPkgReplaced(in GuestAppInfo appInfo);
    void onLoadedPkgRemoved(String packageName);
}
