/*
 * Singleton navigation key whose serializer is built on first request and then reused. Every
 * instance of the class is equal to every other instance and hashes to one fixed value.
 */
package unnamed;

@Serializable2
public final class HeatstrokeTimeSettings implements MenuNavKey {
  public static final HeatstrokeTimeSettings INSTANCE = new HeatstrokeTimeSettings();
  public static final Lazy serializerLazy;

  static {
    LocalDefaultsFactory factory = new LocalDefaultsFactory((byte) 22);
    serializerLazy = LazyFactory.lazy(LazyMode.PUBLICATION, factory);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Equality checks only the type, which fits the constant hash code.
    return !(other instanceof HeatstrokeTimeSettings) ? false : true;
  }

  @Override
  public final int hashCode() {
    return -1272165963;
  }

  public final KSerializer serializer() {
    return (KSerializer) serializerLazy.getValue();
  }

  @Override
  public final String toString() {
    return "HeatstrokeTimeSettings";
  }
}
