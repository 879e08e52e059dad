/*
 * Client-side proxy for a remote app-management service that it reaches over Binder. Most methods
 * fetch the IAppManager interface, call the remote method of the same name and return its result.
 * When that call throws a RemoteException, they pass it to HostCore.onRemoteException and cast
 * what comes back to their own result type. registerObserver instead wraps a caller's
 * AppObserverWrapper in an AppObserver that logs callback exceptions, registers it remotely and
 * rethrows any RemoteException. One instance is built when the class loads; init then stores a
 * Context and the host package name.
 */
package com.seltatra.gaia.app;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.seltatra.gaia.GaiaGuestConfig;
import com.seltatra.gaia.client.core.AppObserverWrapper;
import com.seltatra.gaia.client.core.HostCore;
import com.seltatra.gaia.client.ipc.ServiceFetcher;
import com.seltatra.gaia.helper.utils.GaiaLog;
import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GInstallProgress;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.server.IAppManager;
import com.seltatra.gaia.server.app.observer.AppObserver;

import java.util.List;

public class AppManager {
	private static final String TAG = GaiaGuestConfig.getTagForClass(AppManager.class);

	/**
	 * Built eagerly when the class loads, so the constructor, and with it the fetcher setup, has
	 * run before getInstance first returns.
	 */
	private static AppManager instance = new AppManager();
	private ServiceFetcher<IAppManager> ipcClient;
	private Context context;
	private String packageName;

	public AppManager() {
		this.initIpcClient();
	}

	private void initIpcClient() {
		// The fetcher gets the service name "app" and a converter that turns a raw IBinder into
		// the IAppManager proxy through the generated Stub.asInterface.
		ipcClient = new ServiceFetcher<>("app",
				IAppManager.class, new ServiceFetcher.StubConverter() {
					@Override
					public final IInterface asInterface(IBinder binder) {
						return IAppManager.Stub.asInterface(binder);
					}
				});
	}

	public static AppManager getInstance() {
		return instance;
	}

	public final void init(Context context) {
		this.context = context;
		// The package name comes from HostCore, not from the given context.
		this.packageName = HostCore.get().getPackageName();
	}

	/**
	 * Every remote call below goes through this method, so none of them holds its own reference to
	 * the service.
	 */
	private IAppManager getService() {
		return ipcClient.get();
	}

	public final AppProceedInfo getProceedInfo(String packageName) {
		try {
			return getService().getProceedInfo(packageName);
		} catch (RemoteException e) {
			// The cast shows onRemoteException returns an Object, which becomes this method's
			// result when the remote call fails.
			return (AppProceedInfo) HostCore.onRemoteException(e);
		}
	}

	public final void release() {
		try {
			getService().release();
		} catch (RemoteException e) {
			HostCore.onRemoteException(e);
		}
	}

	public final AppProceedInfo getProceedInfoForUser(String pkg, int userId) {
		try {
			return getService().getProceedInfoForUser(pkg, userId);
		} catch (RemoteException e) {
			return (AppProceedInfo) HostCore.onRemoteException(e);
		}
	}

	public final AppProceedInfo removeProceed(String pkg, int userId) {
		try {
			return getService().removeProceed(pkg, userId);
		} catch (RemoteException e) {
			return (AppProceedInfo) HostCore.onRemoteException(e);
		}
	}

	public final boolean isAppInstalled(String pkg) {
		try {
			return getService().isAppInstalled(pkg);
		} catch (RemoteException e) {
			// Here the returned Object is cast to Boolean and then unboxed to the primitive
			// result.
			return (Boolean) HostCore.onRemoteException(e);
		}
	}

	public final GuestAppInfo getAppInfo(String pkg) {
		try {
			return getService().getAppInfo(pkg);
		} catch (RemoteException e) {
			return (GuestAppInfo) HostCore.onRemoteException(e);
		}
	}

	public final int[] getAppUids(String pkg) {
		try {
			return getService().getAppUids(pkg);
		} catch (RemoteException e) {
			return (int[]) HostCore.onRemoteException(e);
		}
	}

	public final void registerObserver(final AppObserverWrapper wrapper) throws RemoteException {
			// Each callback forwards to the wrapper inside a try block, so an exception thrown by
			// the wrapper is logged instead of leaving the callback.
			AppObserver o = new AppObserver() {
				@Override
				public final void initApps(List<GuestAppInfo> initGuestApps,
								 List<AppProceedInfo> proceedList) {
					try {
						// A null third argument marks a callback that did not fail.
						wrapper.initApps(initGuestApps, proceedList, null);
					} catch (Exception e) {
						GaiaLog.e(TAG, "initApps callback error ", e);
						// On failure the wrapper is called a second time with the caught
						// exception. This second call is outside any catch, so an exception it
						// throws leaves initApps.
						wrapper.initApps(initGuestApps, proceedList, e);
					}
				}

				@Override
				public final void onStartProceed(AppProceedInfo appProceedInfo) {
					try {
						wrapper.onStartProceed(appProceedInfo);
					} catch (Exception e) {
						GaiaLog.e(TAG, "onStartProceed callback error ", e);
					}
				}

				@Override
				public final void onFinishProceed(AppProceedInfo appProceedInfo) {
					try {
						wrapper.onFinishProceed(appProceedInfo);
					} catch (Exception e) {
						GaiaLog.e(TAG, "onFinishProceed callback error ", e);
					}
				}

				@Override
				public final void onLoadedPkgAdded(GuestAppInfo appInfo) {
					try {
						wrapper.onLoadedPkgAdded(appInfo);
					} catch (Exception e) {
						GaiaLog.e(TAG, "onLoadedPkgAdded callback error ", e);
					}
				}

				@Override
				public final void onLoadedPkgReplaced(GuestAppInfo appInfo) {
					try {
						wrapper.onLoadedPkgReplaced(appInfo);
					} catch (Exception e) {
						GaiaLog.e(TAG, "onLoadedPkgReplaced callback error ", e);
					}
				}

				@Override
				public final void onLoadedPkgRemoved(String pkg) {
					try {
						wrapper.onLoadedPkgRemoved(pkg);
					} catch (Exception e) {
						GaiaLog.e(TAG, "onLoadedPkgRemoved callback error ", e);
					}
				}
			};
		try {
			getService().registerObserver(o);
		} catch (RemoteException e) {
			GaiaLog.e(TAG, "AppManager registerObserver failed", e);
			// Unlike the other methods, this one rethrows after logging instead of handing the
			// failure to HostCore, which is why it declares RemoteException.
			throw e;
		}
	}

	public final GInstallProgress getInstallProgress(String pkg) {
		try {
			return getService().getInstallProgress(pkg);
		} catch (RemoteException e) {
			return (GInstallProgress) HostCore.onRemoteException(e);
		}
	}

	/**
	 * A RemoteException here goes to HostCore, and nothing is returned.
	 */
	private void updateInstallProgress(GInstallProgress progress) {
		try {
			getService().updateInstallProgress(progress);
		} catch (RemoteException e) {
			HostCore.onRemoteException(e);
		}
	}

	private void removeApp(String pkg) {
		try {
			getService().removeApp(pkg);
		} catch (RemoteException e) {
			HostCore.onRemoteException(e);
		}
	}

}
