/*
 * A singleton log source that carries no data. Every instance compares equal by type, hashes to a
 * constant and prints as its class name. Its serializer is created lazily in publication mode from
 * a TakeOverKey and fetched by serializer().
 */
package unnamed;

@Serializable2
public final class TakeOver implements LogSource {
    public static final TakeOver INSTANCE = new TakeOver();
    public static final Lazy lazySerializer = WeatherUtils.createStrategy(LazyMode.PUBLICATION, new TakeOverKey((byte) 29));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof TakeOver;
    }

    @Override
    public final int hashCode() {
        return -1237817416;
    }

    public final Serializer serializer() {
        return (Serializer) lazySerializer.getValue();
    }

    @Override
    public final String toString() {
        return "TakeOver";
    }
}
