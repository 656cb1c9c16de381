/*
 * Returns the shared serializer singleton for this entity type.
 */
package unnamed;

public final class AmedasEntityCompanion {

    public final Serializer serializer() {
        return AmedasEntitySerializer.INSTANCE;
    }
}
