/*
 * Wraps a non-null string and takes its equality, hash and text form from that string, so two
 * instances with equal strings can be used as the same key.
 */
package unnamed;

public final class NamedValue implements Labeled {
   public final String value;

   public NamedValue(String value) {
      // A null value throws NullPointerException here, so hashCode and toString never see null.
      value.getClass();
      this.value = value;
   }

   @Override
   public final boolean equals(Object that) {
      if(this == that) {
         return true;
      } else if(!(that instanceof NamedValue)) {
         return false;
      } else {
         NamedValue other = (NamedValue)that;
         if(!EqualityUtils.areEqual(this.value, other.value)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final String toString() {
      return this.value;
   }
}
