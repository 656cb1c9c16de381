/*
 * Holds registration maps that it replays into a collector, and also relays connection results for
 * one API client. Its two constructors fill the same fields with different objects. The map
 * constructor sets all six fields directly. The API constructor puts the manager in clients, the
 * client in functions and the key in nestedCallbacks, and leaves the rest null and false. replayTo
 * and callFunction cast fields to Map and so need the map constructor; notifyClient and d need the
 * API one.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CallbackRegistry implements kn0 {
    public final Object functions;
    public final Object nestedCallbacks;
    public Object pendingResults;
    public Object extraResults;
    public final Object clients;
    public boolean active;
    public CallbackRegistry(tk4 apiManager, com.google.android.gms.common.internal.a client, bu apiKey) {
        Objects.requireNonNull(apiManager);
        this.clients = apiManager;
        this.pendingResults = null;
        this.extraResults = null;
        this.active = false;
        this.functions = client;
        this.nestedCallbacks = apiKey;
    }
    /**
     * Replays four maps in a fixed order: functions (rw1 values to j, sw1 values to k), then each
     * inner map of nestedCallbacks to g with outer key, inner key and serializer, then
     * pendingResults to a, then clients to b. The getClass calls throw NullPointerException on a
     * null key or value before the collector sees it, and extraResults is never replayed.
     */
    public void replayTo(final tma collector) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.functions).entrySet()) {
            yl5 typeMetadata = (yl5) entry.getKey();
            tw1 function = (tw1) entry.getValue();
            if(function instanceof rw1){
                typeMetadata.getClass();
                collector.j(typeMetadata, ((rw1) function).b());
            } else if (function instanceof sw1) {
                collector.k(typeMetadata, ((sw1) function).b());
            } else {
                // A function of any other tw1 type ends the replay here, so none of the later
                // entries or maps reach the collector.
                ThrowHelper.throwUnsupportedOperation();
                return;
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.nestedCallbacks).entrySet()) {
            yl5 typeMetadata2 = (yl5) entry.getKey();
            for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) entry.getValue()).entrySet()) {
                yl5 typeMetadata3 = (yl5) entry2.getKey();
                mn5 serializer = (mn5) entry2.getValue();
                typeMetadata2.getClass();
                typeMetadata3.getClass();
                serializer.getClass();
                collector.g(typeMetadata2, typeMetadata3, serializer);
            }
        }
        for (Map.Entry entry3 : (Set<Map.Entry>) ((Map) this.pendingResults).entrySet()) {
            yl5 baseType = (yl5) entry3.getKey();
            c44 provider = (c44) entry3.getValue();
            baseType.getClass();
            provider.getClass();
            h4c.h(1, provider);
            collector.a(baseType, provider);
        }
        for (Map.Entry entry4 : (Set<Map.Entry>) ((Map) this.clients).entrySet()) {
            yl5 baseType2 = (yl5) entry4.getKey();
            c44 provider2 = (c44) entry4.getValue();
            baseType2.getClass();
            provider2.getClass();
            h4c.h(1, provider2);
            collector.b(baseType2, (c44) provider2);
        }
    }
    /**
     * Returns null both when k has no entry and when the entry's result is not an mn5.
     */
    public mn5 callFunction(yl5 k, List<mn5> list) {
        tw1 provider = (tw1) ((Map) functions).get(k);
        mn5 kiFutureSharedIdentity = provider != null ? provider.a(list) : null;
        if (kiFutureSharedIdentity instanceof mn5) {
            return kiFutureSharedIdentity;
        }
        return null;
    }
    /**
     * Looks the runner up in the manager's l map under this registry's key; with no runner
     * registered, the result is dropped.
     */
    public void notifyClient(ConnectionResult connectionResult) {
        uod apiCallRunner = (uod) ((tk4) this.clients).l.get((bu) this.nestedCallbacks);
        if (apiCallRunner != null) {
            apiCallRunner.m(connectionResult);
        }
    }
    @Override
    public void d(ConnectionResult connectionResult) {
        // Does not notify directly: wraps this registry and the result in a TaskRunnable with
        // variant byte 15 and posts it through the manager's y.
        TaskRunnable runnable = new TaskRunnable(this, connectionResult, (byte) 15);
        ((tk4) this.clients).y.post(runnable);
    }

    public CallbackRegistry(Map map, Map map2, Map map3, Map map4, Map map5, boolean z) {
        this.functions = map;
        this.nestedCallbacks = map2;
        this.pendingResults = map3;
        this.extraResults = map4;
        this.clients = map5;
        this.active = z;
    }
}
