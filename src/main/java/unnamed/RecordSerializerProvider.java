package unnamed;

/**
 * Hands out the shared RecordSerializer.INSTANCE as a Serializer, creating no new object.
 */
public final class RecordSerializerProvider {
    public final Serializer serializer() {
      return RecordSerializer.INSTANCE;
    }
}
