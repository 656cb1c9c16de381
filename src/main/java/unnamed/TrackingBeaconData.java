/*
 * Value holder pairing a tracking key with a URL; two instances are equal when both fields are
 * equal.
 */
package unnamed;

public final class TrackingBeaconData {
   public final TrackingKey trackingKey;
   public final String trackingUrl;

   public TrackingBeaconData(TrackingKey trackingKey, String trackingUrl) {
      this.trackingKey = trackingKey;
      this.trackingUrl = trackingUrl;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof TrackingBeaconData) {
            TrackingBeaconData data = (TrackingBeaconData)other;
            // Both fields are dereferenced here, so equals and hashCode need them to be non-null.
            if(!this.trackingKey.equals(data.trackingKey) || !this.trackingUrl.equals(data.trackingUrl)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Combines the fields as key hash * 31 + URL hash, the same two fields that equals compares.
      return this.trackingUrl.hashCode() + this.trackingKey.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "TrackingBeaconData(trackingKey=" + this.trackingKey + ", trackingUrl=" + this.trackingUrl + ")";
   }
}
