/*
 * Drives the whole flow once and prints each answer: the host core registers the service,
 * AppManager registers an observer that prints each callback, the engine singleton is fed apps,
 * proceeds and progress directly, then AppManager queries and GaiaGuestConfig values are printed.
 * Callback lines interleave with query lines at the moment each change happens.
 */
package com.seltatra.gaia;

import android.app.Application;

import com.seltatra.gaia.app.AppManager;
import com.seltatra.gaia.client.core.AppObserverWrapper;
import com.seltatra.gaia.client.core.HostCore;
import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GInstallProgress;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.server.app.AppManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The library's example, with Robolectric as the phone: it does the launcher's part (start the
 * host core, watch and ask AppManager) and the engine's (add guest apps, start proceeds), and
 * prints what comes back. Run it with: mvn -B test -Dtest=GaiaExample
 */
@RunWith(RobolectricTestRunner.class)
public class GaiaExample {

    /**
     * Prints none for a missing proceed instead of failing on null.
     */
    private static String describe(AppProceedInfo p) {
        return p == null ? "none" : p.packageName + " for user " + p.userId;
    }

    private static void print(String what, Object answer) {
        System.out.println(what + ": " + answer);
    }

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        HostCore.get().startup(application);
        AppManager appManager = AppManager.getInstance();
        appManager.init(application);

        appManager.registerObserver(new AppObserverWrapper() {
            @Override
            public void initApps(List<GuestAppInfo> guestApps, List<AppProceedInfo> proceeds, Exception error) {
                // On a fresh service this prints 0 apps, 0 proceeds, error null.
                print("observer initApps", guestApps.size() + " apps, " + proceeds.size() + " proceeds, error " + error);
            }

            @Override
            public void onStartProceed(AppProceedInfo proceedInfo) {
                print("observer onStartProceed", describe(proceedInfo));
            }

            @Override
            public void onFinishProceed(AppProceedInfo proceedInfo) {
                print("observer onFinishProceed", describe(proceedInfo));
            }

            @Override
            public void onLoadedPkgAdded(GuestAppInfo appInfo) {
                print("observer onLoadedPkgAdded", appInfo.packageName);
            }

            @Override
            public void onLoadedPkgReplaced(GuestAppInfo appInfo) {
                print("observer onLoadedPkgReplaced", appInfo.packageName);
            }

            @Override
            public void onLoadedPkgRemoved(String packageName) {
                print("observer onLoadedPkgRemoved", packageName);
            }
        });

        // The engine's part: it installs and runs the guest apps.
        AppManagerService engine = AppManagerService.get();
        // The first add of each package prints onLoadedPkgAdded; the third call re-adds
        // com.example.chat with two uids and prints onLoadedPkgReplaced.
        engine.addApp(new GuestAppInfo("com.example.chat", new int[] {10010}));
        engine.addApp(new GuestAppInfo("com.example.game", new int[] {10020}));
        engine.addApp(new GuestAppInfo("com.example.chat", new int[] {10010, 10011}));
        // Users 0 and 10 of one package are separate proceeds, each printing onStartProceed.
        engine.startProceed(new AppProceedInfo("com.example.chat", 0));
        engine.startProceed(new AppProceedInfo("com.example.chat", 10));
        // Progress updates send no callback.
        engine.updateInstallProgress(new GInstallProgress("com.example.game", 75));

        print("isAppInstalled com.example.chat", appManager.isAppInstalled("com.example.chat"));
        print("isAppInstalled com.example.absent", appManager.isAppInstalled("com.example.absent"));
        print("getAppInfo com.example.game", appManager.getAppInfo("com.example.game").packageName);
        // Prints [10010, 10011], the uids from the replacing add.
        print("getAppUids com.example.chat", Arrays.toString(appManager.getAppUids("com.example.chat")));
        // Without a user the lookup uses user 0, printing com.example.chat for user 0.
        print("getProceedInfo com.example.chat", describe(appManager.getProceedInfo("com.example.chat")));
        print("getProceedInfoForUser com.example.chat 10",
                describe(appManager.getProceedInfoForUser("com.example.chat", 10)));
        print("getInstallProgress com.example.game", appManager.getInstallProgress("com.example.game").progress + "%");
        // The onFinishProceed line for user 10 prints before this line, since the callback fires
        // inside removeProceed.
        print("removeProceed com.example.chat 10", describe(appManager.removeProceed("com.example.chat", 10)));
        // release ends the remaining user 0 proceed, printing onFinishProceed, so the next lookup
        // prints none.
        appManager.release();
        print("getProceedInfo after release", describe(appManager.getProceedInfo("com.example.chat")));
        // Prints onLoadedPkgRemoved com.example.game.
        engine.removeApp("com.example.game");

        // Reads VM bitness before the values that depend on it; GaiaGuestConfigTest expects 64-bit
        // here, so is64BitVm prints true and getNativeLibPath prints /system/lib64.
        GaiaGuestConfig.detect64BitVm();
        // Per GaiaGuestConfigTest, vuid 5 yields the host package authority ending in 5 and vuid
        // 250 the helper package authority ending in 250.
        print("getProviderStubAuthorityFor 5", GaiaGuestConfig.getProviderStubAuthorityFor(5));
        print("getProviderStubAuthorityFor 250", GaiaGuestConfig.getProviderStubAuthorityFor(250));
        // Prints false, since no helper package is installed.
        print("isHelperUpgradeAvailable", GaiaGuestConfig.isHelperUpgradeAvailable());
        print("is64BitVm", GaiaGuestConfig.is64BitVm());
        print("getNativeLibPath", GaiaGuestConfig.getNativeLibPath());
        // Half the core count above four cores, else 2; for example 8 cores print 4.
        print("ThreadPoolConfig.POOL_SIZE", GaiaGuestConfig.ThreadPoolConfig.POOL_SIZE);
    }
}
