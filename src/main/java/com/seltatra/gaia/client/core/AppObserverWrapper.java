/*
 * Declares the callbacks a registered observer receives: one initApps with the current guest apps
 * and proceeds, then one call per later app or proceed change, in the order the changes happen.
 */
package com.seltatra.gaia.client.core;

import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GuestAppInfo;

import java.util.List;

/**
 * What a caller of AppManager.registerObserver hears about guest apps and their proceeds.
 */
public interface AppObserverWrapper {
    void initApps(List<GuestAppInfo> guestApps, List<AppProceedInfo> proceeds, Exception error);

    void onStartProceed(AppProceedInfo proceedInfo);

    void onFinishProceed(AppProceedInfo proceedInfo);

    void onLoadedPkgAdded(GuestAppInfo appInfo);

    void onLoadedPkgReplaced(GuestAppInfo appInfo);

    void onLoadedPkgRemoved(String packageName);
}
