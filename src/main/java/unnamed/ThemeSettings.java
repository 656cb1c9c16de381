/*
 * Singleton key that carries no data: any two ThemeSettings objects are equal, the hash code is a
 * constant, and toString is the plain name. Its serializer is built lazily from MenuNavKeyFactory
 * kind 16 in publication mode, so concurrent first calls may each build one, but only one is kept.
 */
package unnamed;

@SerialModel
public final class ThemeSettings implements MenuNavKey {

   public static final ThemeSettings INSTANCE = new ThemeSettings();
   public static final LazyValue cachedSerializer = LazyFactory.create(ThreadSafetyMode.PUBLICATION,
           new MenuNavKeyFactory((byte) 16));

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ThemeSettings)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return -641563377;
   }

   public final TypeSerializer serializer() {
      return (TypeSerializer) cachedSerializer.getValue();
   }

   @Override
   public final String toString() {
      return "ThemeSettings";
   }
}
