/*
 * Value holder of four result lists whose equals, hashCode and toString cover all four fields in
 * declaration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Transcript {
   /**
    * results is dereferenced directly in equals and hashCode, so it must be non-null; the other
    * three lists may be null.
    */
   public final ArrayList results;
   public final List filteredResults;
   public final List detailResults;
   public final List rawResults;

   /**
    * The ArrayLists are stored as given without copying, so later changes to the passed lists show
    * through this object.
    */
   public Transcript(ArrayList results, ArrayList filteredResults, ArrayList detailResults, ArrayList rawResults) {
      super();
      this.results = results;
      this.filteredResults = filteredResults;
      this.detailResults = detailResults;
      this.rawResults = rawResults;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Transcript)) {
         return false;
      } else {
         Transcript that = (Transcript)other;
         if (!this.results.equals(that.results)) {
            return false;
         } else if (!Intrinsics.areEqual(this.filteredResults, that.filteredResults)) {
            return false;
         } else if (!Intrinsics.areEqual(this.detailResults, that.detailResults)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rawResults, that.rawResults);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the four hashes with multiplier 31, using 0 for each null list. For example, results
      // hashing to 1 and three null lists gives ((1*31+0)*31+0)*31+0 = 29791.
      int result = this.results.hashCode() * 31;
      List filtered = this.filteredResults;
      int partHash;
      if (filtered == null) {
         partHash = 0;
      } else {
         partHash = filtered.hashCode();
      }

      result = (result + partHash) * 31;
      List detail = this.detailResults;
      if (detail == null) {
         partHash = 0;
      } else {
         partHash = detail.hashCode();
      }

      result = (result + partHash) * 31;
      List raw = this.rawResults;
      if (raw == null) {
         partHash = 0;
      } else {
         partHash = raw.hashCode();
      }

      return result + partHash;
   }

   @Override
   public String toString() {
      return "Transcript(results=" + this.results + ", filteredResults=" + this.filteredResults + ", detailResults=" + this.detailResults + ", rawResults=" + this.rawResults + ")";
   }
}
