/*
 * Pins down GaiaGuestConfig's answers under Robolectric: permission sets, own-package checks, VM
 * bitness and the stub choice that follows it, helper upgrade detection, provider and service stub
 * names, native library paths and thread pool sizing. Each test starts from the 64-bit VM that
 * setUp detects, switches to 32-bit through ShadowVMRuntime where needed, and fakes the helper
 * package by installing a PackageInfo into the shadow package manager.
 */
package com.seltatra.gaia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;

import com.seltatra.gaia.app.AppManager;
import com.seltatra.gaia.client.core.HostCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVMRuntime;

@RunWith(RobolectricTestRunner.class)
public class GaiaGuestConfigTest {
    private static final String HOST = GaiaGuestConfig.HOST_PACKAGE_NAME;
    private static final String HELPER = GaiaGuestConfig.HELPER64_PACKAGE_NAME;

    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        HostCore.get().startup(application);
        // The bitness answers follow the last detect64BitVm call, so tests that change
        // ShadowVMRuntime call it again before checking.
        GaiaGuestConfig.detect64BitVm();
    }

    /**
     * Only packageName and versionCode are set; installing again under the same package replaces
     * the earlier version, which helperUpgrade relies on.
     */
    private void installHelper(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = HELPER;
        info.versionCode = versionCode;
        shadowOf(application.getPackageManager()).installPackage(info);
    }

    @Test
    public void permissionRules() {
        // Background location and camera count as dangerous, internet does not; phone state is
        // required while camera, though dangerous, is not.
        assertTrue(GaiaGuestConfig.getDangerousPermissions()
                .contains("android.permission.ACCESS_BACKGROUND_LOCATION"));
        assertTrue(GaiaGuestConfig.getDangerousPermissions().contains("android.permission.CAMERA"));
        assertFalse(GaiaGuestConfig.getDangerousPermissions().contains("android.permission.INTERNET"));
        assertTrue(GaiaGuestConfig.isRequiredPermission("android.permission.READ_PHONE_STATE"));
        assertFalse(GaiaGuestConfig.isRequiredPermission("android.permission.CAMERA"));
    }

    @Test
    public void ownPackages() {
        // Both the host and the helper package count as own packages; null gives false.
        assertTrue(GaiaGuestConfig.isHostPackage(HOST));
        assertTrue(GaiaGuestConfig.isHostPackage(HELPER));
        assertFalse(GaiaGuestConfig.isHostPackage("com.example.guest"));
        assertFalse(GaiaGuestConfig.isHostPackage(null));
    }

    @Test
    public void vmBitness() {
        // On a 64-bit VM the mismatch flag is set, and vuids -1 and 250 take the 64-bit stub while
        // 10 does not.
        assertTrue(GaiaGuestConfig.is64BitVm());
        assertTrue(GaiaGuestConfig.is64BitMismatch());
        assertTrue(GaiaGuestConfig.shouldUse64BitStub(-1));
        assertTrue(GaiaGuestConfig.shouldUse64BitStub(250));
        assertFalse(GaiaGuestConfig.shouldUse64BitStub(10));

        // After switching to 32-bit, -1 no longer takes the 64-bit stub but 250 still does, so
        // that vuid's choice does not follow the VM.
        ShadowVMRuntime.setIs64Bit(false);
        GaiaGuestConfig.detect64BitVm();
        assertFalse(GaiaGuestConfig.is64BitVm());
        assertFalse(GaiaGuestConfig.is64BitMismatch());
        assertFalse(GaiaGuestConfig.shouldUse64BitStub(-1));
        assertTrue(GaiaGuestConfig.shouldUse64BitStub(250));
    }

    @Test
    public void helperUpgrade() {
        // The upgrade shows only once the helper's versionCode is high enough: absent and 1 give
        // false, 250 gives true.
        assertFalse(GaiaGuestConfig.isHelperUpgradeAvailable());
        installHelper(1);
        assertFalse(GaiaGuestConfig.isHelperUpgradeAvailable());
        installHelper(250);
        assertTrue(GaiaGuestConfig.isHelperUpgradeAvailable());
    }

    @Test
    public void nativeLibraries() {
        // Directory and path follow the detected bitness: lib64 and /system/lib64 on 64-bit, lib
        // and /system/lib on 32-bit.
        assertEquals("lib64", GaiaGuestConfig.getNativeLibDirName());
        assertEquals("/system/lib64", GaiaGuestConfig.getNativeLibPath());
        ShadowVMRuntime.setIs64Bit(false);
        GaiaGuestConfig.detect64BitVm();
        assertEquals("lib", GaiaGuestConfig.getNativeLibDirName());
        assertEquals("/system/lib", GaiaGuestConfig.getNativeLibPath());
    }

    @Test
    public void stubAuthoritiesAndPackages() {
        // Authorities join a package name with a fixed suffix, and vuid-specific ones append the
        // number, so 5 gives hostAuthority plus 5 and 250 gives helperAuthority plus 250.
        String hostAuthority = HOST + "._gaia_guest_provider_stub_";
        String helperAuthority = HELPER + "._gaia_64agent_guest_provider_stub_";
        assertEquals(hostAuthority + "5", GaiaGuestConfig.getProviderStubAuthorityFor(5));
        assertEquals(helperAuthority + "250", GaiaGuestConfig.getProviderStubAuthorityFor(250));
        // Without a vuid the authority follows the VM: the helper one on 64-bit, the host one
        // after switching to 32-bit.
        assertEquals(helperAuthority, GaiaGuestConfig.getProviderStubAuthority());
        installHelper(1);
        assertEquals("_gaia_64agent_guest_provider_stub_250", GaiaGuestConfig.getProviderStubAuthorityFor(250));
        installHelper(250);
        assertEquals(helperAuthority + "250", GaiaGuestConfig.getProviderStubAuthorityFor(250));

        ShadowVMRuntime.setIs64Bit(false);
        GaiaGuestConfig.detect64BitVm();
        assertEquals(hostAuthority, GaiaGuestConfig.getProviderStubAuthority());

        // Any package followed by the 64agent suffix passes, as do host authorities with or
        // without a vuid; a bare package name or null does not.
        assertTrue(GaiaGuestConfig.isProviderStubAuthority(hostAuthority));
        assertTrue(GaiaGuestConfig.isProviderStubAuthority("other._gaia_64agent_guest_provider_stub_"));
        assertTrue(GaiaGuestConfig.isProviderStubAuthority(GaiaGuestConfig.getProviderStubAuthorityFor(5)));
        assertFalse(GaiaGuestConfig.isProviderStubAuthority(HOST));
        assertFalse(GaiaGuestConfig.isProviderStubAuthority(null));
        // Service stub class names are recognised, provider authorities are not.
        assertTrue(GaiaGuestConfig.isServiceStubAuthority(GaiaGuestConfig.getServiceStubClassName(3)));
        assertFalse(GaiaGuestConfig.isServiceStubAuthority(hostAuthority));
        // The vuid also picks the owning package: 5 maps to the host, 250 to the helper.
        assertEquals(HOST, GaiaGuestConfig.getHostPackageFor(5));
        assertEquals(HELPER, GaiaGuestConfig.getHostPackageFor(250));
    }

    @Test
    public void namesPerVuidAndClass() {
        String stubs = "com.seltatra.gaia.client.stub.";
        // Stub class names nest a Guest class numbered by vuid, for example
        // GuestActivityStub$Guest3.
        assertEquals(stubs + "GuestActivityStub$Guest3", GaiaGuestConfig.getActivityStubClassName(3));
        assertEquals(stubs + "GuestDialogStub$Guest3", GaiaGuestConfig.getDialogStubClassName(3));
        assertEquals(stubs + "GuestServiceStub$Guest3", GaiaGuestConfig.getServiceStubClassName(3));
        assertEquals(new ComponentName(HELPER, stubs + "GuestServiceStub$Guest250"),
                GaiaGuestConfig.getServiceComponentName(250));
        assertEquals(new ComponentName(HOST, stubs + "GuestServiceStub$Guest5"),
                GaiaGuestConfig.getServiceComponentName(5));
        // Tags prefix the simple class name with asdf-, the same tag AppManagerTest searches for
        // error logs.
        assertEquals("asdf-AppManager", GaiaGuestConfig.getTagForClass(AppManager.class));
    }

    @Test
    public void threadPoolSizeFromCores() {
        int cores = Runtime.getRuntime().availableProcessors();
        assertEquals(cores, GaiaGuestConfig.ThreadPoolConfig.CPU_CORE_COUNT);
        // For example 8 cores give 4, while 4 or fewer give 2.
        assertEquals(cores > 4 ? cores / 2 : 2, GaiaGuestConfig.ThreadPoolConfig.POOL_SIZE);
    }
}
