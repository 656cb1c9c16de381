/*
 * Singleton navigation key: any EditArea equals any other and hashes to a constant. Its serializer
 * is built on the first serializer() call through a lazy delegate in publication mode and reused
 * afterwards.
 */
package unnamed;

@Serializable2
public final class EditArea implements MenuNavKey {
    public static final EditArea INSTANCE = new EditArea();
    public static final Lazy $cachedSerializer$delegate = WeatherUtils.createStrategy(LazyMode.PUBLICATION, new LocalDefaultsFactory((byte) 17));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EditArea) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 1770430420;
    }

    public final Serializer serializer() {
        return (Serializer) $cachedSerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "EditArea";
    }
}
