/*
 * Abstract base storing a description string and a kind byte. getDescription returns the stored
 * text, and b hands this item and the given inspector to gl0.L whatever the kind.
 */
package unnamed;

public abstract class DescribedItem implements y81 {
   public final byte kind;
   public final String description;

   public DescribedItem(String description, byte kind) {
      this.kind = kind;
      this.description = description;
   }

   @Override
   public final String getDescription() {
      byte kind = this.kind;
      return this.description;
   }

   @Override
   public final String b(qe5 commonInspector) {
      switch (this.kind) {
         case 0:
            return gl0.L(this, commonInspector);
         default:
            return gl0.L(this, commonInspector);
      }
   }
}
