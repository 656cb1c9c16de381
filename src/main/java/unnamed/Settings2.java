/*
 * Singleton navigation key: every Settings2 equals every other, its hash is a fixed constant and
 * its text is Settings. The serializer is fetched from a lazy value created in the static
 * initializer.
 */
package unnamed;

@Serializable2
public final class Settings2
implements MenuNavKey {
    public static final Settings2 INSTANCE = new Settings2();
    public static final LazyValue serializerLazy;

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Settings2)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1603583552;
    }

    public final Serializer serializer() {
        return (Serializer)serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "Settings";
    }

    static {
        // Factory kind 12 supplies the serializer to the lazy value.
        MenuNavKeyFactory menuNavKeyFactory = new MenuNavKeyFactory((byte)12);
        serializerLazy = WeatherUtils.createLazy(LazyMode.PUBLICATION, menuNavKeyFactory);
    }
}
