/*
 * Base class for type projections whose defaults describe an out-variant star projection.
 * Subclasses supply the type and may override variance, star status and refine. Equality, hashing
 * and printing are final and use only those three accessors.
 */
package unnamed;

public abstract class TypeProjection implements ProjectionMarker {
   public Variance getVariance() {
      return Variance.OUT_VARIANCE;
   }

   public boolean isStarProjection() {
      return true;
   }

   public abstract TypeModel getType();

   public TypeProjection refine(TypeRefiner refiner) {
      return this;
   }

   /**
    * Identical references are equal at once; otherwise the other object must be a TypeProjection
    * with the same star status, variance and type.
    */
   public final boolean equals(Object other) {
      return this == other ? true : other instanceof TypeProjection && this.isStarProjection() == ((TypeProjection)other).isStarProjection() && this.getVariance() == ((TypeProjection)other).getVariance() && this.getType().equals(((TypeProjection)other).getType());
   }

   /**
    * The result is the variance hash times 31, plus 19 when TypeChecks.isNothing accepts the type,
    * 17 for a star projection, or the type's own hash otherwise.
    */
   public final int hashCode() {
      int result = this.getVariance().hashCode() * 31;
      if (TypeChecks.isNothing(this.getType())) {
         return result + 19;
      } else {
         int typeHash;
         if (this.isStarProjection()) {
            typeHash = 17;
         } else {
            typeHash = this.getType().hashCode();
         }

         return result + typeHash;
      }
   }

   public final String toString() {
      // Star projections print as an asterisk whatever their type, invariant ones as the bare
      // type, and all others as variance, a space, then the type.
      if (this.isStarProjection()) {
         return "*";
      } else if (this.getVariance() == Variance.INVARIANT) {
         return this.getType().toString();
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(this.getVariance());
         builder.append(' ');
         builder.append(this.getType());
         return builder.toString();
      }
   }
}
