/*
 * An immutable ClickRecord that pairs an integer position with a required Area. Two records are
 * equal only when both the position and the area match, and the hash code mixes the same two
 * fields.
 */
package unnamed;

public final class ClickRegisteredArea implements ClickRecord {
   public final int position;
   public final Area area;

   public ClickRegisteredArea(int position, Area area) {
      // Calling getClass() on area throws NullPointerException when area is null, before any field
      // is assigned.
      area.getClass();
      this.position = position;
      this.area = area;
   }

   @Override
   public final String toString() {
      return "ClickRegisteredArea(position=" + this.position + ", area=" + this.area + ")";
   }

   @Override
   public final int hashCode() {
      // The hash is the area's hash plus position times 31; for example, position 2 adds 62 to the
      // area's hash.
      int positionHash = Integer.hashCode(this.position) * 31;
      return this.area.hashCode() + positionHash;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ClickRegisteredArea)) {
            return false;
         }

         ClickRegisteredArea that = (ClickRegisteredArea)other;
         if (this.position != that.position) {
            return false;
         }

         if (!RuntimeHelpers.areEqual(this.area, that.area)) {
            return false;
         }
      }

      return true;
   }
}
