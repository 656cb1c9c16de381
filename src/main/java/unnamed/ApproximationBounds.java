/*
 * Holds a lower and an upper value as an immutable pair, with equality, hashing and text built
 * from both sides, and either side may be null.
 */
package unnamed;

public final class ApproximationBounds {
   public final Object lower;
   public final Object upper;

   public ApproximationBounds(Object lower, Object upper) {
      this.lower = lower;
      this.upper = upper;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ApproximationBounds)) {
         return false;
      } else {
         ApproximationBounds bounds = (ApproximationBounds)other;
         // Lower is compared first and upper only when lower matches, so both sides must agree for
         // two bounds to be equal.
         if(!Intrinsics.areEqual(this.lower, bounds.lower)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.upper, bounds.upper);
         }
      }
   }

   @Override
   public int hashCode() {
      int lowerHash;
      if(this.lower == null) {
         lowerHash = 0;
      } else {
         lowerHash = this.lower.hashCode();
      }

      // A null side hashes as 0, so a null lower and an upper hashing to 5 give 0 * 31 + 5 = 5.
      int partial = lowerHash * 31;
      int upperHash;
      if(this.upper == null) {
         upperHash = 0;
      } else {
         upperHash = this.upper.hashCode();
      }

      return partial + upperHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ApproximationBounds(lower=");
      builder.append(this.lower);
      builder.append(", upper=");
      builder.append(this.upper);
      builder.append(")");
      return builder.toString();
   }
}
