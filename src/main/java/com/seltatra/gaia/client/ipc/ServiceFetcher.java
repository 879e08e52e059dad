/*
 * Keeps a static name-to-binder registry and, per fetcher, caches the typed interface built from
 * it. get converts the registered binder with the caller's StubConverter, casts it to the
 * fetcher's type, and reuses that result until its binder dies; with nothing registered it returns
 * null and tries again next call.
 */
package com.seltatra.gaia.client.ipc;

import android.os.IBinder;
import android.os.IInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the engine service registered under a name, as its binder interface.
 */
public class ServiceFetcher<T> {
    /**
     * A concurrent map lets addService run without taking any fetcher's lock.
     */
    private static final Map<String, IBinder> SERVICES = new ConcurrentHashMap<>();

    private final String name;
    private final Class<T> type;
    private final StubConverter converter;
    private T service;

    public interface StubConverter {
        IInterface asInterface(IBinder binder);
    }

    public ServiceFetcher(String name, Class<T> type, StubConverter converter) {
        this.name = name;
        this.type = type;
        this.converter = converter;
    }

    public static void addService(String name, IBinder binder) {
        SERVICES.put(name, binder);
    }

    /**
     * The service as last fetched while its binder lives; otherwise looked up again, null when
     * nothing is registered under the name.
     */
    public synchronized T get() {
        // The cast assumes T is a binder interface; a later addService under the same name does
        // not reach a fetcher whose cached binder is still alive.
        if (service == null || !((IInterface) service).asBinder().isBinderAlive()) {
            IBinder binder = SERVICES.get(name);
            service = binder == null ? null : type.cast(converter.asInterface(binder));
        }
        return service;
    }
}
