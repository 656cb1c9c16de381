/*
 * Supplies view-model pieces from a RadarActivity, chosen by id. Ids 0, 3, 6, 9 and 12 return the
 * view-model store, ids 1, 4, 7, 10 and 13 the factory, and any other id the creation extras.
 */
package unnamed;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarTabSupplier implements Supplier {
   public final byte id;
   public final RadarActivity activity;

   public RadarTabSupplier(RadarActivity radarActivity, byte id) {
      this.id = id;
      this.activity = radarActivity;
   }

   @Override // unnamed.Supplier
   public final Object invoke() {
      switch (this.id) {
         case 0:
         case 3:
         case 6:
         case 9:
         case 12:
            return this.activity.viewModelStore();
         case 1:
         case 4:
         case 7:
         case 10:
         case 13:
            return this.activity.viewModelFactory();
         // Ids 2, 5 or 14, and also negative ids, end up here.
         default:
            return this.activity.creationExtras();
      }
   }
}
