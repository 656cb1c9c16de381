/*
 * A singleton navigation key with a lazily created serializer. Every instance equals every other
 * and hashes to one constant.
 */
package unnamed;

@kma
public final class ForecastConditionSettings implements MenuNavKey {
    public static final ForecastConditionSettings INSTANCE = new ForecastConditionSettings();
    /**
     * Created through mcc.s in y16.PUBLICATION mode; serializer() reads its value on each call.
     */
    public static final xx5 $cachedSerializer$delegate = mcc.s(y16.PUBLICATION, new LocalDefaultsFactory((byte) 18));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any ForecastConditionSettings counts as equal, which keeps equals consistent with the
        // constant hashCode.
        if (!(other instanceof ForecastConditionSettings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -929011418;
    }

    @Override
    public final String toString() {
        return "ForecastConditionSettings";
    }

    public final mn5 serializer() {
        return (mn5) $cachedSerializer$delegate.getValue();
    }
}
