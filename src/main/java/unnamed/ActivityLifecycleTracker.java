/*
 * Scales an ImageLoader's memory cache by a configured factor while an Application lifecycle
 * listener is registered. startTracking registers this object with the Application and resizes the
 * cache to scale times its current maximum. The next onActivityStarted calls stopTracking, which
 * unregisters the listener and resizes the cache to its current maximum again. The ImageLoader is
 * reached through owner's weak reference; once it has been collected, the owner is disposed
 * instead. A scale of exactly 1.0 makes both methods return at once.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
public final ComponentCallbacksRegistration owner;
/**
 * Read once from MAX_SCALE_CACHE in the loader's default settings. A missing entry gives 1.0, and
 * a value that is not a Number fails the cast.
 */
public final double scale;

public ActivityLifecycleTracker(ComponentCallbacksRegistration owner0, ImageLoader imageLoader) {
    super();
    this.owner = owner0;
    ImageLoaderOptions options = imageLoader.options;
    ImageSettings settings = options.defaults.settings;
    TypedHolder key = ImageSettingKeysDefaults.MAX_SCALE_CACHE;
    Object v4 = settings.values.get(key);
    this.scale = ((Number)(v4 == null ? Double.valueOf(1.0) : v4)).doubleValue();
}

@Override  // android.app.Application$ActivityLifecycleCallbacks
public void onActivityCreated(Activity activity, Bundle bundle) {
}

@Override  // android.app.Application$ActivityLifecycleCallbacks
public void onActivityDestroyed(Activity activity) {
}

@Override  // android.app.Application$ActivityLifecycleCallbacks
public void onActivityPaused(Activity activity) {
}

@Override  // android.app.Application$ActivityLifecycleCallbacks
public void onActivityResumed(Activity activity) {
}

@Override  // android.app.Application$ActivityLifecycleCallbacks
public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
}

@Override  // android.app.Application$ActivityLifecycleCallbacks
public void onActivityStarted(Activity activity) {
    this.stopTracking(((Context)activity));
}

@Override  // android.app.Application$ActivityLifecycleCallbacks
public void onActivityStopped(Activity activity) {
}

public final void startTracking(Context context) {
    double scale = this.scale;
    // With scale 1.0 nothing is registered, which matches the early return in stopTracking.
    if(scale == 1.0) {
        return;
    }
    ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    ComponentCallbacksRegistration owner = this.owner;
    ImageLoader imageLoader = (ImageLoader)((WeakReference)owner.imageLoaderRef).get();
    if(imageLoader == null) {
        owner.dispose();
        return;
    }
    MemoryCache memoryCache = imageLoader.getMemoryCache();
    if(memoryCache != null) {
        long maxSize;
        synchronized(memoryCache.lock) {
            maxSize = memoryCache.cache.maxSize;
        }
        // The maximum is read under the cache lock, but resize runs outside it. For example,
        // maxSize 1000 with scale 0.5 gives resize(500); fractions are truncated toward zero.
        memoryCache.resize(((long)(scale * maxSize)));
    }
}

public final void stopTracking(Context context) {
    if(this.scale == 1.0) {
        return;
    }
    ((Application)context.getApplicationContext()).unregisterActivityLifecycleCallbacks(this);
    ComponentCallbacksRegistration owner = this.owner;
    ImageLoader imageLoader = (ImageLoader)((WeakReference)owner.imageLoaderRef).get();
    if(imageLoader == null) {
        owner.dispose();
        return;
    }
    MemoryCache memoryCache = imageLoader.getMemoryCache();
    if(memoryCache != null) {
        long maxSize;
        synchronized(memoryCache.lock) {
            maxSize = memoryCache.cache.maxSize;
        }
        // Resizes to the maximum just read, without applying scale.
        memoryCache.resize(maxSize);
    }
}
}
