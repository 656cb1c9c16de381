/*
 * Stateless singleton navigation key: any two LinkArea objects are equal, which keeps the fixed
 * hashCode consistent. serializer() returns a serializer built once through a publication-mode
 * Lazy and then reused.
 */
package unnamed;

@Serializable2
public final class LinkArea implements MenuNavKey {
    public static final LinkArea INSTANCE = new LinkArea();
    public static final Lazy $cachedSerializer$delegate = WeatherUtils.createStrategy(LazyMode.PUBLICATION, new LocalDefaultsFactory((byte) 26));

    public final KSerializer2 serializer() {
        return (KSerializer2) $cachedSerializer$delegate.getValue();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof LinkArea);
    }

    @Override
    public int hashCode() {
        return 1362586052;
    }

    @Override
    public String toString() {
        return "LinkArea";
    }
}
