/*
 * Returns the single ContentEventSerializer.INSTANCE as this companion's serializer.
 */
package unnamed;

public final class ContentEventCompanion {
    public final mn5 serializer() {
        return ContentEventSerializer.INSTANCE;
    }
}
