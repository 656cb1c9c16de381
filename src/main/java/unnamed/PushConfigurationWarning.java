/*
 * A singleton navigation key that carries no data. Every instance compares equal by type, hashes
 * to a constant and prints as its class name. Its serializer is created lazily in publication mode
 * from a MenuNavKeyFactory and fetched by serializer().
 */
package unnamed;

@Serializable2
public final class PushConfigurationWarning implements MenuNavKey {
    public static final PushConfigurationWarning INSTANCE = new PushConfigurationWarning();
    public static final Lazy lazySerializer = WeatherUtils.createStrategy(LazyMode.PUBLICATION, new MenuNavKeyFactory((byte) 9));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof PushConfigurationWarning;
    }

    @Override
    public final int hashCode() {
        return 2093149213;
    }

    public final Serializer serializer() {
        return (Serializer) lazySerializer.getValue();
    }

    @Override
    public final String toString() {
        return "PushConfigurationWarning";
    }
}
