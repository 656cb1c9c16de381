/*
 * Hands out the shared EntrySerializer.INSTANCE as a Serializer, creating no new object.
 */
package unnamed;

public final class EntrySerializerProvider {
    public final Serializer serializer() {
      return EntrySerializer.INSTANCE;
    }
}
