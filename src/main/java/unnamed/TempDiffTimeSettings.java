/*
 * Serializable singleton key: every instance equals every other and the hash is a fixed constant.
 * The serializer is created on the first serializer() call, from a MenuNavKeyFactory through
 * WeatherUtils.createStrategy in PUBLICATION mode.
 */
package unnamed;

@Serializable2
public final class TempDiffTimeSettings implements MenuNavKey {
   public static final TempDiffTimeSettings INSTANCE = new TempDiffTimeSettings();
   public static final LazyValue lazySerializer;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof TempDiffTimeSettings;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash is consistent with equals, which treats all instances as equal.
      return -537070266;
   }

   public final Serializer serializer() {
      return (Serializer)lazySerializer.getValue();
   }

   @Override
   public String toString() {
      return "TempDiffTimeSettings";
   }

   static {
      MenuNavKeyFactory factory = new MenuNavKeyFactory((byte)15);
      LazyMode mode = LazyMode.PUBLICATION;
      lazySerializer = WeatherUtils.createStrategy(mode, factory);
   }
}
