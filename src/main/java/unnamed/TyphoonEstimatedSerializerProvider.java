/*
 * Returns the shared TyphoonEstimatedSerializer INSTANCE as this type's serializer.
 */
package unnamed;

public final class TyphoonEstimatedSerializerProvider {

    public final Serializer serializer() {
        return TyphoonEstimatedSerializer.INSTANCE;
    }
}
