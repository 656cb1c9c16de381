/*
 * Process-wide singleton that keeps a static map from fixed keys to device checkers and turns it,
 * once, into a cached list of providers. The constructor registers a checker under a fixed key;
 * getProviders builds a provider for each entry whose checker reports true, using double-checked
 * locking on the volatile cache.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SettingsRegistry {
   public static volatile SettingsRegistry INSTANCE;
   /**
    * Static and shared by all instances; each construction puts its checker under the same key,
    * replacing the previous one.
    */
   public static final HashMap registry = new HashMap<>();
   public volatile ArrayList cachedProviders;
   public final Context context;

   public SettingsRegistry(Context context) {
      super();
      this.context = context != null ? context.getApplicationContext() : null;
      AmazonDeviceChecker checker = AmazonDeviceChecker.getInstance(this.context);
      registry.put("FireTVFOSDAT", checker);
   }

   public static SettingsRegistry getInstance(Context context) {
      if (INSTANCE == null) {
         synchronized (SettingsRegistry.class) {
            // Only the first call's context is kept; later contexts are ignored once INSTANCE is
            // set.
            if (INSTANCE == null) {
               INSTANCE = new SettingsRegistry(context);
            }
         }
      }

      return INSTANCE;
   }

   // Builds the provider list once; any failure leaves an empty list.
   public final List getProviders() {
      if (this.cachedProviders != null) {
         return this.cachedProviders;
      }

      ArrayList providers;
      synchronized (this) {
         if (this.cachedProviders == null) {
            try {
               ArrayList list = new ArrayList<>();
               for (Map.Entry entry : (Set<Map.Entry>) registry.entrySet()) {
                  if (((AmazonDeviceChecker) entry.getValue()).isFireTvDevice()) {
                     String key = (String) entry.getKey();
                     Context context = this.context;
                     FireTvProvider provider;
                     // Only the registered key with a non-null context yields a provider; a
                     // constructor exception skips just that entry, while an exception elsewhere
                     // in the loop caches an empty list.
                     if (key != null) {
                        try {
                           if (context != null && "FireTVFOSDAT".equals(key)) {
                              provider = new FireTvProvider(context);
                           } else {
                              provider = null;
                           }
                        } catch (Exception e) {
                           provider = null;
                        }
                     } else {
                        provider = null;
                     }

                     if (provider != null) {
                        list.add(provider);
                     }
                  }
               }

               // Assigned only after the list is complete, so unlocked readers never see a partial
               // list.
               this.cachedProviders = list;
               return this.cachedProviders;
            } catch (Exception e) {
               this.cachedProviders = new ArrayList<>();
               return this.cachedProviders;
            }
         }

         // Another thread filled the cache while this one waited for the lock.
         providers = this.cachedProviders;
      }

      return providers;
   }
}
