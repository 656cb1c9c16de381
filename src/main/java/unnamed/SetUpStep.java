/*
 * Stateless singleton log source. Equality is by type, the hash is fixed, and the serializer is
 * created lazily by SerializerFactory with kind 28.
 */
package unnamed;

@Serializable
public final class SetUpStep implements LogSource {
    public static final SetUpStep INSTANCE = new SetUpStep();
    public static final Lazy serializerLazy;

    static {
        SerializerFactory serializerFactory = new SerializerFactory((byte) 28);
        // PUBLICATION lets racing first reads each build a serializer, but only one built value is
        // kept and returned to every caller.
        serializerLazy = Cancel.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SetUpStep);
    }

    public final int hashCode() {
        return 807811584;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    public final String toString() {
        return "SetUp";
    }
}
