/*
 * Value pair of a string key and a Long value, with equality, hashing and a readable string over
 * both.
 */
package unnamed;

public final class Preference {
   public final String key;
   public final Long value;

   public Preference(final String key, final Long value) {
      super();
      this.key = key;
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Preference)) {
         return false;
      } else {
         Preference preference = (Preference)other;
         // Both fields are dereferenced, so a null key or value makes equals and hashCode throw
         // NullPointerException.
         return this.key.equals(preference.key) && this.value.equals(preference.value);
      }
   }

   @Override
   public int hashCode() {
      return this.key.hashCode() * 31 + this.value.hashCode();
   }

   @Override
   public String toString() {
      return "Preference(key=" + this.key + ", value=" + this.value + ")";
   }
}
