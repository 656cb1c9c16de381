/*
 * Stateless singleton navigation key: all instances are equal, share a fixed hash code and print
 * the class name. Its serializer is created through factory kind 14 the first time serializer()
 * asks for it.
 */
package unnamed;

@Serializable2
public final class TempDiffConditionSettings implements MenuNavKey {
    public static final TempDiffConditionSettings INSTANCE = new TempDiffConditionSettings();
    public static final LazyValue serializerLazy = WeatherUtils.createStrategy(LazyMode.PUBLICATION, new MenuNavKeyFactory((byte) 14));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TempDiffConditionSettings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 82031848;
    }

    public final ValueSerializer serializer() {
        return (ValueSerializer) serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "TempDiffConditionSettings";
    }
}
