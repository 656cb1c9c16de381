/*
 * Serializable record of wifi and ble lists, a pressure value, an optional GpsEntity and an
 * activity code, compared and hashed by value. The two constructors take presence masks with
 * opposite meanings. In the first, a set bit means the argument is kept. In the second, a set bit
 * means the default is used instead. The defaults are the empty list, 0.0, null and 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

@Serializable2
public final class SensorEntity {
   public final List wifi;
   public final List ble;
   public final double pressure;
   public final GpsEntity gps;
   public final int activity;
   public static final SensorEntityCompanion Companion = new SensorEntityCompanion();
   /**
    * Indexed by field position; only the two list fields get serializers, and slots 2 to 4 stay
    * null.
    */
   public static final Serializer[] childSerializers;

   static {
      ProvidedValueWrapper wifiSerializer = new ProvidedValueWrapper(WifiItemSerializer.INSTANCE);
      ProvidedValueWrapper bleSerializer = new ProvidedValueWrapper(BleItemSerializer.INSTANCE);
      Serializer[] serializers = new Serializer[5];
      serializers[0] = wifiSerializer;
      serializers[1] = bleSerializer;
      serializers[2] = null;
      serializers[3] = null;
      serializers[4] = null;
      childSerializers = serializers;
   }

   /**
    * Bit i is set when field i was decoded: 1 is wifi, 2 ble, 4 pressure, 8 gps and 0x10 activity.
    * Example: mask 9 = 1 + 8 keeps wifi and gps, and sets ble to the empty list, pressure to 0.0
    * and activity to 0.
    */
   public SensorEntity(int mask, List wifi, List ble, double pressure, GpsEntity gps, int activity) {
      EmptyItemList empty = EmptyItemList.INSTANCE;
      if((mask & 1) == 0) {
         this.wifi = empty;
      } else {
         this.wifi = wifi;
      }
      if((mask & 2) == 0) {
         this.ble = empty;
      } else {
         this.ble = ble;
      }
      if((mask & 4) == 0) {
         this.pressure = 0.0;
      } else {
         this.pressure = pressure;
      }
      if((mask & 8) == 0) {
         this.gps = null;
      } else {
         this.gps = gps;
      }
      if((mask & 0x10) == 0) {
         this.activity = 0;
         return;
      }
      this.activity = activity;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SensorEntity)) {
         return false;
      } else {
         SensorEntity that = (SensorEntity)other;
         if(!ObjectChecks.areEqual(this.wifi, that.wifi)) {
            return false;
         } else if(!ObjectChecks.areEqual(this.ble, that.ble)) {
            return false;
         } else if(Double.compare(this.pressure, that.pressure) != 0) {
            return false;
         } else if(!ObjectChecks.areEqual(this.gps, that.gps)) {
            return false;
         } else {
            return this.activity == that.activity;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the same five fields that equals compares, in declaration order, with factor 31;
      // a null gps contributes 0.
      int listsHash = HashHelper.mix(this.wifi.hashCode() * 31, 31, this.ble);
      int pressureHash = MessageFormatter.hashWith(this.pressure, listsHash, 31);
      GpsEntity gps = this.gps;
      int gpsHash;
      if(gps == null) {
         gpsHash = 0;
      } else {
         gpsHash = gps.hashCode();
      }

      return (gpsHash + pressureHash) * 31 + Integer.hashCode(this.activity);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SensorEntity(wifi=");
      builder.append(this.wifi);
      builder.append(", ble=");
      builder.append(this.ble);
      builder.append(", pressure=");
      builder.append(this.pressure);
      builder.append(", gps=");
      builder.append(this.gps);
      builder.append(", activity=");
      return StringFormat.appendClosing(builder, this.activity, ')');
   }

   /**
    * A set bit selects the default here, so mask 0 keeps every argument, and ble is always the
    * empty list. Example: mask 4 sets pressure to 0.0 and keeps wifi, gps and activity.
    */
   public SensorEntity(ArrayList wifi, double pressure, GpsEntity gps, int activity, int mask) {
      EmptyItemList empty = EmptyItemList.INSTANCE;
      List wifiList = (mask & 1) != 0 ? empty : wifi;
      double pressureValue = (mask & 4) != 0 ? 0.0 : pressure;
      GpsEntity gpsValue = (mask & 8) != 0 ? null : gps;
      int activityValue = (mask & 0x10) != 0 ? 0 : activity;
      this.wifi = wifiList;
      this.ble = empty;
      this.pressure = pressureValue;
      this.gps = gpsValue;
      this.activity = activityValue;
   }
}
