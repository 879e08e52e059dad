package com.seltatra.gaia.server.app.observer;

/**
 * The observer a client hands to the "app" service; AppManager fills in its callbacks.
 */
public abstract class AppObserver extends IAppObserver.Stub {
}
