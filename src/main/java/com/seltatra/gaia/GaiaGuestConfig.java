/*
 * Holds the constants and static helpers that decide, for a guest's vuid, whether its stub
 * components live in the host package or in the 64-bit helper package. From that choice it builds
 * provider authorities, stub class names and service ComponentNames. One mutable field,
 * running64Bit, is shared by several helpers. It stays false until detect64BitVm runs, so that
 * call must come before is64BitVm, getNativeLibDirName or any lookup with a negative vuid. The
 * helper's version code is read from the host package manager on every call that needs it.
 */
package com.seltatra.gaia;

import android.content.ComponentName;
import android.content.pm.PackageInfo;

import com.seltatra.commons.utils.CpuInfo;
import com.seltatra.gaia.client.core.HostCore;
import com.seltatra.gaia.client.stub.GuestActivityStub;
import com.seltatra.gaia.client.stub.GuestDialogStub;
import com.seltatra.gaia.client.stub.GuestJobServiceProxy;
import com.seltatra.gaia.client.stub.GuestPendingActivityProxy;
import com.seltatra.gaia.client.stub.GuestPendingReceiverProxy;
import com.seltatra.gaia.client.stub.GuestPendingServiceProxy;
import com.seltatra.gaia.client.stub.GuestServiceStub;
import com.seltatra.gaia.client.stub.GuestShortcutActivityProxy;
import com.seltatra.gaia.download.DownloadConfig;
import com.seltatra.gaia.helper.compat.CompatChecks;
import com.seltatra.gaia.helper.compat.NativeLibraryHelperCompat;
import com.seltatra.gaia.helper.utils.GaiaLog;
import com.seltatra.gaia.naked.compat.dalvik.system.VMRuntimeCompat2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class GaiaGuestConfig {

    /**
     * Also sizes MAX_RECEIVER_SLOTS, which is 8 * 8 = 64.
     */
    public static final int MAX_GUEST_SLOTS = 8;
    public static final String INSIDE_OUTSIDE_TAG = "INSIDE_OUTSIDE_TAG";
    public static final String ZERO_ID_STRING = "00000000000000";
    public static final String ONE_ID_STRING = "1-1-1-1-1-1-1-1-1-1-1-1";

    public static final String SIGNATURE_FINGERPRINT = AppConfig.SIGNATURE_FINGERPRINT;
    /**
     * Both AppConfig inputs are false, so this is false.
     */
    public static final boolean IS_DEBUG_MODE = AppConfig.DEBUG || AppConfig.IS_DEBUGGABLE_BUILD;

    public static final boolean IS_HELPER_PRIMARY = AppConfig.IS_HELPER_FIRST;
    public static final boolean USE_64BIT_FOR_HIGH_API = true;
    public static final String HOST_PACKAGE_NAME = AppConfig.HOST_PACKAGE_NAME;
    public static final String HELPER64_PACKAGE_NAME = AppConfig.HELPER64_PACKAGE_NAME;
    public static final String NULL_PACKAGE_NAME = AppConfig.NULL_VALUE;

    /**
     * With IS_HELPER_PRIMARY false, the active name is the host package and the alternate is the
     * helper; setting the flag swaps the two.
     */
    public static final String ACTIVE_PACKAGE_NAME = IS_HELPER_PRIMARY ? HELPER64_PACKAGE_NAME : HOST_PACKAGE_NAME;
    public static final String ALTERNATE_PACKAGE_NAME = IS_HELPER_PRIMARY ? HOST_PACKAGE_NAME : HELPER64_PACKAGE_NAME;
    public static final String INVALID_PACKAGE_NAME = "com.seltatra.internal.invalid";
    /**
     * These prefixes embed the host package name, so the derived strings change whenever that name
     * does.
     */
    public static final String OUTSIDER_ACTIVITY_PREFIX = HOST_PACKAGE_NAME+"_GaiaOutsiderAct_";
    public static final String PROTECTED_PREFIX = HOST_PACKAGE_NAME+"_GaiaProtected_";

    public static final String STORAGE_RECEIVER_PREFIX = HOST_PACKAGE_NAME+"_GaiaSReceiver_";
    public static final int DEFAULT_FLAGS = AppConfig.DEFAULT_FLAGS;

    public static final String[] STORAGE_PERMISSIONS = new String[] {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public static final String[] LAUNCHER_SHORTCUT_PERMISSIONS = new String[] {
            "com.android.launcher.permission.INSTALL_SHORTCUT",
            "com.android.launcher.permission.UNINSTALL_SHORTCUT"
    };

    public static final class StateCode {
        public static final int STATE_IDLE    = 0;
        public static final int STATE_ACTIVE  = 1;
        public static final int STATE_STOPPED = 2;
    }

    public static final class ProcessMode {
        public static final int MODE_BACKGROUND = 0;
        public static final int MODE_FOREGROUND = 1;
    }


    public static final int MAX_MAPPED_UIDS = 63;


    /**
     * needs64BitAgent compares vuids against this value; any vuid at or above 200 is routed to the
     * helper package.
     */
    public static final int HIGH_API_THRESHOLD = 200;
    /**
     * Returned when the helper package cannot be found or queried, and treated as "no helper".
     */
    private static final int NO_HELPER_VERSION = 1000000;
    private static final int MIN_HELPER_VERSION_CODE = 200;
    /**
     * Written only by detect64BitVm; it stays false until then.
     */
    private static boolean running64Bit;

    public static final int SPLASH_DELAY_MS = 250;


    public static final int MAX_PROVIDER_SLOTS = 110;
    public static final int MAX_ACTIVITY_SLOTS = 300;
    public static final int MAX_RECEIVER_SLOTS = MAX_GUEST_SLOTS * 8;
    public static final int MAX_JOB_SLOTS      = 51;
    public static final String DOWNLOAD_PROVIDER_PROXY_SUFFIX = ".DownloadProviderProxy";

    /**
     * 1024 * 1024 = 1048576 bytes, held as a boxed Long.
     */
    public static final Long DEFAULT_CACHE_BYTES = 1024L*1024L;

    /**
     * buildProviderStubPrefix builds authorities from these suffixes and isProviderStubAuthority
     * matches against them; changing one means authorities built with the old text are no longer
     * recognised.
     */
    private static final String PROVIDER_STUB_SUFFIX = "_gaia_guest_provider_stub_";
    private static final String PROVIDER_STUB_64_SUFFIX = "_gaia_64agent_guest_provider_stub_";
    private static final String SERVICE_STUB_CLASS = GuestServiceStub.class.getName();


    public static final class FeatureFlags {
        public static final boolean FEATURE_FLAG_A = false;
        public static final boolean FEATURE_FLAG_B = false;
        public static final boolean FEATURE_FLAG_C = true;
        public static final boolean FEATURE_FLAG_D = true;
        public static final boolean FEATURE_FLAG_E = false;
        public static final boolean FEATURE_FLAG_F = false;
        public static final boolean FEATURE_FLAG_G = false;
        public static final boolean FEATURE_FLAG_H = false;
    }

    /**
     * Each action is the system action string with PROTECTED_PREFIX in front, so it is separate
     * from the platform broadcast of the same name; ACTION_USER_CHANGED carries the plain system
     * string.
     */
    public static final class ProtectedIntentActions {
        public static final String ACTION_PACKAGE_ADDED    = PROTECTED_PREFIX + "android.intent.action.PACKAGE_ADDED";
        public static final String ACTION_PACKAGE_REMOVED  = PROTECTED_PREFIX + "android.intent.action.PACKAGE_REMOVED";
        public static final String ACTION_PACKAGE_CHANGED  = PROTECTED_PREFIX + "android.intent.action.PACKAGE_CHANGED";
        public static final String ACTION_USER_ADDED       = PROTECTED_PREFIX + "android.intent.action.USER_ADDED";
        public static final String ACTION_USER_REMOVED     = PROTECTED_PREFIX + "android.intent.action.USER_REMOVED";
        public static final String ACTION_USER_CHANGED     = "android.intent.action.USER_CHANGED";
        public static final String ACTION_USER_STARTED     = PROTECTED_PREFIX + "android.intent.action.USER_STARTED";
        public static final String ACTION_USER_STARTING    = PROTECTED_PREFIX + "android.intent.action.USER_STARTING";
        public static final String ACTION_USER_STOPPING    = PROTECTED_PREFIX + "android.intent.action.USER_STOPPING";

        public static final String ACTION_LOGIN_ACCOUNTS_CHANGED = PROTECTED_PREFIX + "android.accounts.LOGIN_ACCOUNTS_CHANGED";
    }

    private static final String[] DANGEROUS_PERMISSIONS = new String[] {
            "android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR",
            "android.permission.READ_CALL_LOG",
            "android.permission.WRITE_CALL_LOG",
            "android.permission.PROCESS_OUTGOING_CALLS",
            "android.permission.CAMERA",
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS",
            "android.permission.GET_ACCOUNTS",
            "android.permission.ACCESS_BACKGROUND_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_PHONE_NUMBERS",
            "android.permission.CALL_PHONE",
            "android.permission.ANSWER_PHONE_CALLS",
            "com.android.voicemail.permission.ADD_VOICEMAIL",
            "android.permission.USE_SIP",
            "android.permission.BODY_SENSORS",
            "android.permission.SEND_SMS",
            "android.permission.RECEIVE_SMS",
            "android.permission.READ_SMS",
            "android.permission.RECEIVE_WAP_PUSH",
            "android.permission.RECEIVE_MMS",
            "android.permission.WRITE_SMS",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };

    /**
     * Filled from DANGEROUS_PERMISSIONS when the class loads. Below Android Q,
     * ACCESS_BACKGROUND_LOCATION is removed because the platform only defines it from Q on.
     */
    private static final HashSet<String> DANGEROUS_PERMISSION_SET = new HashSet<>();
    static {
        DANGEROUS_PERMISSION_SET.addAll(Arrays.asList(DANGEROUS_PERMISSIONS));
        if (!CompatChecks.isAtLeastQ()) {
            DANGEROUS_PERMISSION_SET.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
    }

    /**
     * Holds the same two entries as STORAGE_PERMISSIONS.
     */
    public static final String[] EXTERNAL_STORAGE_PERMISSIONS = new String[] {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Returns the shared set itself, not a copy, so a change made by one caller is seen by every
     * later caller.
     */
    public static Set<String> getDangerousPermissions() {
        return DANGEROUS_PERMISSION_SET;
    }

    /**
     * Holds exactly three permissions: read and write external storage, and read phone state.
     */
    private static final HashSet<String> REQUIRED_PERMISSION_SET = new HashSet<>();
    static {
        REQUIRED_PERMISSION_SET.add("android.permission.READ_EXTERNAL_STORAGE");
        REQUIRED_PERMISSION_SET.add("android.permission.WRITE_EXTERNAL_STORAGE");
        REQUIRED_PERMISSION_SET.add("android.permission.READ_PHONE_STATE");
    }

    /**
     * True for either the host or the helper package; a null name gives false because equals is
     * called on the constants.
     */
    public static boolean isHostPackage(String packageName) {
        return HOST_PACKAGE_NAME.equals(packageName) || HELPER64_PACKAGE_NAME.equals(packageName);
    }

    public static boolean isRequiredPermission(String perm) {
        return REQUIRED_PERMISSION_SET.contains(perm);
    }

    /**
     * Must run before the helpers that read running64Bit, or they will see false.
     */
    public static void detect64BitVm() {
        running64Bit = VMRuntimeCompat2.Util.isRunning64BitVM();
    }

    public static boolean is64BitVm() {
        return running64Bit;
    }

    /**
     * A negative vuid returns the VM bitness directly. Otherwise, with USE_64BIT_FOR_HIGH_API true
     * and IS_HELPER_PRIMARY false, the result equals needs64BitAgent: vuid 250 gives true and vuid
     * 5 gives false.
     */
    public static boolean shouldUse64BitStub(int vuid) {
        if (vuid < 0) {
            return running64Bit;
        }

        boolean highArch = needs64BitAgent(vuid);
        return (highArch && GaiaGuestConfig.USE_64BIT_FOR_HIGH_API)
                || (!highArch && GaiaGuestConfig.IS_HELPER_PRIMARY);
    }

    /**
     * Whether the bitness of the running VM differs from the bitness of the primary package.
     */
    public static boolean is64BitMismatch() {
        // Since IS_HELPER_PRIMARY is false, this is true exactly when the VM is 64-bit.
        return IS_HELPER_PRIMARY != GaiaGuestConfig.running64Bit;
    }


    /**
     * A negative vuid falls back to the bitness mismatch; otherwise vuid 199 gives false and vuid
     * 200 gives true.
     */
    private static boolean needs64BitAgent(int vuid) {
        if (vuid < 0) {
            return is64BitMismatch();
        }

        return vuid >= HIGH_API_THRESHOLD;
    }

    /**
     * Queries the package manager twice. The result is true only when the helper is found and its
     * versionCode is at least 200.
     */
    public static boolean isHelperUpgradeAvailable() {
        return getHelperVersionCode() != NO_HELPER_VERSION &&
                getHelperVersionCode() >= MIN_HELPER_VERSION_CODE;
    }

    /**
     * Any Throwable from the lookup, such as the package not being installed, is logged and turned
     * into the sentinel, as is a null PackageInfo.
     */
    private static int getHelperVersionCode() {
        try {
            PackageInfo pkgInfo = HostCore.get().getHostPackageManager()
                    .getPackageInfo(HELPER64_PACKAGE_NAME, DEFAULT_FLAGS);
            return pkgInfo != null ? pkgInfo.versionCode : NO_HELPER_VERSION;
        } catch (Throwable e) {
            GaiaLog.debug(DownloadConfig.TAG, "helper support not installed yet");
            return NO_HELPER_VERSION;
        }
    }

    /**
     * Depends on detect64BitVm having run; before that it always picks the 32-bit directory.
     */
    public static String getNativeLibDirName() {
        return running64Bit ? NativeLibraryHelperCompat.NATIVE_LIB_DIR_64 : NativeLibraryHelperCompat.NATIVE_LIB_DIR_32;
    }

    public static String getNativeLibPath() {
        return NativeLibraryHelperCompat.getNativeLibPath(getNativeLibDirName());
    }

    /**
     * Passes -1, so the choice of package rests on the VM-bitness mismatch, and no vuid is
     * appended.
     */
    public static String getProviderStubAuthority() {
        return buildProviderStubPrefix(-1);
    }

    /**
     * A missing helper yields the sentinel 1000000, which is not below 2, so it still gets the
     * package-qualified form. Example for vuid 3: the host name plus "." plus
     * PROVIDER_STUB_SUFFIX; getProviderStubAuthorityFor then appends "3".
     */
    private static String buildProviderStubPrefix(int vuid) {
        if (needs64BitAgent(vuid)) {
            // helper builds below version code 2 use the bare suffix as authority
            if (getHelperVersionCode() < 2) {
                return PROVIDER_STUB_64_SUFFIX;
            }
            return HELPER64_PACKAGE_NAME + "." + PROVIDER_STUB_64_SUFFIX;
        }
        return HOST_PACKAGE_NAME + "." + PROVIDER_STUB_SUFFIX;
    }

    /**
     * Appends the vuid's decimal text, for example vuid 250 with a helper at version 2 or later
     * gives HELPER64_PACKAGE_NAME + "." + PROVIDER_STUB_64_SUFFIX + "250".
     */
    public static String getProviderStubAuthorityFor(int vuid) {
        return buildProviderStubPrefix(vuid) + vuid;
    }

    /**
     * Null gives false. Either stub suffix matches, alone or followed by a vuid's digits, whatever
     * package name comes before it.
     */
    public static boolean isProviderStubAuthority(String auth) {
        // The suffixes go into the regex unescaped, which works because they hold only letters,
        // digits and underscores; matches() requires the whole string to fit.
        return auth != null
                && auth.matches(".*(" + PROVIDER_STUB_SUFFIX + "|" + PROVIDER_STUB_64_SUFFIX + ")\\d*");
    }

    public static boolean isServiceStubAuthority(String auth) {
        // A prefix match, so the nested names from getServiceStubClassName, such as
        // "...GuestServiceStub$Guest4", also match.
        return auth != null && auth.startsWith(SERVICE_STUB_CLASS);
    }

    /**
     * Uses the same vuid rule as needs64BitAgent, so the package agrees with the provider
     * authority chosen for that vuid.
     */
    public static String getHostPackageFor(int vuid) {
        return needs64BitAgent(vuid) ? HELPER64_PACKAGE_NAME : HOST_PACKAGE_NAME;
    }

    /**
     * Names come from Class.getName, so they follow the classes if they are renamed or moved.
     */
    public static String PENDING_ACTIVITY_PROXY_CLASS = GuestPendingActivityProxy.class.getName();
    public static String PENDING_SERVICE_PROXY_CLASS = GuestPendingServiceProxy.class.getName();
    public static String PENDING_RECEIVER_PROXY_CLASS = GuestPendingReceiverProxy.class.getName();
    public static String JOB_SERVICE_PROXY_CLASS = GuestJobServiceProxy.class.getName();
    public static String SHORTCUT_ACTIVITY_PROXY_CLASS = GuestShortcutActivityProxy.class.getName();

    public static final String ACTIVITY_STUB_CLASS = GuestActivityStub.class.getName();
    public static final String DIALOG_STUB_CLASS = GuestDialogStub.class.getName();

    public static String getActivityStubClassName(int vuid) {
        // Forms the binary name of a nested class, for example vuid 7 gives GuestActivityStub's
        // name plus "$Guest7".
        return ACTIVITY_STUB_CLASS + "$Guest" + vuid;
    }

    public static String getDialogStubClassName(int vuid) {
        return DIALOG_STUB_CLASS + "$Guest" + vuid;
    }

    public static String getServiceStubClassName(int vuid) {
        return SERVICE_STUB_CLASS + "$Guest" + vuid;
    }

    public static ComponentName getServiceComponentName(int vuid) {
        // The package and the class both derive from the vuid: vuid 250 gives the helper package
        // with "$Guest250", vuid 3 the host package with "$Guest3".
        return new ComponentName(getHostPackageFor(vuid), getServiceStubClassName(vuid));
    }

    public static String getTagForClass(Class<?> aClass) {
        // An anonymous class has an empty simple name, which leaves just the "asdf-" prefix.
        return "asdf-" + aClass.getSimpleName();
    }

    public static final class ThreadPoolConfig {
        public static final int CPU_CORE_COUNT = CpuInfo.getCpuCoreCount();
        public static final int POOL_SIZE;

        static {
            // More than four cores gives half of them, rounded down: 8 gives 4, 6 gives 3, 5 gives
            // 2. Four or fewer gives 2. The count is logged once, when this class initialises.
            POOL_SIZE = CPU_CORE_COUNT > 4 ? CPU_CORE_COUNT / 2 : 2;

            GaiaLog.logFormat(DownloadConfig.TAG, "cpu cores num: %d", CPU_CORE_COUNT);
        }
    }

    public static final class ProcessNames {
        public static final String PROCESS_MARKER = "_GAIA|_init_process_";
        public static final String ROOT_THREAD_GROUP_NAME = "GaiaRootThreadGroup";
        public static final String LABEL_NAME_SUFFIX = ".label_name";
        public static final String ICON_NAME_SUFFIX = ".app_icon";
    }

    /**
     * Most keys share the "GaiaKey@_" prefix. SPLASH_URI_KEY uses the "_GAIA|_" form seen in
     * PROCESS_MARKER, and USER_HANDLE_EXTRA is the platform's own extra name.
     */
    public static final class ExtraKeys {
        public static final String FOREGROUND_INTENT_KEY = "GaiaKey@_is_foreground_intent_";
        public static final String TARGET_URI_KEY = "GaiaKey@_target_uri_";
        public static final String SPLASH_URI_KEY = "_GAIA|_splash_uri_";
        public static final String SENDER_KEY = "GaiaKey@_sender_";
        public static final String UI_CALLBACK_KEY = "GaiaKey@_ui_callback_";
        public static final String USER_HANDLE_EXTRA = "android.intent.extra.user_handle";
        public static final String SERVICE_FETCHER_BINDER_KEY = "GaiaKey@_service_fetcher_binder_";
        public static final String SUPERVISOR_UID_KEY = "GaiaKey@_supervisor_uid_";
        public static final String SUPERVISOR_PID_KEY = "GaiaKey@_supervisor_pid_";
        public static final String UID_KEY = "GaiaKey@_uid_";
        public static final String PID_KEY = "GaiaKey@_pid_";
        public static final String VUSER_ID_KEY = "GaiaKey@_vuser_id_";
        public static final String VUID_KEY = "GaiaKey@_vuid_";
        public static final String VPID_KEY = "GaiaKey@_vpid_";
        public static final String INTENT_UUID_KEY = "GaiaKey@_intent_uuid_";
        public static final String PENDING_UUID_KEY = "GaiaKey@_pending_uuid_";
        public static final String PROCESS_NAME_KEY = "GaiaKey@_process_name_";
        public static final String PACKAGE_NAME_KEY = "GaiaKey@_package_name_";
        public static final String TARGET_PKG_KEY = "GaiaKey@_target_pkg_";
        public static final String GUEST_CLIENT_KEY = "GaiaKey@_guest_client_";
        public static final String GUEST_INTENT_KEY = "GaiaKey@_guest_intent_";
        public static final String CHOOSE_RESULT_TO_KEY = "GaiaKey@_choose_result_to_";
        public static final String CHOOSE_RESULT_WHO_KEY = "GaiaKey@_choose_result_who_";
        public static final String CHOOSE_REQUEST_CODE_KEY = "GaiaKey@_choose_request_code_";
        public static final String CHOOSE_OPTIONS_KEY = "GaiaKey@_choose_options_";
        public static final String CHOOSE_VUSER_ID_KEY = "GaiaKey@_choose_vuser_id_";
        public static final String GUEST_RESOLVED_TYPE_KEY = "GaiaKey@_guest_resolved_type_";
        public static final String GUEST_COMPONENT_NAME_KEY = "GaiaKey@_guest_component_name_";
        public static final String GUEST_COMPONENT_TOKEN_KEY = "GaiaKey@_guest_component_token_";
        public static final String GUEST_COMPONENT_INFO_KEY = "GaiaKey@_guest_component_info_";
        public static final String PENDING_INDEX_KEY = "GaiaKey@_pending_index_";
        public static final String GUEST_PROCESS_CHANGED_KEY = "GaiaKey@_guest_process_changed_";
    }
}
