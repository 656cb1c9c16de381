/*
 * TypeSubstitution subclass whose only addition is a fixed descriptive toString.
 */
package unnamed;

public final class EmptyTypeSubstitution extends TypeSubstitution {
   @Override
   public final String toString() {
      return "Empty TypeSubstitution";
   }
}
