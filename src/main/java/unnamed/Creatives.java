/*
 * Value wrapper around a list of creatives. Equality and hash follow the list, and toString prints
 * the list through ColorMath.formatList between the given prefix and suffix.
 */
package unnamed;

import java.util.List;

public final class Creatives {
   public static final Config2 Companion = new Config2((byte)21, false);
   public final List creatives;

   public Creatives(List creatives) {
      this.creatives = creatives;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Creatives)) {
         return false;
      } else if (!fb5.d(this.creatives, ((Creatives)other).creatives)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Using the list's own hash keeps equal wrappers hashing alike, as equals requires.
      return this.creatives.hashCode();
   }

   @Override
   public final String toString() {
      return ColorMath.formatList("Creatives(list=", ")", this.creatives);
   }
}
