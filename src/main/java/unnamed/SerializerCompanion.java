/*
 * Both companions return shared serializer singletons: SubChoicesSerializer for the outer type and
 * ItemSerializer for items.
 */
package unnamed;

public final class SerializerCompanion {
   public final mn5 serializer() {
      return SubChoicesSerializer.INSTANCE;
   }

    public static final class ItemCompanion {
    	public final TypeSerializer serializer() {
    		return ItemSerializer.INSTANCE;
    	}
    }
}
