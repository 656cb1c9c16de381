/*
 * Stateless singleton navigation key. Every instance compares equal, hashes to one constant and
 * prints the class name. Its serializer is built lazily, on the first call to serializer().
 */
package unnamed;

@Serializable2
public final class PushConfigurationRainCloud implements MenuNavKey {

    public static final PushConfigurationRainCloud INSTANCE;
    public static final Lazy serializerLazy;

    static {
        PushConfigurationRainCloud menuNavKey = new PushConfigurationRainCloud();
        INSTANCE = menuNavKey;
        MenuNavKeyFactory menuNavKeyFactory = new MenuNavKeyFactory((byte) 5);

        serializerLazy = WeatherUtils.createStrategy(LazyMode.PUBLICATION, menuNavKeyFactory);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any instance of this type counts as equal, since the key carries no state.
        if (!(obj instanceof PushConfigurationRainCloud)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1808670910;
    }

    public final Serializer serializer() {
        return (Serializer) serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "PushConfigurationRainCloud";
    }
}
