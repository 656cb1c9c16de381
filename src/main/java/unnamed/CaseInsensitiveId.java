/*
 * Wraps a string id whose hash is taken from its lowercased form. Equality compares the raw
 * strings through mab.I with its flag set, and toString returns the raw value.
 */
package unnamed;

import java.util.Locale;

public final class CaseInsensitiveId {
   public final String value;

   public CaseInsensitiveId(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CaseInsensitiveId)) {
         return false;
      } else {
         String otherValue = ((CaseInsensitiveId)other).value;
         return mab.I(this.value, otherValue, true);
      }
   }

   @Override
   public int hashCode() {
      // Lowercasing with Locale.ROOT keeps the hash independent of the device locale, so "ID" and
      // "id" both hash as "id".
      String lower = this.value.toLowerCase(Locale.ROOT);
      return lower.hashCode();
   }

   @Override
   public String toString() {
      return this.value;
   }
}
