/*
 * Defines a stateless navigation key with one shared INSTANCE, whose serializer is created lazily
 * the first time it is asked for. Equality is by type alone, so any two instances compare equal
 * and share the constant hash.
 */
package unnamed;

@Serializable2
public final class PushConfigurationForecast implements MenuNavKey {
   public static final PushConfigurationForecast INSTANCE;
   public static final Lazy lazySerializer;

   static {
      PushConfigurationForecast instance = new PushConfigurationForecast();
      INSTANCE = instance;
      MenuNavKeyFactory factory = new MenuNavKeyFactory((byte)1);
      // The serializer comes from a kind 1 MenuNavKeyFactory, wrapped in a lazy holder created in
      // PUBLICATION mode.
      lazySerializer = WeatherUtils.lazy(LazyMode.PUBLICATION, factory);
   }

   @Override
   public boolean equals(Object other) {
      return this == other || other instanceof PushConfigurationForecast;
   }

   @Override
   public int hashCode() {
      return 431758746;
   }

   public final Serializer serializer() {
      return (Serializer)lazySerializer.getValue();
   }

   @Override
   public String toString() {
      return "PushConfigurationForecast";
   }
}
