/*
 * Checks AppManager's answers and callbacks against the AppManagerService singleton, which the
 * tests feed directly as the engine would. Because the service is process-wide, each test uses its
 * own package names and the initApps checks match with patterns, so entries the singleton already
 * holds do not matter. Recorder turns each callback into a string and can make chosen callbacks
 * throw once to exercise AppManager's error handling.
 */
package com.seltatra.gaia.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.seltatra.gaia.client.core.AppObserverWrapper;
import com.seltatra.gaia.client.core.HostCore;
import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GInstallProgress;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.server.app.AppManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * The same instance HostCore.startup registers, so changes made here are what AppManager
     * reads.
     */
    private final AppManagerService engine = AppManagerService.get();
    private AppManager appManager;

    /** Writes down each callback; throws from the ones named in failing. */
    private static class Recorder implements AppObserverWrapper {
        /**
         * The first word of each event names the callback, which is what failing entries are
         * matched against.
         */
        final List<String> events = new ArrayList<>();
        final List<String> failing = new ArrayList<>();

        private void record(String event) {
            events.add(event);
            // The event is recorded before throwing, so a failing call still appears in events;
            // removing the name from failing makes each listed callback throw only once.
            if (failing.remove(event.split(" ")[0])) {
                throw new IllegalStateException(event);
            }
        }

        @Override
        public void initApps(List<GuestAppInfo> guestApps, List<AppProceedInfo> proceeds, Exception error) {
            List<String> names = new ArrayList<>();
            for (GuestAppInfo app : guestApps) {
                names.add(app.packageName);
            }
            for (AppProceedInfo proceed : proceeds) {
                names.add(proceed.packageName + "/" + proceed.userId);
            }
            // The error's message is appended, so a retried initApps carrying an exception shows
            // the earlier event inside its own.
            record("initApps " + names + " " + (error == null ? null : error.getMessage()));
        }

        @Override
        public void onStartProceed(AppProceedInfo proceedInfo) {
            record("onStartProceed " + proceedInfo.packageName + "/" + proceedInfo.userId);
        }

        @Override
        public void onFinishProceed(AppProceedInfo proceedInfo) {
            record("onFinishProceed " + proceedInfo.packageName + "/" + proceedInfo.userId);
        }

        @Override
        public void onLoadedPkgAdded(GuestAppInfo appInfo) {
            record("onLoadedPkgAdded " + appInfo.packageName);
        }

        @Override
        public void onLoadedPkgReplaced(GuestAppInfo appInfo) {
            record("onLoadedPkgReplaced " + appInfo.packageName);
        }

        @Override
        public void onLoadedPkgRemoved(String packageName) {
            record("onLoadedPkgRemoved " + packageName);
        }
    }

    @Before
    public void setUp() {
        // startup must come before AppManager use so the context is set and the "app" service
        // registered.
        HostCore.get().startup(RuntimeEnvironment.getApplication());
        appManager = AppManager.getInstance();
        appManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void guestApps() {
        engine.addApp(new GuestAppInfo("com.guest.apps", new int[] {10001, 10002}));
        assertTrue(appManager.isAppInstalled("com.guest.apps"));
        assertFalse(appManager.isAppInstalled("com.guest.absent"));
        assertEquals("com.guest.apps", appManager.getAppInfo("com.guest.apps").packageName);
        assertNull(appManager.getAppInfo("com.guest.absent"));
        assertArrayEquals(new int[] {10001, 10002}, appManager.getAppUids("com.guest.apps"));
        assertNull(appManager.getAppUids("com.guest.absent"));
    }

    @Test
    public void proceeds() {
        engine.startProceed(new AppProceedInfo("com.guest.proceeds", 0));
        engine.startProceed(new AppProceedInfo("com.guest.proceeds", 10));
        // getProceedInfo reads user 0, so it returns the first proceed, not the user 10 one.
        assertEquals(0, appManager.getProceedInfo("com.guest.proceeds").userId);
        assertEquals(10, appManager.getProceedInfoForUser("com.guest.proceeds", 10).userId);
        assertNull(appManager.getProceedInfoForUser("com.guest.proceeds", 11));

        assertEquals(10, appManager.removeProceed("com.guest.proceeds", 10).userId);
        assertNull(appManager.getProceedInfoForUser("com.guest.proceeds", 10));
        // A second removal of the same proceed returns null.
        assertNull(appManager.removeProceed("com.guest.proceeds", 10));

        // release clears every remaining proceed, including the user 0 one.
        appManager.release();
        assertNull(appManager.getProceedInfo("com.guest.proceeds"));
    }

    @Test
    public void installProgress() {
        GInstallProgress progress = new GInstallProgress("com.guest.progress", 40);
        engine.updateInstallProgress(progress);
        assertSame(progress, appManager.getInstallProgress("com.guest.progress"));
        assertNull(appManager.getInstallProgress("com.guest.absent"));
    }

    @Test
    public void observing() throws Exception {
        engine.addApp(new GuestAppInfo("com.guest.seen", new int[] {10003}));
        engine.startProceed(new AppProceedInfo("com.guest.seen", 0));
        Recorder recorder = new Recorder();
        appManager.registerObserver(recorder);
        String init = recorder.events.get(0);
        // The snapshot lists apps, then proceeds as package/user, then the null error; other
        // entries may surround them.
        assertTrue(init, init.matches("initApps \\[.*com\\.guest\\.seen,.*com\\.guest\\.seen/0.*\\] null"));

        engine.addApp(new GuestAppInfo("com.guest.observed", new int[] {10004}));
        // The second add of the same package arrives as onLoadedPkgReplaced.
        engine.addApp(new GuestAppInfo("com.guest.observed", new int[] {10005}));
        engine.startProceed(new AppProceedInfo("com.guest.observed", 0));
        // Removing through AppManager still produces onFinishProceed, since the service broadcasts
        // it.
        appManager.removeProceed("com.guest.observed", 0);
        engine.removeApp("com.guest.observed");
        // Removing an absent package sends nothing, so the expected list has one
        // onLoadedPkgRemoved.
        engine.removeApp("com.guest.observed");
        assertEquals(List.of(init,
                "onLoadedPkgAdded com.guest.observed",
                "onLoadedPkgReplaced com.guest.observed",
                "onStartProceed com.guest.observed/0",
                "onFinishProceed com.guest.observed/0",
                "onLoadedPkgRemoved com.guest.observed"), recorder.events);
        // release ends the com.guest.seen proceed started before registration, and the observer
        // hears it.
        appManager.release();
        assertTrue(recorder.events.contains("onFinishProceed com.guest.seen/0"));
    }

    @Test
    public void callbackErrors() throws Exception {
        engine.addApp(new GuestAppInfo("com.guest.errors", new int[] {10006}));
        Recorder recorder = new Recorder();
        // Both callbacks throw on their first call only.
        recorder.failing.add("initApps");
        recorder.failing.add("onStartProceed");
        appManager.registerObserver(recorder);
        // Stripping the trailing null leaves initApps with the lists, used to build both expected
        // events.
        String lists = recorder.events.get(0).replace(" null", "");
        assertTrue(lists.contains("com.guest.errors"));
        // When initApps throws, AppManager is expected to call it again with the same lists and
        // the thrown exception, whose message is the first event; that second call no longer
        // throws.
        assertEquals(List.of(lists + " null", lists + " " + lists + " null"), recorder.events);

        engine.startProceed(new AppProceedInfo("com.guest.errors", 0));
        // A throwing onStartProceed is still recorded and does not escape; AppManager is expected
        // to log it as an error under asdf-AppManager with a message starting onStartProceed
        // callback error.
        assertEquals("onStartProceed com.guest.errors/0", recorder.events.get(2));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("asdf-AppManager")) {
            logged |= item.type == Log.ERROR && item.msg.startsWith("onStartProceed callback error");
        }
        assertTrue(logged);
    }
}
