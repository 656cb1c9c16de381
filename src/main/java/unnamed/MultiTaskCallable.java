/*
 * Runs one of three tasks when called, chosen by the kind byte, with first and second as its
 * inputs. Kind 0 writes a task result's value as UTF-8 to a file. Kind 1 queues a messaging intent
 * and starts the app's own messaging service, returning a status code. Any other kind
 * synchronously loads a Lottie composition from an asset for a view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.Callable;

public final class MultiTaskCallable implements Callable {
    public final byte kind;
    public final Object first;
    public final Object second;

    public MultiTaskCallable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws IOException {
        String serviceClassName = null;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 0: {
                TaskProvider taskProvider = (TaskProvider) obj2;
                TaskResult message = (TaskResult) obj;
                FileStore fileStore = taskProvider.store;
                // Locking on the store keeps concurrent writes to the same file from interleaving.
                // Mode 0 is MODE_PRIVATE, so each write replaces the previous contents.
                synchronized (fileStore) {
                    FileOutputStream openFileOutput = fileStore.context.openFileOutput(fileStore.fileName, 0);
                    try {
                        openFileOutput.write(message.value.toString().getBytes("UTF-8"));
                    } finally {
                        // Closing in finally releases the stream even when write throws, and the
                        // IOException still propagates from call.
                        openFileOutput.close();
                    }
                }
                return null;
            }
            case 1: {
                Context context = (Context) obj2;
                Intent intent = (Intent) obj;
                RadarAppHelper helper = RadarAppHelper.getInstance();
                // The incoming intent is queued on the helper's deque before the service is
                // started below.
                Log.isLoggable("FirebaseMessaging", 3);
                ((ArrayDeque) helper.fourth).offer(intent);
                Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
                // The resolved service class name is cached in helper.first under the helper's
                // lock, so the PackageManager is consulted only until a name has been found.
                synchronized (helper) {
                    String str = (String) helper.first;
                    if (str != null) {
                        serviceClassName = str;
                    } else {
                        ResolveInfo resolveService = context.getPackageManager().resolveService(serviceIntent, 0);
                        if (resolveService != null) {
                            ServiceInfo serviceInfo = resolveService.serviceInfo;
                            // Only a service declared in this app's own package is accepted.
                            if (serviceInfo != null && context.getPackageName().equals(serviceInfo.packageName)) {
                                String name = serviceInfo.name;
                                if (name != null) {
                                    // A leading dot marks a name relative to the package. For
                                    // example, package "a.b" with ".Svc" becomes "a.b.Svc".
                                    if (name.startsWith(".")) {
                                        serviceClassName = context.getPackageName() + serviceInfo.name;
                                    } else {
                                        serviceClassName = serviceInfo.name;
                                    }
                                    helper.first = serviceClassName;
                                }
                            }
                        }
                    }
                }
                // If no class was resolved, the intent stays implicit, restricted to this package
                // only.
                if (serviceClassName != null) {
                    Log.isLoggable("FirebaseMessaging", 3);
                    serviceIntent.setClassName(context.getPackageName(), serviceClassName);
                }
                // -1: started, 404: no service found, 401: security error, 402: start not allowed
                int result = 401;
                // The result stays 401 only when a SecurityException is thrown. A null
                // ComponentName from the start call gives 404, and an IllegalStateException gives
                // 402.
                try {
                    // A foreground start is used when the helper reports wake-lock permission;
                    // otherwise a plain startService.
                    result = (helper.hasWakeLockPermission(context)
                            ? ComposableSingletons.startForegroundService(context, serviceIntent)
                            : context.startService(serviceIntent)) == null ? 404 : -1;
                } catch (SecurityException unused) {
                } catch (IllegalStateException e) {
                    e.toString();
                    result = 402;
                }
                return result;
            }
            default: {
                LottieAnimationView view = (LottieAnimationView) obj2;
                String assetName = (String) obj;
                CompositionResult compositionResult;
                // When the view's m flag is set, the cache key is "asset_" plus the asset name, so
                // "a.json" gives "asset_a.json". Otherwise null is passed as the key.
                if (view.m) {
                    Context viewContext = view.getContext();
                    compositionResult = LottieCompositionFactory.fromAssetSync(viewContext, assetName, "asset_" + assetName);
                } else {
                    compositionResult = LottieCompositionFactory.fromAssetSync(view.getContext(), assetName, null);
                }
                return compositionResult;
            }
        }
    }
}
