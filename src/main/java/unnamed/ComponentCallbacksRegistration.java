/*
 * Ties an ImageLoader to Android component callbacks and an activity lifecycle tracker, and holds
 * the loader only weakly. One constructor builds the weak reference, the tracker and the callbacks
 * for a loader. The other copies them, along with the disposed flag, from a RegistrationState.
 * dispose stops tracking, unregisters the callbacks and clears the loader reference.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ComponentCallbacksRegistration {
   public final Object componentCallbacks;
   public final Object ownerRef;
   public final Object lifecycleObserver;
   public Object appContext;
   public boolean disposed;

   public ComponentCallbacksRegistration(RegistrationState state) {
      this.componentCallbacks = (NullSupport)state.componentCallbacks;
      this.ownerRef = (Request2)state.ownerRef;
      this.lifecycleObserver = (PreferencesCache)state.lifecycleObserver;
      this.disposed = state.disposed;
      // appContext starts as a TypedHolder, not a Context, so while it holds that value dispose
      // skips the stop and unregister steps.
      this.appContext = new TypedHolder(new HolderContent());
   }

   /**
    * Synchronized and guarded by disposed, so only the first call does anything. Unregistering is
    * skipped when appContext is not a Context.
    */
   public synchronized void dispose() {
      if (!this.disposed) {
         this.disposed = true;
         Context context = this.appContext instanceof Context ? (Context)this.appContext : null;
         if (context != null) {
            ((ActivityLifecycleTracker)this.lifecycleObserver).stopTracking(context);
            context.unregisterComponentCallbacks((AppComponentCallbacks)this.componentCallbacks);
         }

         ((WeakReference)this.ownerRef).clear();
      }
   }

   public ComponentCallbacksRegistration(ImageLoader imageLoader) {
      // Through the WeakReference, this registration alone does not keep the loader reachable;
      // dispose clears the reference.
      this.ownerRef = new WeakReference<>(imageLoader);
      this.lifecycleObserver = new ActivityLifecycleTracker(this, imageLoader);
      this.componentCallbacks = new AppComponentCallbacks(this, (byte)0);
   }
}
