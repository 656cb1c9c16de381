/*
 * Stateless singleton navigation key: every TyphoonTimeSlotSettings object equals every other,
 * which matches its constant hashCode. serializer() returns a serializer created once by a
 * publication-mode Lazy from a MenuNavKeyFactory of kind 18.
 */
package unnamed;

@Serializable2
public final class TyphoonTimeSlotSettings implements MenuNavKey {

    public static final TyphoonTimeSlotSettings INSTANCE = new TyphoonTimeSlotSettings();
    public static final Lazy $serializer$delegate = WeatherUtils.createStrategy(LazyMode.PUBLICATION, new MenuNavKeyFactory((byte) 18));

    public final KSerializer2 serializer() {
        return (KSerializer2) $serializer$delegate.getValue();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof TyphoonTimeSlotSettings);
    }

    @Override
    public int hashCode() {
        return -911268798;
    }

    @Override
    public String toString() {
        return "TyphoonTimeSlotSettings";
    }
}
