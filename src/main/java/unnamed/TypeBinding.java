/*
 * Immutable pair of a type's metadata and a one-argument factory for that type.
 */
package unnamed;

public final class TypeBinding {

   public final TypeMetadata type;
   public final Function1 factory;

   public TypeBinding(TypeMetadata type, Function1 factory) {
      this.type = type;
      this.factory = factory;
   }
}
