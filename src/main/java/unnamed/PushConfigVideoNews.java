/*
 * Stateless singleton navigation key. Every instance of the type compares equal, the hash is a
 * constant, and the serializer comes from NavKeySerializerFactory with kind 8.
 */
package unnamed;

@Serializable
public final class PushConfigVideoNews implements MenuNavKey {
    public static final PushConfigVideoNews INSTANCE = new PushConfigVideoNews();
    public static final Lazy serializerLazy;

    static {
        NavKeySerializerFactory serializerFactory = new NavKeySerializerFactory((byte) 8);
        // With PUBLICATION mode, concurrent first callers may each run the factory, but all of
        // them then read the single value that was published.
        serializerLazy = Cancel.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PushConfigVideoNews);
    }

    public final int hashCode() {
        return 248544815;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    public final String toString() {
        return "PushConfigurationVideoNews";
    }
}
