/*
 * Singleton navigation key with value semantics. All instances are equal, and its hash and text
 * are constants. Its serializer is built lazily from a factory of type 17 on the first call to
 * serializer().
 */
package unnamed;

@Serializable2
public final class TyphoonConditionsSettings implements MenuNavKey {
    public static final TyphoonConditionsSettings INSTANCE = new TyphoonConditionsSettings();
    public static final Lazy serializer$delegate = WeatherUtils.createStrategy(LazyMode.PUBLICATION, new MenuNavKeyFactory((byte) 17));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the class, so any instance matches, not just INSTANCE.
        if (!(obj instanceof TyphoonConditionsSettings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1273862513;
    }

    @Override
    public final String toString() {
        return "TyphoonConditionsSettings";
    }

    public final KSerializer serializer() {
        return (KSerializer) serializer$delegate.getValue();
    }
}
