/*
 * Runnable that performs one ActivityHandler action chosen by id. Id 0 fires the foreground timer.
 * Ids 1 to 4 and any other id each look up one store-specific install referrer through Reflection.
 * When a referrer is found, it is sent to the handler tagged with a fixed source label. A lookup
 * that returns null sends nothing.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.ReferrerDetails;
import com.adjust.sdk.Reflection;

public final class ReferrerTask implements Runnable {
   public final byte id;
   public final ActivityHandler handler;

   public ReferrerTask(ActivityHandler activityHandler, byte id) {
      this.id = id;
      this.handler = activityHandler;
   }

   @Override // java.lang.Runnable
   public final void run() {
      switch (this.id) {
         // Only id 0 touches the timer, and it does no referrer lookup.
         case 0:
            this.handler.foregroundTimerFired();
            return;
         case 1:
            // Each lookup receives the handler's context plus the result of ActivityHandler.e0 for
            // this handler. Each branch uses its own label, so the referrers sent can be told
            // apart.
            ReferrerDetails huaweiAdsReferrer = Reflection.getHuaweiAdsReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
            if (huaweiAdsReferrer != null) {
               this.handler.sendInstallReferrer(huaweiAdsReferrer, "huawei_ads");
               return;
            }
            return;
         case 2:
            ReferrerDetails huaweiAppGalleryReferrer = Reflection.getHuaweiAppGalleryReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
            if (huaweiAppGalleryReferrer != null) {
               this.handler.sendInstallReferrer(huaweiAppGalleryReferrer, "huawei_app_gallery");
               return;
            }
            return;
         case 3:
            ReferrerDetails samsungReferrer = Reflection.getSamsungReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
            if (samsungReferrer != null) {
               this.handler.sendInstallReferrer(samsungReferrer, "samsung");
               return;
            }
            return;
         case 4:
            ReferrerDetails xiaomiReferrer = Reflection.getXiaomiReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
            if (xiaomiReferrer != null) {
               this.handler.sendInstallReferrer(xiaomiReferrer, "xiaomi");
               return;
            }
            return;
         // Ids 5 and above, and negative ids, take this branch.
         default:
            ReferrerDetails vivoReferrer = Reflection.getVivoReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
            if (vivoReferrer != null) {
               this.handler.sendInstallReferrer(vivoReferrer, "vivo");
               return;
            }
            return;
      }
   }
}
