/*
 * Returns fixed serializer singletons: the default one from the outer class and a provided one
 * from the nested companion.
 */
package unnamed;

public final class SerializerProvider {
    public final Serializer serializer() {
        return DefaultSerializer.INSTANCE;
    }

    public static final class ProvidedCompanion {
        public final Serializer serializer() {
            return ProvidedSerializer.INSTANCE;
        }
    }
}
