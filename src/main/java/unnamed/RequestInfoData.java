/*
 * Holds an ad unit id and an optional host, with isTest fixed to false in both hashCode and
 * toString.
 */
package unnamed;

public final class RequestInfoData {
   public String adUnitId;
   public String urlHost;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof RequestInfoData) {
            RequestInfoData that = (RequestInfoData)other;
            // adUnitId must be non-null here; urlHost may be null and is compared through fb5.d.
            if (this.adUnitId.equals(that.adUnitId) && fb5.d(this.urlHost, that.urlHost)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.adUnitId.hashCode() * 31;
      String urlHost = this.urlHost;
      int urlHostHash;
      if (urlHost == null) {
         urlHostHash = 0;
      } else {
         urlHostHash = urlHost.hashCode();
      }

      hash = (hash + urlHostHash) * 31;
      // Boolean.hashCode(false) is 1237, so the false isTest flag adds the same constant to every
      // hash.
      return Boolean.hashCode(false) + hash;
   }

   @Override
   public final String toString() {
      return StringFormat.concat("RequestInfoData(adUnitId=", this.adUnitId, ", urlHost=", this.urlHost, ", isTest=false)");
   }
}
