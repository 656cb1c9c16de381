package unnamed;

/**
 * Hands out the shared PayloadSerializer.INSTANCE as a Serializer, creating no new object.
 */
public final class PayloadSerializerProvider {
    public final Serializer serializer() {
      return PayloadSerializer.INSTANCE;
    }
}
