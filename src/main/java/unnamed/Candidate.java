/*
 * Holds a float target and a tracking state, and bases equality, hashing and text on both fields.
 */
package unnamed;

public final class Candidate {
   public final float target;
   public final TrackingState tracking;

   public Candidate(float target, TrackingState tracking) {
      super();
      this.target = target;
      this.tracking = tracking;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Candidate)) {
         return false;
      } else {
         Candidate candidate = (Candidate)other;
         // Float.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
         // which matches Float.hashCode.
         return Float.compare(this.target, candidate.target) == 0 && this.tracking.equals(candidate.tracking);
      }
   }

   @Override
   public final int hashCode() {
      // Both fields feed the hash, so Candidates that equals treats as equal also hash equally.
      return this.tracking.hashCode() + Float.hashCode(this.target) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Candidate(target=");
      builder.append(this.target);
      builder.append(", tracking=");
      builder.append(this.tracking);
      builder.append(')');
      return builder.toString();
   }
}
